/*
 * Lists the trace entries of one commodity from commodity/commoTraces/list with a GET, identified
 * by commoId, and parses them into a ReviewListBean. No page or size is sent with this request.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.ReviewListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ReviewTask extends AbstractHttpTask<ReviewListBean> {

    public ReviewTask(Context context, String commoId) {
        super(context);
        mDatas.put("commoId", commoId);
    }

    @Override
    public String getUrl() {
        return "commodity/commoTraces/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ReviewListBean parse(String result) {
        return JSON.parseObject(result, ReviewListBean.class);
    }
}
