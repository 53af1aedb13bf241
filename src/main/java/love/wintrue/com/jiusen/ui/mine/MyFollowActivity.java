/*
 * Lists the shops the user follows and lets the user open a shop or unfollow it. onCreate wires
 * the adapter to an inline Handler, then requests the list. The adapter posts what 1 to open a
 * shop and what 2 to unfollow, with the row index in arg1. Unfollowing sends flag 0 to the server
 * and, on success, requests the list again, which replaces the adapter's contents.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.bean.MyAttendListBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.FollowonoffTask;
import love.wintrue.com.jiusen.http.task.MyFollowListTask;
import love.wintrue.com.jiusen.ui.home.ShopDetailActivity;
import love.wintrue.com.jiusen.ui.mine.adapter.MyFollowAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class MyFollowActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.activity_blacklist_view)
    PullToRefreshListView activityBlacklistView;
    private Handler handler;
    MyFollowAdapter adapter;
    /**
     * Nothing in this class changes page or size, so every request asks for page 1 with 20
     * entries.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Serves only as the adapter's initial empty content; each successful load hands the adapter
     * the response's own list instead.
     */
    List<CustomerBean> customerBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_myfollow);
        ButterKnife.bind(this);
        commonActionBar.setActionBarTitleColor("我的关注", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    Bundle bundle = new Bundle();
                    // The index is read against the adapter's current list. The shop id goes to
                    // ShopDetailActivity as merchantId.
                    bundle.putString("merchantId", adapter.getList().get(msg.arg1).getCustId());
                    ActivityUtil.next(MyFollowActivity.this, ShopDetailActivity.class, bundle, false);
                } else if (msg.what == 2) {
                    // Flag 0 asks the follow toggle task to unfollow this shop.
                    httpRequestIsFollow("0", adapter.getList().get(msg.arg1).getCustId());
                }

            }
        };
        adapter = new MyFollowAdapter(this, handler);
        activityBlacklistView.setAdapter(adapter);
        adapter.setList(customerBeanList);
        activityBlacklistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Row clicks are offset by one, so list row 1 maps to adapter item 0. The row
                // opens the same detail page as message code 1.
                bundle.putString("merchantId", adapter.getList().get(position - 1).getCustId());
                ActivityUtil.next(MyFollowActivity.this, ShopDetailActivity.class, bundle, false);
            }
        });
        httpRequestMyFollow(page, size);
    }

    /**
     * 我的关注
     */
    private void httpRequestMyFollow(int page, int size) {
        MyFollowListTask task = new MyFollowListTask(this, String.valueOf(page), String.valueOf(size));
        task.setCallBack(true, new AbstractHttpResponseHandler<MyAttendListBean>() {
            @Override
            public void onSuccess(MyAttendListBean data) {
                // The list from the response replaces the adapter's contents wholesale.
                adapter.setList(data.getList());
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    /**
     * 取消关注
     */
    private void httpRequestIsFollow(String flag, String merchantId) {
        FollowonoffTask task = new FollowonoffTask(this, flag, merchantId);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // After an unfollow the first page is fetched again rather than the row being
                // removed locally.
                httpRequestMyFollow(page, size);
                showToastMsg("取消成功");
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

}
