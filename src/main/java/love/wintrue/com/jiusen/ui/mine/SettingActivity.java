/*
 * Settings screen: shows the cache size and the app version, and offers change password, clear
 * cache and log out. Clear cache and log out share one lazily created CommonAlertDialog, and each
 * path sets its title and both button listeners again before showing it. Logging out clears the
 * current user, starts MainActivity and then asks ActivityManager to finish all activities.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.ActivityManager;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.FileCacheUtils;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.dialog.CommonAlertDialog;

/**
 * 设置页面
 */
@SuppressWarnings("all")
public class SettingActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    public void initView() {
        commonActionBar.setActionBarTitleColor("设置", Color.BLACK);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setBackground(Color.WHITE);
        // Measuring the cache can throw; the exception is only printed, the label keeps its layout
        // text and the screen still opens.
        try {
            activitySettingClearTxt.setText(FileCacheUtils.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown as "v" followed by MApplication's version; for example, version 1.2 shows as
        // "v1.2".
        userinfoSettingVersioncode.setText("v"+MApplication.getInstance().getVersion());
    }

    @OnClick({R.id.activity_setting_changepassword, R.id.activity_setting_clear, R.id.setting_loginout, R.id.activity_setting_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_changepassword://修改密码
                Bundle bundle=new Bundle();
                bundle.putString("tag","changepassword");
                ActivityUtil.next(SettingActivity.this,ChangePasswordActivity.class,bundle,false);
                break;
            case R.id.activity_setting_clear://清理缓存
                showClearDialog();
                break;
            case R.id.setting_loginout://退出登录
                showDialog();
                break;
            case R.id.activity_setting_version:
                break;
        }
    }

    /**
     * Reused by showDialog and showClearDialog; because each of them re-sets the title and both
     * listeners, the confirm button runs the action of the row that was tapped last.
     */
    private CommonAlertDialog mDialog;

    private void showDialog() {
        if (mDialog == null) mDialog = new CommonAlertDialog(this);
        mDialog.setTitle("退出登录");
        mDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(R.string.ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed, the user set to null and MainActivity started, all
                // before finishAllActivity is called.
                mDialog.dismiss();
                MApplication.getInstance().setUser(null);
                ActivityUtil.next(SettingActivity.this, MainActivity.class, true);
                ActivityManager activityManager = ActivityManager.getInstance();
                activityManager.finishAllActivity();
            }
        });
        mDialog.show();
    }

    private void showClearDialog() {
        if (mDialog == null) mDialog = new CommonAlertDialog(this);
        mDialog.setTitle("清理缓存");
        mDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(R.string.ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The label gets the fixed text "0Kb" instead of a new measurement, so it shows
                // zero right after clearing.
                FileCacheUtils.clearAllCache(SettingActivity.this);
                activitySettingClearTxt.setText("0Kb");
                showToastMsg("清理成功");
            }
        });
        mDialog.show();
    }

    /**
     * Filled by SettingActivity$$ViewBinder during ButterKnife.bind and nulled by its unbind; all
     * nine ids must exist in activity_setting.
     */
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.activity_setting_changepassword)
    LinearLayout activitySettingChangepassword;
    @Bind(R.id.activity_setting_clear_txt)
    TextView activitySettingClearTxt;
    @Bind(R.id.activity_setting_clear)
    LinearLayout activitySettingClear;
    @Bind(R.id.userinfo_setting_versioncode)
    TextView userinfoSettingVersioncode;
    @Bind(R.id.activity_setting_version)
    LinearLayout activitySettingVersion;
    @Bind(R.id.setting_loginout)
    TextView settingLoginout;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;
}
