/*
 * Signs up a new account by POSTing a phone number, a verification code and a password to
 * oauth/signup, and parses the reply into an AccessTokenBean. The password is transformed in the
 * constructor, so only the transformed value is ever stored in mDatas.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;
import love.wintrue.com.jiusen.utils.MD5;

public class RegistTask extends AbstractHttpTask<AccessTokenBean> {

    public RegistTask(Context context, String password, String phoneNumber, String verifyCode) {
        super(context);
        // The raw password goes through MD5.md5 before it is stored. Callers must pass the plain
        // text, because a value that was already transformed would be transformed a second time.
        mDatas.put("password", MD5.md5(password));
        mDatas.put("phoneNumber", phoneNumber);
        mDatas.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrl() {
        return "oauth/signup";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public AccessTokenBean parse(String result) {
        return JSON.parseObject(result, AccessTokenBean.class);
    }
}
