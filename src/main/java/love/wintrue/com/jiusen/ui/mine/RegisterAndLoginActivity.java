/*
 * Runs one screen with a login tab and a two-step registration tab, switched by tapping the tab
 * titles while a triangle marker slides and the inactive title fades. Login sends the phone number
 * and the MD5 of the password for a token. On success it stores a User in MApplication, opens
 * MainActivity and calls ActivityManager.finishAllActivity. In registration step one, the user
 * enters a phone number and an SMS code and ticks the agreement box. A successful send-code
 * request starts a countdown thread whose ticks a main-thread Handler shows on the button, and a
 * successful code check reveals step two and sets registerHasNext. Step two registers with a
 * password of 6 to 16 characters, reusing the step-one phone and code, then moves to the
 * registration guide screen.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.ActivityManager;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.GetTokenTask;
import love.wintrue.com.jiusen.http.task.RegistTask;
import love.wintrue.com.jiusen.http.task.SendVerifyCodeTask;
import love.wintrue.com.jiusen.http.task.VerifyCodeIsonTask;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.AnimationUtils;
import love.wintrue.com.jiusen.utils.MD5;
import love.wintrue.com.jiusen.utils.PrefersUtil;
import love.wintrue.com.jiusen.utils.StringUtils;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.ClearEditText;
import love.wintrue.com.jiusen.widget.StateButton;
import love.wintrue.com.jiusen.widget.VerificationCodeInput;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * 登录注册界面
 */
public class RegisterAndLoginActivity extends BaseActivity {

    @Bind(R.id.title_actionbar_login)
    CommonActionBar titleActionbarLogin;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.iv_triangle)
    ImageView ivTriangle;
    @Bind(R.id.et_account)
    ClearEditText etAccount;
    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.btn_login)
    StateButton btnLogin;
    @Bind(R.id.ll_login_view)
    LinearLayout llLoginView;
    @Bind(R.id.et_account_register)
    ClearEditText etAccountRegister;
    @Bind(R.id.btn_register_next)
    StateButton btnRegisterNext;
    @Bind(R.id.ll_register_view)
    LinearLayout llRegisterView;
    @Bind(R.id.btn_register_next2)
    StateButton btnRegisterNext2;
    @Bind(R.id.ll_register_view2)
    LinearLayout llRegisterView2;
    @Bind(R.id.et_account_code)
    EditText etAccountCode;
    @Bind(R.id.et_account_code_btn)
    TextView etAccountCodeBtn;
    @Bind(R.id.et_account_read_txt)
    CheckBox etAccountReadTxt;
    @Bind(R.id.et_account_write_passwrod)
    ClearEditText etAccountWritePasswrod;
    VerificationCodeInput checkCode;
    @Bind(R.id.et_account_read_t)
    TextView etAccountReadT;


    /**
     * Window coordinates filled by startAnim. Only index 0, the x position, feeds the triangle
     * animation.
     */
    private int[] start_location;
    private int[] end_location;
    /**
     * Becomes true once the server accepts the verification code and is never set back in this
     * class. It makes the register tab reopen step two instead of step one.
     */
    private boolean registerHasNext;

    /**
     * The most recent countdown thread, kept so onDestroy can interrupt it.
     */
    Thread timeThread;
    /**
     * Seconds left in the code countdown. The worker thread decrements it and posts each value;
     * the main-thread handler resets it to 60 when the posted value reaches zero.
     */
    private int time = 60;
    /**
     * A single Runnable reused for every countdown thread, so all of them read and write the same
     * time field.
     */
    MyTimerTask timerTask;
    /**
     * Built in onCreate on the main thread, so its handleMessage runs there and may update the
     * code button.
     */
    private Handler timerHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_register_and_login);
        ButterKnife.bind(this);
        // Prefills the login phone field when a number is stored under "phone_number".
        String phone = PrefersUtil.getInstance().getStrValue("phone_number");
        if (StringUtils.isNotEmpty(phone)) {
            etAccount.setText(phone);
        }

        timerTask = new MyTimerTask();
        // The no-argument Handler constructor binds to the current thread's Looper, which is the
        // main thread here.
        timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 接收消息
                int tempTime = msg.what;
                // A tick of 0 ends the countdown. It re-enables the button, restores its green
                // colour and text, and resets time to 60 so the next countdown starts again from
                // 60. Any other tick, for example 3, shows as "3S".
                if (tempTime <= 0) {
                    etAccountCodeBtn.setEnabled(true);
                    etAccountCodeBtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_34C975));
                    etAccountCodeBtn.setText("重新发送验证码");
                    time = 60;
                }else {
                    etAccountCodeBtn.setText(tempTime + "S");
                }
            }
        };

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the button's normal background colour changes, and only once the trimmed
                // text is exactly 11 characters. The click handler still runs its own checks
                // whatever the colour.
                if (etAccount.getText().toString().trim().length() == 11) {
                    btnLogin.setNormalBackgroundColor(Color.parseColor("#FFC046"));
                }
            }
        });

        etAccountRegister.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the login field, applied to the step-one next button.
                if (etAccountRegister.getText().toString().trim().length() == 11) {
                    btnRegisterNext.setNormalBackgroundColor(Color.parseColor("#FFC046"));
                }
            }
        });

        titleActionbarLogin.setActionBarTitle("\u7530\u7549");
        titleActionbarLogin.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Masks the login password in code, on top of whatever the layout sets.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd
            ,R.id.btn_login, R.id.et_account_code_btn, R.id.et_account_read_t
            ,R.id.btn_register_next, R.id.btn_register_next2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                llLoginView.setVisibility(View.VISIBLE);
                llRegisterView.setVisibility(View.GONE);
                llRegisterView2.setVisibility(View.GONE);
                // "moveLeft" slides the triangle toward the login title and fades the register
                // title to 0.6 alpha.
                startAnim("moveLeft");
                break;
            case R.id.tv_register:
                llLoginView.setVisibility(View.GONE);
                // Chooses which registration pane to show: after a successful verification, the
                // user returns to the password step instead of re-entering the code.
                if (!registerHasNext) {
                    llRegisterView2.setVisibility(View.GONE);
                    llRegisterView.setVisibility(View.VISIBLE);
                }else {
                    llRegisterView2.setVisibility(View.VISIBLE);
                    llRegisterView.setVisibility(View.GONE);
                }
                startAnim("moveRight");
                break;
            case R.id.tv_forget_pwd:    //忘记密码
                Bundle bundle = new Bundle();
                bundle.putString("tag","Regist");
                ActivityUtil.next(this,ChangePasswordActivity.class,bundle,false);
                break;
            case R.id.btn_login:    //登录
                String phone = etAccount.getText().toString();
                String password = etPwd.getText().toString();
                // Login only checks that both fields are non-empty. Unlike registration, the phone
                // format is not checked here.
                if (StringUtils.isEmpty(phone)) {
                    showToastMsg("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToastMsg("请输入密码");
                    return;
                }
                // The password goes out as its MD5 hash, never as typed. The username is the phone
                // string exactly as entered, without trimming.
                httpRequestGetToken("password",MD5.md5(password),"trust","true",phone);
                break;
            case R.id.et_account_code_btn:  //发送验证码
                // The number is validated before any request, so an invalid entry neither contacts
                // the server nor starts the countdown.
                if (!Util.isValidMobileNumber(etAccountRegister.getText().toString())) {
                    showToastMsg("请输入正确的手机号码");
                    return;
                }
                httpRequestSendVerifyCode(etAccountRegister.getText().toString(),"0");
                break;
            case R.id.et_account_read_t:  //查看协议
                Bundle bundle_Who = new Bundle();
                // Builds the agreement page address with the current user's token appended, then
                // opens it in WebActivity with no right button and with back navigation enabled.
                bundle_Who.putString("web_url", "https://h5app.example/#/userService?accessToken="+ MApplication.getInstance().getCurrentUser().getToken());
                bundle_Who.putString("title","用户服务协议");
                bundle_Who.putBoolean("is_right_btn",false);
                bundle_Who.putBoolean("is_go_back",true);
                ActivityUtil.next(this, WebActivity.class, bundle_Who, false);
                break;
            case R.id.btn_register_next:  //注册下一步
                // The checks run in a fixed order: phone format, then a non-empty code, then the
                // agreement checkbox. Only the first failure is shown as a toast.
                if (!Util.isValidMobileNumber(etAccountRegister.getText().toString())) {
                    showToastMsg("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etAccountCode.getText().toString())) {
                    showToastMsg("验证码不能为空");
                    return;
                }
                if (!etAccountReadTxt.isChecked()) {
                    showToastMsg("请同意服务协议");
                    return;
                }
                httpRequestVerifyCodeIson(etAccountRegister.getText().toString(),etAccountCode.getText().toString());
                break;
            case R.id.btn_register_next2:   //注册
                String password2 = etAccountWritePasswrod.getText().toString();
                // Accepts a length from 6 to 16 inclusive. For example, 5 characters is rejected,
                // 16 is accepted and 17 is rejected. The phone and code are read again from the
                // step-one fields, so they must still hold the verified values.
                if (StringUtils.isNotEmpty(password2) && password2.length()>= 6 && password2.length()<17) {
                    httpRequestRegist(password2,etAccountRegister.getText().toString(),etAccountCode.getText().toString());
                }else {
                    showToastMsg("请输入6-16位密码");
                }
                break;
        }
    }

    /**
     * 开启动画
     */
    private void startAnim(String direction) {
        // Measures both tab titles fresh on each call, so the triangle always travels between
        // their current window x positions over 300 ms. The direction string decides which title
        // ends fully opaque.
        start_location = new int[2];
        tvLogin.getLocationInWindow(start_location);//获取在当前窗口内的绝对坐标

        end_location = new int[2];
        tvRegister.getLocationInWindow(end_location);//获取在当前窗口内的绝对坐标

        AnimationUtils.translation(ivTriangle, start_location[0], end_location[0], null, 300, "translationX", direction);
        if (TextUtils.equals("moveLeft",direction)){
            AnimationUtils.alphaAnimator(tvRegister,1.0f,0.6f);
            AnimationUtils.alphaAnimator(tvLogin,0.6f,1.0f);
        }else {
            AnimationUtils.alphaAnimator(tvLogin,1.0f,0.6f);
            AnimationUtils.alphaAnimator(tvRegister,0.6f,1.0f);
        }

    }

    /**
     * 开启线程写倒计时
     */
    private void startCountDown() {
        // The button is disabled before the thread starts, so it can't be tapped to start a second
        // countdown while ticks are still arriving.
        etAccountCodeBtn.setEnabled(false);
        etAccountCodeBtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_969696));
        timeThread = new Thread(timerTask);
        timeThread.start();
    }

    /**
     * 倒计时
     */
    class MyTimerTask implements Runnable {
        @Override
        public void run() {
            // Starting from 60, this posts 59, 58 … 0, which is 60 messages with 59 one-second
            // sleeps between them. It stops right after posting 0, or when onDestroy interrupts it.
            while (true) {
                // Each pass decrements the shared counter on the worker thread and posts the new
                // value as msg.what. The main-thread handler is what sets the counter back to 60.
                int left = --time;
                Message msg = new Message();
                msg.what = left;
                timerHandler.sendMessage(msg);   //发送消息
                if (left <= 0) {
                    break;
                }
                try {
                    // sleep is static, so this pauses the countdown thread itself, one second
                    // between ticks.
                    Thread.currentThread().sleep(1000); }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the loop without posting 0, so the button is not reset by
                    // this path.
                    break;
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The countdown ends with the screen: its thread stops and no queued tick reaches the views.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        // Passing null removes every pending message from this handler, including ticks already
        // queued by the thread.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 登录
     */
    private void httpRequestGetToken(String grant_type, String password, String scope, String useDefaultAuthorization, final String username) {
        GetTokenTask task = new GetTokenTask(this, grant_type, password, scope, useDefaultAuthorization, username);
        task.setCallBack(true, new AbstractHttpResponseHandler<AccessTokenBean>() {
            @Override
            public void onSuccess(AccessTokenBean data) {
                User user = new User();
                user.setToken(data.getAccess_token());
                user.setMobile(username);
                // The user is stored globally before navigation. The token comes from the response
                // and the mobile number from the typed phone.
                MApplication.getInstance().setUser(user);
                ActivityUtil.next(RegisterAndLoginActivity.this, MainActivity.class);
                ActivityManager mActivityManager = ActivityManager.getInstance();
                // This is called only after MainActivity has been started.
                mActivityManager.finishAllActivity();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    /**
     * 发送验证码
     */
    private void httpRequestSendVerifyCode(String phoneNumber,String type) {
        SendVerifyCodeTask task = new SendVerifyCodeTask(this, phoneNumber, type);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // The countdown starts only after the server accepts the send request. On failure
                // the button stays enabled, so the user can try again at once.
                startCountDown();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * 校验验证码
     */
    private void httpRequestVerifyCodeIson(String phoneNumber,String verifyCode) {
        VerifyCodeIsonTask task = new VerifyCodeIsonTask(this, phoneNumber,verifyCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // Shows the password step, hides the other panes and records that verification has
                // passed.
                llLoginView.setVisibility(View.GONE);
                llRegisterView.setVisibility(View.GONE);
                llRegisterView2.setVisibility(View.VISIBLE);
                registerHasNext = true;
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * 注册
     */
    private void httpRequestRegist(String password,String phoneNumber,String verifyCode) {
        RegistTask task = new RegistTask(this, password,phoneNumber,verifyCode);
        task.setCallBack(true, new AbstractHttpResponseHandler<AccessTokenBean>() {
            @Override
            public void onSuccess(AccessTokenBean data) {
                User user = new User();
                user.setToken(data.getAccess_token());
                // Saves the new account's token and phone as the current user before the guide
                // screen opens, the same way the login success path does.
                user.setMobile(phoneNumber);
                MApplication.getInstance().setUser(user);
                Bundle bundle = new Bundle();
                bundle.putString("Intent_tag","Register");
                // The "Register" tag under "Intent_tag" is passed on to RegitGuideFirstActivity.
                ActivityUtil.next(RegisterAndLoginActivity.this, RegitGuideFirstActivity.class,bundle,true);
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

}
