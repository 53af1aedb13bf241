/*
 * Loads order/shoppingCarts/list with a GET that adds no parameters and maps the reply object onto
 * a CartBaseBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.CartBaseBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class CartListTask extends AbstractHttpTask<CartBaseBean> {
    public CartListTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "order/shoppingCarts/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public CartBaseBean parse(String data) {
        // The reply is one JSON object, not an array, so parseObject is used here, while the list
        // endpoints use parseArray.
        return JSON.parseObject(data,CartBaseBean.class);
    }
}
