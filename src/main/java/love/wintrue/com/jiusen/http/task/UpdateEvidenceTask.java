/*
 * Posts remittance evidence to order/orders/updateEvidence: evidencePath, an id, and the
 * remitter's bank name, name and number, all set in the constructor. The reply is parsed as a
 * String.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class UpdateEvidenceTask extends AbstractHttpTask<String> {

    public UpdateEvidenceTask(Context context, String evidencePath, String id, String remitterBankName, String remitterName, String remitterNumber) {
        super(context);
        mDatas.put("evidencePath", evidencePath);
        // This key is the generic id, not orderId as in ToPayTask, so the value goes out under the
        // name id.
        mDatas.put("id", id);
        mDatas.put("remitterBankName", remitterBankName);
        mDatas.put("remitterName", remitterName);
        mDatas.put("remitterNumber", remitterNumber);
    }

    @Override
    public String getUrl() {
        return "order/orders/updateEvidence";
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
