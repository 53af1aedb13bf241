/*
 * Pages through one merchant's commodities at user/custFollows/commoditys with a GET, sending
 * merchantId, page and size, and reads the reply as a HomeHotBean. This class sets those three
 * values only in its constructor.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.HomeHotBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ShopDetailListTask extends AbstractHttpTask<HomeHotBean> {

    public ShopDetailListTask(Context context, String merchantId, String page, String size) {
        super(context);
        // merchantId is the same key ShopDetailTask and ShopProductListTask send for a merchant.
        mDatas.put("merchantId", merchantId);
        mDatas.put("page", page);
        mDatas.put("size", size);
    }

    @Override
    public String getUrl() {
        return "user/custFollows/commoditys";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public HomeHotBean parse(String result) {
        return JSON.parseObject(result, HomeHotBean.class);
    }
}
