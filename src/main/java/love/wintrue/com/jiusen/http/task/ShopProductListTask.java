/*
 * Sends a GET to user/custFollows/list, the same path MyFollowListTask uses, but adds merchantId
 * to page and size. It parses the reply as a ProductListBean instead of a MyAttendListBean. The
 * two requests to this path differ only by the merchantId key and the bean type used for the
 * reply.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.ProductListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ShopProductListTask extends AbstractHttpTask<ProductListBean> {

    public ShopProductListTask(Context context, String merchantId, String page, String size) {
        super(context);
        mDatas.put("merchantId", merchantId);
        mDatas.put("page", page);
        mDatas.put("size", size);
    }

    @Override
    public String getUrl() {
        return "user/custFollows/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductListBean parse(String result) {
        return JSON.parseObject(result, ProductListBean.class);
    }
}
