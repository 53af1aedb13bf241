/*
 * Reads one merchant's details from user/custFollows/info with a GET keyed by merchantId and
 * returns them as a CustomerBean. ShopDetailListTask sends the same merchantId key to fetch that
 * merchant's commodities.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ShopDetailTask extends AbstractHttpTask<CustomerBean> {

    public ShopDetailTask(Context context, String merchantId) {
        super(context);
        mDatas.put("merchantId", merchantId);
    }

    @Override
    public String getUrl() {
        return "user/custFollows/info";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CustomerBean parse(String result) {
        return JSON.parseObject(result, CustomerBean.class);
    }
}
