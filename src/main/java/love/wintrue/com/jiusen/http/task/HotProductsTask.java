/*
 * Fetches a page of operation/commodities with a GET carrying areaCode, page and size, and parses
 * the reply into a HomeHotBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.HomeHotBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class HotProductsTask extends AbstractHttpTask<HomeHotBean> {
    public HotProductsTask(Context context, String areaCode, String page, String size) {
        super(context);
        mDatas.put("areaCode",areaCode);
        // As in EvaluateListTask, page and size are strings the caller formats, and nothing here
        // checks that they are numeric.
        mDatas.put("page",page);
        mDatas.put("size",size);

    }

    @Override
    public String getUrl() {
        return "operation/commodities";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public HomeHotBean parse(String data) {
        return JSON.parseObject(data,HomeHotBean.class);
    }
}
