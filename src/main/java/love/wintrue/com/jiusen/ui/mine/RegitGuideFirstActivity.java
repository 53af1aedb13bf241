/*
 * First step of a two-screen guide: the user picks one of two purposes, and the choice goes to
 * RegitGuideSecendActivity together with the Intent_tag this screen received. The screen also
 * subscribes to the default EventBus and closes itself on a MESSAGE_UNREAD_CHANGE event, which the
 * second screen posts after a successful save when started from UserInfoActivity.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

@SuppressWarnings("all")
public class RegitGuideFirstActivity extends BaseActivity{

    /**
     * Origin marker read from the extras in onCreate and passed on unchanged, so the second screen
     * can choose where to go after saving.
     */
    private String Intent_tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.registguide1);
        // Binding must come before commonActionBar is used below, and registering here lets
        // onEventMainThread receive events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        commonActionBar.setActionBarTitleColor("目的选择",Color.BLACK);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(Color.WHITE);
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent_tag=getIntent().getExtras().getString("Intent_tag");
}
    Bundle bundle;
    @OnClick({R.id.registguide1_buy, R.id.registguide1_sale})
    public void onViewClicked(View view) {
        // Both rows build the same bundle and differ only in the tag value ("找货" or "卖货"), which
        // the second screen appends to its purpose label.
        bundle=new Bundle();
        switch (view.getId()) {
            case R.id.registguide1_buy:
                bundle.putString("tag","找货");
                bundle.putString("Intent_tag",Intent_tag);
                ActivityUtil.next(RegitGuideFirstActivity.this,RegitGuideSecendActivity.class,bundle,false);
                break;
            case R.id.registguide1_sale:
                bundle.putString("tag","卖货");
                bundle.putString("Intent_tag",Intent_tag);
                ActivityUtil.next(RegitGuideFirstActivity.this,RegitGuideSecendActivity.class,bundle,false);
                break;
        }
    }


    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.registguide1_buy)
    TextView registguide1Buy;
    @Bind(R.id.registguide1_sale)
    TextView registguide1Sale;


    //更新界面
    public void onEventMainThread(MessageEvent event) {
        // EventBus calls this on the main thread; any MESSAGE_UNREAD_CHANGE event closes this
        // screen whatever its bundle holds, so the guide closes once the second step has saved.
        if (event != null) {
            if (TextUtils.equals(event.getType(), "MESSAGE_UNREAD_CHANGE")) {
                finish();
            }
        }

    }
}
