/*
 * Submits an order payment: orderId, orderPayMode and payType are POSTed to order/orders/pay, and
 * the response is parsed into a PayResultBean. The request is exactly the same as ToPayAliTask's,
 * so the two classes differ only in the result type a caller receives.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.PayResultBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ToPayTask extends AbstractHttpTask<PayResultBean> {

    public ToPayTask(Context context, String orderId, String orderPayMode, String payType) {
        super(context);
        mDatas.put("orderId", orderId);
        mDatas.put("orderPayMode", orderPayMode);
        mDatas.put("payType", payType);
    }

    @Override
    public String getUrl() {
        return "order/orders/pay";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public PayResultBean parse(String result) {
        return JSON.parseObject(result, PayResultBean.class);
    }
}
