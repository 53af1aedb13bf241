/*
 * Reads setting/configs/info with a GET that adds no parameters and parses the returned object
 * into a ConfigBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.ConfigBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ConfigsTask extends AbstractHttpTask<ConfigBean>{

    public ConfigsTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "setting/configs/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ConfigBean parse(String data) {
        // fastjson leaves any reply field without a matching ConfigBean property unmapped.
        return JSON.parseObject(data,ConfigBean.class);
    }
}
