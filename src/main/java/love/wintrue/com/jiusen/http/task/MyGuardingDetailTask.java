/*
 * Requests the detail of one order right from order/orderRights/info with a GET and parses the
 * response text into a MyGuaringDetailBean. The only parameter, orderRightId, is stored in the
 * inherited mDatas map when the task is constructed.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MyGuaringDetailBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class MyGuardingDetailTask extends AbstractHttpTask<MyGuaringDetailBean> {

    public MyGuardingDetailTask(Context context, String orderRightId) {
        super(context);
        mDatas.put("orderRightId", orderRightId);
    }

    @Override
    public String getUrl() {
        return "order/orderRights/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public MyGuaringDetailBean parse(String result) {
        // fastjson maps JSON fields by name onto MyGuaringDetailBean, and bean fields absent from
        // the JSON keep their defaults.
        return JSON.parseObject(result, MyGuaringDetailBean.class);
    }
}
