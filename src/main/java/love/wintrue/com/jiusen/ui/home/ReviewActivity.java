/*
 * Shows a product trace information screen: a titled white action bar with a back button that
 * closes the activity, above a pull-to-refresh list. The list is backed by a ReviewAdapter, which
 * receives this activity and a Handler and is then given ten default-constructed BaseBean entries.
 */
package love.wintrue.com.jiusen.ui.home;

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
import love.wintrue.com.jiusen.bean.BaseBean;
import love.wintrue.com.jiusen.ui.home.adapter.ReviewAdapter;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * Description：商品追溯信息
 */

public class ReviewActivity extends BaseActivity
{

    /*
     *activity_zuisu.xml
     */

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.activity_zuisu_view)
    PullToRefreshListView activityZuisuView;

    ReviewAdapter   adapter;

    List<BaseBean> baseBeenlist = new ArrayList<>();

    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_zuisu);

        ButterKnife.bind(this);

        commonActionBar.setActionBarTitleColor("商品追溯信息", Color.BLACK);

        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        // Created in onCreate, the handler runs on the main thread's looper. Messages with what 1
        // or 2 reach empty cases and any other value matches no case, so a message sent to it
        // changes nothing.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case 1:

                        break;
                    case 2:


                        break;
                }
            }
        };

        // The list gets exactly ten entries with no fields set. It is filled before setList, so
        // the adapter receives all ten at once.
        for (int i = 0; i < 10; i++)
        {
            BaseBean baseBean = new BaseBean();
            baseBeenlist.add(baseBean);
        }


        adapter = new ReviewAdapter(this,handler);
        activityZuisuView.setAdapter(adapter);

        adapter.setList(baseBeenlist);


    }

}
