/*
 * POSTs phoneNumber and verifyCode to verifyCodes/validated and returns the reply text parsed as a
 * String. It uses the same two key names that RegistTask sends alongside the password.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class VerifyCodeIsonTask extends AbstractHttpTask<String> {

    public VerifyCodeIsonTask(Context context, String phoneNumber, String verifyCode) {
        super(context);
        mDatas.put("phoneNumber", phoneNumber);
        mDatas.put("verifyCode", verifyCode);
    }

    @Override
    public String getUrl() {
        return "verifyCodes/validated";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String result) {
        return JSON.parseObject(result, String.class);
    }
}
