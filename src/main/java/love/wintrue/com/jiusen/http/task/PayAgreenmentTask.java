/*
 * Fetches the offline payment agreement from setting/configs/getOfflinePayAgreement with a GET and
 * parses it into a PayAgreenmentBean. The constructor adds no request parameters, so this class
 * puts nothing into mDatas.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.PayAgreenmentBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class PayAgreenmentTask extends AbstractHttpTask<PayAgreenmentBean> {

    public PayAgreenmentTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "setting/configs/getOfflinePayAgreement";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public PayAgreenmentBean parse(String result) {
        return JSON.parseObject(result, PayAgreenmentBean.class);
    }
}
