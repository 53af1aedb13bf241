/*
 * Loads user/mine with a GET that adds no parameters and parses the reply object into a MineBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MineBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class MineTask extends AbstractHttpTask<MineBean> {

    public MineTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "user/mine";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public MineBean parse(String data) {
        // parseObject cannot map a reply that is not a JSON object onto MineBean.
        return JSON.parseObject(data,MineBean.class);
    }
}
