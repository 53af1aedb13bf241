/*
 * Lists the receipt accounts for one merchant. It sends a GET to order/orders/getReceiptAccounts
 * with merchantId as its only parameter and parses the reply as a JSON array of BankBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import love.wintrue.com.jiusen.bean.BankBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class BankListTask extends AbstractHttpTask<List<BankBean>> {
    public BankListTask(Context context,String merchantId) {
        super(context);
        mDatas.put("merchantId",merchantId);

    }

    @Override
    public String getUrl() {
        return "order/orders/getReceiptAccounts";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public List<BankBean> parse(String data) {
        // An empty JSON array in the reply yields an empty list.
        return JSON.parseArray(data,BankBean.class);
    }

}
