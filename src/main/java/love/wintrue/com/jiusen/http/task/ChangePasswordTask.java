/*
 * Resets a password through oauth/password with a POST carrying the new password, the phone number
 * and a verification code. The reply is parsed into an AccessTokenBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;
import love.wintrue.com.jiusen.utils.MD5;

public class ChangePasswordTask extends AbstractHttpTask<AccessTokenBean> {

    public ChangePasswordTask(Context context, String password, String phoneNumber,
                              String verifyCode) {
        super(context);
        // The password is hashed with MD5.md5 before it enters mDatas, so callers pass the raw
        // password and this class never places the plain text in the request map.
        mDatas.put("password", MD5.md5(password));
        mDatas.put("phoneNumber", phoneNumber);
        mDatas.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrl() {
        return "oauth/password";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public AccessTokenBean parse(String data) {
        return JSON.parseObject(data, AccessTokenBean.class);
    }
}
