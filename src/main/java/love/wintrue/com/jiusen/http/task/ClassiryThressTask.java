/*
 * Sends a GET to commodityTypes/list with commoTyParentId as its single parameter and parses the
 * reply into a Classiry1_2Bean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ClassiryThressTask extends AbstractHttpTask<Classiry1_2Bean> {
    public ClassiryThressTask(Context context,String commoTyParentId) {
        super(context);
        mDatas.put("commoTyParentId",commoTyParentId);
    }

    @Override
    public String getUrl() {
        // This path differs from ClassiryHomeTask's commodity/commodityTypes/list by the missing
        // prefix. Of the three type tasks, this is the only one that sends a parameter.
        return "commodityTypes/list";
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
