/*
 * Runs the change-password screen, which doubles as a forgot-password screen when launched with
 * tag "Regist". In that mode the phone number is typed into backPasswordPhone; otherwise it comes
 * from the current user and is shown masked. Requesting a code calls SendVerifyCodeTask. On
 * success a worker thread counts down through the main-thread Handler built in uiti, which
 * disables the send button and later re-enables it. Submitting calls ChangePasswordTask with the
 * new password, number and code, then stores the returned token on the current user and closes.
 * uiti must run before any click, since it creates the handler and the runnable.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.ChangePasswordTask;
import love.wintrue.com.jiusen.http.task.SendVerifyCodeTask;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ChangePasswordActivity extends BaseActivity {


    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.changepassword_phone)
    TextView changepasswordPhone;
    @Bind(R.id.changepassword_msg)
    EditText changepasswordMsg;
    @Bind(R.id.changepassword_msg_btn)
    TextView changepasswordMsgBtn;
    @Bind(R.id.changepassword_password)
    EditText changepasswordPassword;
    @Bind(R.id.changepassword_password_hide)
    TextView changepasswordPasswordHide;
    @Bind(R.id.changepassword_btn)
    TextView changepasswordBtn;
    @Bind(R.id.changepassword_password_open)
    TextView changepasswordPasswordOpen;
    @Bind(R.id.changepassword_phone_ll)
    LinearLayout changepasswordPhoneLl;
    @Bind(R.id.back_password_phone)
    EditText backPasswordPhone;

    private String tag;
    /**
     * Seconds left, shared by the worker thread and the handler. The worker thread decrements it
     * before each post, and the handler puts it back to 60 at zero. Starting at 60 makes the first
     * shown value 59S.
     */
    private int count=60;
    /**
     * Created once in uiti and reused: each countdown runs it on a new Thread, and timeThread
     * keeps the latest one so onDestroy can interrupt it.
     */
    MyTimerTask timerTask;
    Thread timeThread;
    private Handler timerHandler;
    /**
     * In Regist mode this is set from the typed number at each code request; otherwise it holds
     * the current user's number from uiti. It is also the number sent with the password change.
     */
    String mobile;
    @Bind(R.id.back_password_phone_ll)
    RelativeLayout backPasswordPhoneLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        // getExtras() must not return null here, so the launching intent has to carry extras; a
        // missing "tag" yields null, which selects change mode below.
        tag = getIntent().getExtras().getString("tag");
        uiti();
    }

    private void uiti() {

        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setBackground(Color.WHITE);
        // TextUtils.equals accepts a null tag, and a null tag goes to the else branch.
        if (TextUtils.equals("Regist",tag)){
            commonActionBar.setActionBarTitleColor("忘记密码", Color.BLACK);
            changepasswordPhoneLl.setVisibility(View.GONE);
            backPasswordPhoneLl.setVisibility(View.VISIBLE);
        }else{
            commonActionBar.setActionBarTitleColor("修改密码", Color.BLACK);
            mobile = MApplication.getInstance().getCurrentUser().getMobile();
            // Keeps the first three characters and everything from index 7 on, e.g. 12345678901
            // becomes 123****8901; a number shorter than 7 characters throws here.
            String newMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            changepasswordPhone.setText(newMobile);
        }

        timerTask = new MyTimerTask();
        // Built on the main thread here, so handleMessage runs there and may touch the button,
        // while the worker thread only posts numbers.
        timerHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int tempTime = msg.what;
                // Tests the posted value, not the count the thread keeps changing. The reset to 60
                // lets the next countdown start from the full value.
                if(tempTime <=0){
                    changepasswordMsgBtn.setEnabled(true);
                    changepasswordMsgBtn.setTextColor(ContextCompat.getColor(THIS, R.color.color_34C975));
                    changepasswordMsgBtn.setText("重新发送验证码");
                    count=60;
                }else{
                    changepasswordMsgBtn.setText(tempTime+"S");
                }
            }
        };
    }

    /**
     * Called only from the send-code success callback. Disabling the button blocks another request
     * until the handler receives 0 and re-enables it.
     */
    private void startCountDown() {
        changepasswordMsgBtn.setEnabled(false);
        changepasswordMsgBtn.setTextColor(ContextCompat.getColor(THIS,R.color.color_969696));
        timeThread = new Thread(timerTask);
        timeThread.start();
    }
    /**
     * Sends 59, 58, … 0 one second apart, then stops without a final sleep, about 59 seconds in
     * total, or earlier when onDestroy interrupts it.
     */
    class MyTimerTask implements Runnable {

        @Override
        public void run() {
            do {
                int left = --count;
                // A new Message is made for each tick, because a sent message belongs to the queue
                // until it is handled.
                Message msg = new Message();
                msg.what = left;
                timerHandler.sendMessage(msg);
                if(left <=0){
                    break;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Catching InterruptedException clears the thread's interrupt flag, so this
                    // break is what ends the loop after onDestroy interrupts the sleep.
                    break;
                }
            } while (true);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen: its thread stops and no queued tick reaches the views.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @OnClick({R.id.changepassword_msg_btn, R.id.changepassword_password_hide, R.id.changepassword_btn, R.id.changepassword_password_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changepassword_msg_btn: //获取短信验证码

                // In Regist mode the number is re-read from the field on every tap, so editing it
                // before a retry sends the code to the new number.
                if (TextUtils.equals("Regist",tag)){
                    mobile = backPasswordPhone.getText().toString();
                }
                if (TextUtils.isEmpty(mobile)){
                    showToastMsg("请输入电话号码");
                    return;
                }
                httpRequestSendVerifyCode(mobile, "1");

                break;
            case R.id.changepassword_password_hide: //隐藏密码
                // The hide and show buttons only switch the input type between masked and visible
                // password text; the typed text is kept.
                changepasswordPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.changepassword_btn://修改密码
                String msgcode = changepasswordMsg.getText().toString();
                String password = changepasswordPassword.getText().toString();
                // Only emptiness is checked here, and the code is checked first, so when both
                // fields are empty the code prompt is shown.
                if (TextUtils.isEmpty(msgcode)){
                    showToastMsg("请输入短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    showToastMsg("请输入密码");
                    return;
                }
                // mobile is the number from the last code request in Regist mode, or the current
                // user's number otherwise.
                httpRequestChangePassword(password, mobile, msgcode);
                break;
            case R.id.changepassword_password_open://显示密码
                changepasswordPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
    }

    private void httpRequestSendVerifyCode(String mobile,String type){
        SendVerifyCodeTask task = new SendVerifyCodeTask(this, mobile, type);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String s) {
                // The countdown starts only after the request succeeds; on failure the button
                // stays enabled and the error text is shown.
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
     * phone is final because the success callback stores it on the user.
     */
    private void httpRequestChangePassword(String newPw,final String phone,String code){
        ChangePasswordTask task = new ChangePasswordTask(this, newPw, phone, code);
        task.setCallBack(true, new AbstractHttpResponseHandler<AccessTokenBean>() {
            @Override
            public void onSuccess(AccessTokenBean token) {
                // Writes the returned access token and the number onto the current user object and
                // passes it back to setUser, so the stored user carries the token from this
                // change.
                User user = MApplication.getInstance().getCurrentUser();
                user.setToken(token.getAccess_token());
                user.setMobile(phone);
                MApplication.getInstance().setUser(user);
                showToastMsg("修改密码成功");
                finish();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }
}
