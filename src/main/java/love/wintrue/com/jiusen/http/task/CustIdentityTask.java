/*
 * Fetches custIdentity with a GET that sends combo=true and parses the JSON array reply into a
 * list of CustIdentityBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import love.wintrue.com.jiusen.bean.CustIdentityBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class CustIdentityTask extends AbstractHttpTask<List<CustIdentityBean>> {
    public CustIdentityTask(Context context) {
        super(context);
        // combo is fixed to the string "true" here, and no constructor parameter can change it.
        mDatas.put("combo","true");
    }

    @Override
    public String getUrl() {
        return "custIdentity";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public List<CustIdentityBean> parse(String data) {
        return JSON.parseArray(data,CustIdentityBean.class);
    }

}
