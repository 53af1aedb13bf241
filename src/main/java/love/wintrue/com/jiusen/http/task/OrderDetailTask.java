/*
 * Retrieves one order's detail from user/mine/orderInfo with a GET, keyed by orderId, and converts
 * the returned text into an OrderBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.OrderBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class OrderDetailTask extends AbstractHttpTask<OrderBean> {

    public OrderDetailTask(Context context, String orderId) {
        super(context);
        // The key spelling orderId is what goes out with the request, so renaming the key changes
        // the request itself.
        mDatas.put("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return "user/mine/orderInfo";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public OrderBean parse(String result) {
        return JSON.parseObject(result, OrderBean.class);
    }
}
