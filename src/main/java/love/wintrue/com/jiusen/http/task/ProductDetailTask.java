/*
 * Requests one commodity's detail from commodity/commodities/info with a GET, sending commoId as
 * the only parameter, and turns the reply into a ProductDetailBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.ProductDetailBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ProductDetailTask extends AbstractHttpTask<ProductDetailBean> {

    public ProductDetailTask(Context context, String commoId) {
        super(context);
        // ReviewTask sends the same commoId key to commodity/commoTraces/list, so one id value can
        // drive both the detail and the trace-list request.
        mDatas.put("commoId", commoId);
    }

    @Override
    public String getUrl() {
        return "commodity/commodities/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductDetailBean parse(String result) {
        return JSON.parseObject(result, ProductDetailBean.class);
    }
}
