/*
 * Requests user/vipAuths/info with a GET that sends no parameters of its own and returns the reply
 * parsed into an AutherVipBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AutherVipBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AutherVipTask extends AbstractHttpTask<AutherVipBean> {

    public AutherVipTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "user/vipAuths/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public AutherVipBean parse(String data) {
        // fastjson matches fields in the reply JSON to AutherVipBean properties by name.
        return JSON.parseObject(data,AutherVipBean.class);
    }
}
