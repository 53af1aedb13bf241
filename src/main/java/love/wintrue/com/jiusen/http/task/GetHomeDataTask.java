/*
 * Loads operation/home with a GET that adds no parameters and maps the reply object onto a
 * HomeBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.HomeBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class GetHomeDataTask extends AbstractHttpTask<HomeBean> {

    public GetHomeDataTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "operation/home";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public HomeBean parse(String data) {
        // fastjson matches reply properties to HomeBean fields by name.
        return JSON.parseObject(data,HomeBean.class);
    }
}
