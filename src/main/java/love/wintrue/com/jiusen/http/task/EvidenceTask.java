/*
 * Fetches order/orders/getEvidence for one order with a GET carrying orderId and maps the reply
 * onto an EvidenceBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.EvidenceBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class EvidenceTask extends AbstractHttpTask<EvidenceBean> {

    //orderId:订单ID
    public EvidenceTask(Context context,String orderId) {
        super(context);
        mDatas.put("orderId",orderId);
    }

    @Override
    public String getUrl() {
        return "order/orders/getEvidence";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public EvidenceBean parse(String data) {
        // The reply must be a single JSON object rather than an array for parseObject to map it
        // onto EvidenceBean.
        return JSON.parseObject(data,EvidenceBean.class);
    }

}
