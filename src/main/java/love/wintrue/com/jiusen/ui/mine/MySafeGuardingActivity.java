/*
 * Shows the user's rights-protection cases and opens the detail page for a tapped case. It reuses
 * the follow page layout and its list view id, and binds an adapter that reports taps through an
 * inline Handler. The first page is requested once, in onCreate.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.MyGuardingItemBean;
import love.wintrue.com.jiusen.bean.MyGuardingListBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.MyGuardingListTask;
import love.wintrue.com.jiusen.ui.mine.adapter.MySafeGuardingAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class MySafeGuardingActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.activity_blacklist_view)
    PullToRefreshListView activityBlacklistView;
    MySafeGuardingAdapter adapter;
    private Handler handler;
    private int page = 1;
    /**
     * Nothing here changes page or size, so only page 1 with 20 cases is requested.
     */
    private int size = 20;
    /**
     * Initial empty content of the adapter until the first successful load replaces it.
     */
    List<MyGuardingItemBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_myfollow);
        ButterKnife.bind(this);
        commonActionBar.setActionBarTitleColor("我的维权", Color.BLACK);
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
                Bundle bundle = new Bundle();
                // The adapter's row index is read from msg.what, not arg1, so every message opens
                // the detail page for that row. The case id goes to the detail page as
                // orderRightId.
                bundle.putString("orderRightId", adapter.getList().get(msg.what).getOrderRightId());
                ActivityUtil.next(MySafeGuardingActivity.this, MySafeGuardingDetailActivity.class, bundle, false);
            }
        };
        adapter = new MySafeGuardingAdapter(this, handler);
        activityBlacklistView.setAdapter(adapter);
        adapter.setList(list);
        // The list is requested here in onCreate and nowhere else in this class.
        httpRequestMyGuardingList(page, size);
    }

    /**
     * 我的维权
     */
    private void httpRequestMyGuardingList(int page, int size) {
        MyGuardingListTask task = new MyGuardingListTask(this, String.valueOf(page), String.valueOf(size));
        task.setCallBack(true, new AbstractHttpResponseHandler<MyGuardingListBean>() {
            @Override
            public void onSuccess(MyGuardingListBean data) {
                // On success the response's list replaces the adapter contents. On failure the
                // previous contents stay and only the error text is shown.
                adapter.setList(data.getList());
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


}
