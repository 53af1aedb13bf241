/*
 * Loads user info from user/customers/info with a GET and parses it into a UserInfoBean. The
 * constructor adds no parameters, so this class itself puts nothing into mDatas.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.UserInfoBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class UserInfoTask extends AbstractHttpTask<UserInfoBean> {

    public UserInfoTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "user/customers/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public UserInfoBean parse(String result) {
        return JSON.parseObject(result, UserInfoBean.class);
    }
}
