/*
 * Requests an access token from oauth/token with a POST and parses the reply into an
 * AccessTokenBean. It sends the same five fields as BackPassworodTask, plus one fixed tokenTag
 * entry.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class GetTokenTask extends AbstractHttpTask<AccessTokenBean> {

    public GetTokenTask(Context context, String grant_type, String password, String scope, String useDefaultAuthorization, String username) {
        super(context);
        mDatas.put("grant_type",grant_type);
        mDatas.put("password",password);
        mDatas.put("scope",scope);
        mDatas.put("useDefaultAuthorization",useDefaultAuthorization);
        mDatas.put("username",username);
        // This constant entry, whose key and value are both "tokenTag", is the only difference
        // from BackPassworodTask's request map. Removing it would make the two requests identical.
        mDatas.put("tokenTag","tokenTag");
    }

    @Override
    public String getUrl() {
        return "oauth/token";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public AccessTokenBean parse(String data) {
        return JSON.parseObject(data,AccessTokenBean.class);
    }
}
