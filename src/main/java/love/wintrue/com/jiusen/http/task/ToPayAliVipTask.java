/*
 * POSTs orderPayMode and payType to user/vipAuths/pay, with no orderId, and returns the reply text
 * parsed as a String. ToPayVipTask sends an identical request but parses the reply into a
 * PayResultBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ToPayAliVipTask extends AbstractHttpTask<String> {

    public ToPayAliVipTask(Context context, String orderPayMode, String payType) {
        super(context);
        mDatas.put("orderPayMode", orderPayMode);
        mDatas.put("payType", payType);
    }

    @Override
    public String getUrl() {
        return "user/vipAuths/pay";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String result) {
        return JSON.parseObject(result, String.class);
    }
}
