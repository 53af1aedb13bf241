/*
 * Fetches commodity/commodityTypes/list with a GET that adds no parameters and maps the reply onto
 * a Classiry1_2Bean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ClassiryHomeTask extends AbstractHttpTask<Classiry1_2Bean> {
    public ClassiryHomeTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        // This path has a commodity/ prefix that the other two type tasks' paths lack, so the
        // three reach different endpoints even though they share a result type.
        return "commodity/commodityTypes/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public Classiry1_2Bean parse(String data) {
        return JSON.parseObject(data,Classiry1_2Bean.class);
    }
}
