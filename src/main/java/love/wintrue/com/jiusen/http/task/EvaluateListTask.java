/*
 * Pages through commodity/commoComments/list with a GET carrying comment type, commodity id, a
 * hasPic flag, page and size. The reply is parsed into an EvaluateListBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.EvaluateListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class EvaluateListTask extends AbstractHttpTask<EvaluateListBean> {
    public EvaluateListTask(Context context, String commentType, String commoId, String hasPic,
                            String page, String size) {
        super(context);
        mDatas.put("commentType",commentType);
        mDatas.put("commoId",commoId);
        mDatas.put("hasPic",hasPic);
        // page and size are passed as strings, so callers convert numbers to text before they
        // construct the task, and nothing here checks their values.
        mDatas.put("page",page);
        mDatas.put("size",size);

    }

    @Override
    public String getUrl() {
        return "commodity/commoComments/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public EvaluateListBean parse(String data) {
        return JSON.parseObject(data,EvaluateListBean.class);
    }
}
