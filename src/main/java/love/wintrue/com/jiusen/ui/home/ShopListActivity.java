/*
 * Shows a paged merchant list that the user can filter by keyword, pull down to reload and pull up
 * to extend, and each row opens a merchant detail screen. Every load goes through
 * httpRequestShopList, which replaces the adapter's list for page 1 and appends for later pages.
 * The listeners and callbacks share the page, size and keyword fields. Rows post to a Handler:
 * what 1 opens the detail screen, and 2 and 3 follow or unfollow the merchant, or open the login
 * screen when there is no token. A successful follow change reloads page 1.
 */
package love.wintrue.com.jiusen.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.bean.MyAttendListBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.FollowonoffTask;
import love.wintrue.com.jiusen.http.task.ShopListTask;
import love.wintrue.com.jiusen.ui.home.adapter.ShopListAdapter;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ShopListActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.shoplist_search)
    EditText shoplistSearch;
    @Bind(R.id.activity_shoplist_view)
    PullToRefreshListView activityShoplistView;

    /**
     * Holds the rows on screen; the Handler and item click read merchant ids from its list.
     */
    ShopListAdapter adapter;
    /**
     * Empty list given to the adapter before the first response arrives.
     */
    List<CustomerBean> baseBeenlist = new ArrayList<>();
    /**
     * 1-based number of the last requested page; pull-up raises it before sending and a failed
     * request lowers it again.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as text with the page number.
     */
    private int size = 50;
    private Handler handler;
    /**
     * Last submitted search text, empty on first load; pulls and follow reloads reuse it so they
     * stay within the current search.
     */
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_shoplist);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        commonActionBar.setActionBarTitleColor("商家列表", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);

        // Built on the thread running onCreate, so messages from the adapter are handled there;
        // arg1 carries a row position in the adapter's list.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Bundle bundle = new Bundle();
                    // arg1 indexes the adapter list directly, with no header offset, unlike the
                    // item click listener below.
                    bundle.putString("merchantId", adapter.getList().get(msg.arg1).getCustId());
                    ActivityUtil.next(ShopListActivity.this, ShopDetailActivity.class, bundle, false);
                } else if(msg.what == 2){
                    // An empty token sends the user to login instead of calling the server; flag
                    // "1" follows, and the "0" used below unfollows, as the success toasts show.
                    if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
                        ActivityUtil.next(ShopListActivity.this, RegisterAndLoginActivity.class);
                    else
                    httpRequestAttention("1", adapter.getList().get(msg.arg1).getCustId());
                }else if(msg.what == 3){
                    if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
                        ActivityUtil.next(ShopListActivity.this, RegisterAndLoginActivity.class);
                    else
                    httpRequestAttention("0", adapter.getList().get(msg.arg1).getCustId());
                }
            }
        };

        shoplistSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Stored so later pulls and follow reloads keep filtering by this text.
                keyword = shoplistSearch.getText().toString();
                // a new search starts from the first page
                page = 1;
                httpRequestShopList(keyword, page, size);
                // Runs for any editor action id; returning false leaves the action unconsumed, so
                // the editor's default handling still happens.
                return false;
            }
        });

        // The adapter gets the Handler so that row buttons can post messages 1 to 3.
        adapter = new ShopListAdapter(this, handler);
        activityShoplistView.setAdapter(adapter);
        adapter.setList(baseBeenlist);
        activityShoplistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1, so the response replaces the list instead of appending.
                page = 1;
                httpRequestShopList(keyword, page, size);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is advanced before the request is sent, and goes back if it fails.
                page++;
                httpRequestShopList(keyword, page, size);
            }
        });

       activityShoplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list counts its own header row as position 0, so position 1
                // maps to list index 0.
                bundle.putString("merchantId", adapter.getList().get(position - 1).getCustId());
                ActivityUtil.next(ShopListActivity.this, ShopDetailActivity.class, bundle, false);
            }
        });

        // First load: empty keyword, page 1, 50 rows.
        httpRequestShopList(keyword, page, size);

    }

    /**
     * The final page parameter shadows the field, and the callbacks read this captured value. A
     * page-1 response therefore always replaces the list, even if the field has moved on since.
     */
    private void httpRequestShopList(String keyword, final int page, int size) {
        ShopListTask shopListTask = new ShopListTask(this, keyword, String.valueOf(page), String.valueOf(size));
        shopListTask.setCallBack(true, new AbstractHttpResponseHandler<MyAttendListBean>() {
            @Override
            public void onSuccess(MyAttendListBean data) {
                // Ends the pull indicator before touching data; onFailure does the same, so it
                // never stays spinning.
                activityShoplistView.onRefreshComplete();
                // Example: first load with page 1 calls setList; pulling up sends page 2 and
                // addList appends up to 50 more rows.
                if (page == 1)
                    adapter.setList(data.getList());
                else adapter.addList(data.getList());
            }

            @Override
            public void onFailure(String error_code, String error_msg) {
                activityShoplistView.onRefreshComplete();
                // Example: the field is 3 and the page-3 request fails, so the field goes back to
                // 2 and the next pull-up asks for 3 again. A page-1 failure leaves it at 1.
                if (page > 1)
                    ShopListActivity.this.page = page - 1;
                showToastMsg(error_msg);
            }
        });
        shopListTask.send();
    }

    /**
     * flag is "1" to follow and "0" to unfollow; it also picks the success toast.
     */
    private void httpRequestAttention(final String flag, String merchantId){
        FollowonoffTask followonoffTask = new FollowonoffTask(this, flag,
                merchantId);
        followonoffTask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                if(TextUtils.equals("0", flag))
                    showToastMsg("取消关注成功");
                else
                    showToastMsg("关注成功");
                // Reloads with the current keyword from page 1 so the rows show the new follow state.
                page = 1;
                httpRequestShopList(keyword, page, size);
            }

            @Override
            public void onFailure(String error_code, String error_msg) {
                // On failure only the error is shown; the list and page are left unchanged.
                showToastMsg(error_msg);
            }
        });
        followonoffTask.send();
    }
}
