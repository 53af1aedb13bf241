/*
 * Hosts five tab pages in a pager set with setNoScroll(true) and keeps a bottom tab bar in step
 * with the page shown. A tab tap goes through onClick, which moves the pager. onPageSelected then
 * calls switchItem to recolor the bar and notify the chosen fragment, with curPosition recording
 * the tab last drawn. The discovery, message and mine tabs open the login screen instead while the
 * current user has no token. At startup it fetches user info when a token exists, always fetches
 * config, and connects to RongIM; EventBus messages can switch tabs or set the unread badge.
 */
package love.wintrue.com.jiusen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pgyersdk.update.PgyUpdateManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.base.BaseFragmentActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.BaseFragmentAdapter;
import love.wintrue.com.jiusen.bean.ConfigBean;
import love.wintrue.com.jiusen.bean.MessageBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.bean.UserInfoBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.ConfigsTask;
import love.wintrue.com.jiusen.http.task.UserInfoTask;
import love.wintrue.com.jiusen.ui.classiry.ClassiryFragment;
import love.wintrue.com.jiusen.ui.discovery.DiscoveryFragment;
import love.wintrue.com.jiusen.ui.home.HomeFragment;
import love.wintrue.com.jiusen.ui.message.MessageFragment;
import love.wintrue.com.jiusen.ui.mine.MineFragment;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.CustomViewPager;
import love.wintrue.com.jiusen.widget.area.AreaDBManager;

public class MainActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Each bound field below is filled by ButterKnife.bind in onCreate from the matching id and is
     * null before that, so the layout must contain every one of these ids.
     */
    @Bind(R.id.main_viewpager)
    CustomViewPager mainViewpager;
    @Bind(R.id.main_home_img)
    ImageView       mainHomeImg;
    @Bind(R.id.main_home_tv)
    TextView        mainHomeTv;
    @Bind(R.id.main_home_hint)
    View            mainHomeHint;
    @Bind(R.id.main_home)
    RelativeLayout  mainHome;
    @Bind(R.id.main_classify_img)
    ImageView       mainClassifyImg;
    @Bind(R.id.main_classify_tv)
    TextView        mainClassifyTv;
    @Bind(R.id.main_classify_hint)
    TextView        mainClassifyHint;
    @Bind(R.id.main_classify)
    RelativeLayout  mainClassify;
    @Bind(R.id.main_discovery_img)
    ImageView       mainDiscoveryImg;
    @Bind(R.id.main_discovery_tv)
    TextView        mainDiscoveryTv;
    @Bind(R.id.main_discovery_hint)
    TextView        mainDiscoveryHint;
    @Bind(R.id.main_discovery)
    RelativeLayout  mainDiscovery;
    @Bind(R.id.main_message_img)
    ImageView       mainMessageImg;
    @Bind(R.id.main_message_tv)
    TextView        mainMessageTv;
    /**
     * Shows the unread count set in onEventMainThread: hidden at zero, the number itself below
     * 100, otherwise "99+".
     */
    @Bind(R.id.main_message_hint)
    TextView        mainMessageHint;
    @Bind(R.id.main_message)
    RelativeLayout  mainMessage;
    @Bind(R.id.main_mine_img)
    ImageView       mainMineImg;
    @Bind(R.id.main_mine_tv)
    TextView        mainMineTv;
    @Bind(R.id.main_mine_hint)
    View            mainMineHint;
    @Bind(R.id.main_mine)
    RelativeLayout  mainMine;
    @Bind(R.id.activity_main)
    LinearLayout    activityMain;

    /**
     * Time in milliseconds of the back press that last showed the exit prompt; the next press is
     * compared against it using SPLASH_TIME_DELAY.
     */
    private long mInitTime;

    /**
     * Index of the tab the bar currently shows. The starting value of -1 matches no tab, so the
     * first switchItem call always redraws.
     */
    private int curPosition = -1;

    /**
     * Stays at 1 until the first back press; any larger value means a prompt has been shown and
     * only the time gap decides the next press.
     */
    private int mExitCount = 1;

    /**
     * Window in milliseconds for the second back press. A press 1500 ms after the prompt exits,
     * while one at 2500 ms shows the prompt again.
     */
    private final int SPLASH_TIME_DELAY = 2000;

    private MessageBean messageBean;

    List<MessageBean> messageBeanList = new ArrayList<>();

    /**
     * Kept in a field so that onBackPressed can ask it to handle back while tab 2 is shown.
     */
    DiscoveryFragment discoveryFragment;

    /**
     * The layout must be set before ButterKnife.bind so the ids resolve. The fragment list must be
     * filled before the adapter is built, because its order gives the tab indices 0 to 4 that
     * onClick and switchItem rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AreaDBManager.getInstance().init(this);
        discoveryFragment=new DiscoveryFragment();
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassiryFragment());
        fragments.add(discoveryFragment);
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        mainViewpager.setNoScroll(true);
        // The listener is attached before the adapter and current item are set, so page changes
        // from then on reach switchItem.
        mainViewpager.setOnPageChangeListener(this);
        mainViewpager.setAdapter(new BaseFragmentAdapter<BaseFragment>(getSupportFragmentManager(), fragments));
        mainViewpager.setCurrentItem(0);
        // A limit of 6 exceeds the four other pages, so the pager keeps every page once it is
        // created instead of destroying it when its tab is left.
        mainViewpager.setOffscreenPageLimit(6);
        // Called directly instead of waiting for onPageSelected, since page 0 is already current.
        // With curPosition at -1, this draws the initial bar and notifies the home fragment.
        switchItem(0);
        PgyUpdateManager.setIsForced(true);
        PgyUpdateManager.register(this);
        // User info, and with it the RongIM connection, is only requested when a token is stored;
        // config is requested in both cases.
        if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
        {
            httpRequestMine();
        }
        httpRequestConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Home and classify switch pages directly. The other three first check the current user's
     * token; when it is empty they open RegisterAndLoginActivity and leave the page unchanged. The
     * bar is redrawn later by onPageSelected, not here.
     */
    @OnClick({R.id.main_home, R.id.main_classify, R.id.main_discovery, R.id.main_message, R.id.main_mine})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.main_home:
                mainViewpager.setCurrentItem(0);
                break;
            case R.id.main_classify:
                mainViewpager.setCurrentItem(1);
                break;
            case R.id.main_discovery:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
                {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                }
                else
                {
                    mainViewpager.setCurrentItem(2);
                }
                break;
            case R.id.main_message:

                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
                {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                }
                else
                {
                    // The MESSAGE_UPDAT_MESSAGE event with an empty title is posted before the
                    // page switch, so it goes out even when page 3 is already showing and no page
                    // change follows.
                    Bundle b = new Bundle();
                    b.putString("title", "");
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_MESSAGE", b));
                    mainViewpager.setCurrentItem(3);
                }

                break;
            case R.id.main_mine:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
                {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                }
                else
                {
                mainViewpager.setCurrentItem(4);
                }

                break;
        }
    }

    /**
     * Sets the chosen tab's icon to its "on" drawable and its label to color_f23030, and every
     * other tab to "off" and color_4d4d4d. It then calls notifyData on the fragment at that index.
     * A call with the position already drawn does nothing, so a tap on the shown tab does not
     * notify its fragment again. position must be 0 to 4, matching the five entries in fragments.
     */
    private void switchItem(int position)
    {
        if (curPosition != position)
        {
            switch (position)
            {
                case 0:
                    mainHomeImg.setBackgroundResource(R.drawable.icon_shouye_on);
                    mainHomeTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    mainClassifyImg.setBackgroundResource(R.drawable.icon_fenlei_off);
                    mainClassifyTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainDiscoveryImg.setBackgroundResource(R.drawable.icon_fx_off);
                    mainDiscoveryTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMessageImg.setBackgroundResource(R.drawable.icon_xx_off);
                    mainMessageTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMineImg.setBackgroundResource(R.drawable.icon_wode_off);
                    mainMineTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    break;
                case 1:
                    mainHomeImg.setBackgroundResource(R.drawable.icon_shouye_off);
                    mainHomeTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainClassifyImg.setBackgroundResource(R.drawable.icon_fenlei_on);
                    mainClassifyTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    mainDiscoveryImg.setBackgroundResource(R.drawable.icon_fx_off);
                    mainDiscoveryTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMessageImg.setBackgroundResource(R.drawable.icon_xx_off);
                    mainMessageTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMineImg.setBackgroundResource(R.drawable.icon_wode_off);
                    mainMineTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    break;
                case 2:
                    mainHomeImg.setBackgroundResource(R.drawable.icon_shouye_off);
                    mainHomeTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainClassifyImg.setBackgroundResource(R.drawable.icon_fenlei_off);
                    mainClassifyTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainDiscoveryImg.setBackgroundResource(R.drawable.icon_fx_on);
                    mainDiscoveryTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    mainMessageImg.setBackgroundResource(R.drawable.icon_xx_off);
                    mainMessageTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMineImg.setBackgroundResource(R.drawable.icon_wode_off);
                    mainMineTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    break;
                case 3:
                    mainHomeImg.setBackgroundResource(R.drawable.icon_shouye_off);
                    mainHomeTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainClassifyImg.setBackgroundResource(R.drawable.icon_fenlei_off);
                    mainClassifyTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainDiscoveryImg.setBackgroundResource(R.drawable.icon_fx_off);
                    mainDiscoveryTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMessageImg.setBackgroundResource(R.drawable.icon_xx_on);
                    mainMessageTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    mainMineImg.setBackgroundResource(R.drawable.icon_wode_off);
                    mainMineTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    break;
                case 4:
                    mainHomeImg.setBackgroundResource(R.drawable.icon_shouye_off);
                    mainHomeTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainClassifyImg.setBackgroundResource(R.drawable.icon_fenlei_off);
                    mainClassifyTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainDiscoveryImg.setBackgroundResource(R.drawable.icon_fx_off);
                    mainDiscoveryTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMessageImg.setBackgroundResource(R.drawable.icon_xx_off);
                    mainMessageTv.setTextColor(getResources().getColor(R.color.color_4d4d4d));
                    mainMineImg.setBackgroundResource(R.drawable.icon_wode_on);
                    mainMineTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    break;
            }
            // The fragment is looked up by the same index as the pager page, so the order in which
            // onCreate adds fragments must match the tab order.
            BaseFragment baseFragment = fragments.get(position);
            baseFragment.notifyData();

            curPosition = position;
        }
    }

    /**
     * Holds the five fragments in tab order: home, classify, discovery, message, mine. The index
     * equals both the pager page and the switchItem position.
     */
    private List<BaseFragment> fragments;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * Fires when onClick or onEventMainThread moves the pager. The curPosition guard in switchItem
     * makes a repeated call for the same page harmless.
     */
    @Override
    public void onPageSelected(int position)
    {
        switchItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    /**
     * Implements a two-press exit. The first counted press records the time and shows a toast with
     * the app name. A later press within SPLASH_TIME_DELAY calls MApplication exit, and one
     * outside it restarts the window. super.onBackPressed is never called, so back never finishes
     * the activity the default way.
     */
    @Override
    public void onBackPressed()
    {
        // On the discovery tab the fragment handles back first; only count toward exit when it reports nothing to go back to
        if(curPosition==2){
        // When GoBack returns false, the press ends here with no toast and no exit.
        if(discoveryFragment.GoBack()){
            if (mExitCount == 1){
                mInitTime = System.currentTimeMillis();
                showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
                mExitCount += 1;
            }else {
                // mExitCount only grows, so after the first prompt every press takes this branch.
                // For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms
                // show the toast twice and wait for another.
                long finishTime = System.currentTimeMillis();
                if (finishTime - mInitTime < SPLASH_TIME_DELAY) {
                    MApplication.getInstance().exit();
                }
                else {
                    mInitTime = System.currentTimeMillis();
                    showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
                    mExitCount += 1;
                }
            }
            }
        }else{
            // Applies the same two-press logic as the tab-2 branch to every other tab, without
            // consulting any fragment first.
            if (mExitCount == 1){
                mInitTime = System.currentTimeMillis();
                showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
                mExitCount += 1;
            }else {
                long finishTime = System.currentTimeMillis();
                if (finishTime - mInitTime < SPLASH_TIME_DELAY) {
                    MApplication.getInstance().exit();
                }
                else {
                    mInitTime = System.currentTimeMillis();
                    showToastMsg("再按一次退出" + getResources().getString(R.string.app_name));
                    mExitCount += 1;
                }
            }
        }

    }




    /**
     * On success, copies the RongIM token, avatar, name, id and real-name flag from the response
     * onto the shared current user and saves it with setUser. It then connects to RongIM with that
     * token. On failure, only a toast with the error text is shown and no connection is attempted.
     */
    private void httpRequestMine()
    {
        UserInfoTask task = new UserInfoTask(this);
        task.setCallBack(false, new AbstractHttpResponseHandler<UserInfoBean>()
        {

            @Override
            public void onSuccess(UserInfoBean data)
            {
                User user = MApplication.getInstance().getCurrentUser();
                user.setRongToken(data.getRongToken());
                user.setIcon(data.getCustAvatarUrl());
                user.setName(data.getCustName());
                user.setUserId(data.getCustId());
                user.setRealNameAuth(data.getRealNameAuth());
                MApplication.getInstance().setUser(user);
                connect(data.getRongToken());
            }

            @Override
            public void onFailure(String code, String error)
            {
                showToastMsg(error);
            }

        });
        task.send();
    }

    /**
     * EventBus calls this on the main thread for each MessageEvent posted after the registration
     * in onCreate. Types not matched here are ignored, including MESSAGE_UPDAT_CLASSIFY_ITEM and
     * MESSAGE_UPDAT_MESSAGE, which this class posts itself.
     */
    public void onEventMainThread(MessageEvent message)
    {
        if (message != null)
        {
            if (TextUtils.equals(message.getType(), "MESSAGE_UPDAT_CLASSIFY"))
            {
                // The pager is moved and switchItem is called explicitly; if onPageSelected has
                // already redrawn tab 1, the curPosition guard makes this second call a no-op. The
                // incoming title is then relayed as MESSAGE_UPDAT_CLASSIFY_ITEM, so the event must
                // carry a bundle.
                mainViewpager.setCurrentItem(1);
                switchItem(1);
                Bundle b = new Bundle();
                b.putString("title", message.getBundle().getString("title"));
                EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_CLASSIFY_ITEM", b));
            }
            else if (TextUtils.equals(message.getType(), "MESSAGE_UPDAT_DISCOVRY"))
            {
                // Redraws the bar for tab 2 and notifies the discovery fragment without moving the
                // pager.
                switchItem(2);
            }
            else if (TextUtils.equals(message.getType(), "MESSAGE_UPDAT_MESSAGE_UNREAD"))
            {
                // Bundle.getInt returns 0 for a missing "unread_message" key, which hides the
                // badge. For example, 7 shows "7", and 100 or more shows "99+".
                if (message.getBundle().getInt("unread_message") == 0)
                {
                    mainMessageHint.setVisibility(View.GONE);
                }
                else
                {
                    if (message.getBundle().getInt("unread_message") < 100)
                    {
                        mainMessageHint.setVisibility(View.VISIBLE);
                        mainMessageHint.setText("" + message.getBundle().getInt("unread_message"));
                    }
                    else
                    {
                        mainMessageHint.setVisibility(View.VISIBLE);
                        mainMessageHint.setText("99+");
                    }
                }
            }
        }
    }

    /**
     * Passes the token to RongIM.connect. On success it logs the returned user id under the tag
     * LoginActivity.
     */
    private void connect(String token)
    {

        RongIM.connect(token, new RongIMClient.ConnectCallback()
        {

            @Override
            public void onTokenIncorrect()
            {
            }

            @Override
            public void onSuccess(String userid)
            {
                Log.d("LoginActivity", "--onSuccess" + userid);
                MApplication.getInstance().getCurrentUser().getUserId();
                MApplication.getInstance().getCurrentUser().getName();
                MApplication.getInstance().getCurrentUser().getIcon();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode)
            {
                errorCode.toString();
            }
        });
    }
    /**
     * Runs on every onCreate, regardless of login. A failure only shows the error text as a toast
     * and leaves the stored salesShow as it was.
     */
    private void httpRequestConfig()
    {
        ConfigsTask task = new ConfigsTask(this);
        // Stores salesShow whether or not anyone is logged in. The user object from getCurrentUser is
        // updated in place and saved again.
        task.setCallBack(false, new AbstractHttpResponseHandler<ConfigBean>()
        {

            @Override
            public void onSuccess(ConfigBean data)
            {

                User user = MApplication.getInstance().getCurrentUser();
                user.setSalesShow(data.getSalesShow());
                MApplication.getInstance().setUser(user);
            }

            @Override
            public void onFailure(String code, String error)
            {
                showToastMsg(error);
            }

        });
        task.send();
    }
}
