/*
 * Asks for a verification code to be sent by POSTing phoneNumber and type to verifyCodes/send.
 * fastjson parses the reply into a plain String rather than a bean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class SendVerifyCodeTask extends AbstractHttpTask<String> {

    public SendVerifyCodeTask(Context context, String phoneNumber, String type) {
        super(context);
        mDatas.put("phoneNumber", phoneNumber);
        mDatas.put("type", type);
    }

    @Override
    public String getUrl() {
        return "verifyCodes/send";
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
