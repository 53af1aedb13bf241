/*
 * Retrieves commodityTypes/all with a GET that adds no parameters and parses the reply into a
 * Classiry1_2Bean. ClassiryHomeTask and ClassiryThressTask return the same bean type.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ClassiryAllTask extends AbstractHttpTask<Classiry1_2Bean> {
    public ClassiryAllTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "commodityTypes/all";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public Classiry1_2Bean parse(String data) {
        // Only the URL separates this task from ClassiryHomeTask; the parse step is identical.
        return JSON.parseObject(data,Classiry1_2Bean.class);
    }
}
