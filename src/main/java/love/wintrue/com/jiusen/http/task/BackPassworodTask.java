/*
 * Obtains an access token from oauth/token with a POST. The grant type, password, scope,
 * useDefaultAuthorization flag and username go into mDatas, and the reply is parsed into an
 * AccessTokenBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AccessTokenBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class BackPassworodTask extends AbstractHttpTask<AccessTokenBean> {

    public BackPassworodTask(Context context, String grant_type, String password, String scope, String useDefaultAuthorization, String username) {
        super(context);
        mDatas.put("grant_type",grant_type);
        // The password is stored unchanged, unlike ChangePasswordTask, which hashes its password
        // with MD5 first. Callers must supply the form the token endpoint expects.
        mDatas.put("password",password);
        mDatas.put("scope",scope);
        mDatas.put("useDefaultAuthorization",useDefaultAuthorization);
        mDatas.put("username",username);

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
