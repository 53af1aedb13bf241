/*
 * Creates an order with a POST to order/orders/create. The constructor loads address id, convey
 * time and type, items, remark, pay mode, receipt account and invoice status into mDatas, and
 * parse maps the reply JSON onto an AddOrdersBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AddOrdersBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddOrderTask extends AbstractHttpTask<AddOrdersBean> {
    public AddOrderTask(Context context,String addrId,String conveyTime,String conveyType,
                        String items,String orderRemark,String orderPayMode,String receiptAccountId,String invoiceStatus) {
        super(context);
        mDatas.put("addrId",addrId);
        mDatas.put("conveyTime",conveyTime);
        mDatas.put("conveyType",conveyType);
        // As in AddCartTask, items is a single preformatted string, so the caller serialises the
        // line items before it constructs the task.
        mDatas.put("items",items);
        mDatas.put("orderRemark",orderRemark);
        mDatas.put("orderPayMode",orderPayMode);
        mDatas.put("receiptAccountId",receiptAccountId);
        mDatas.put("invoiceStatus",invoiceStatus);
    }

    @Override
    public String getUrl() {
        return "order/orders/create";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public AddOrdersBean parse(String data) {
        return JSON.parseObject(data,AddOrdersBean.class);
    }
}
