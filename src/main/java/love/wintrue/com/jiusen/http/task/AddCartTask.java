/*
 * Sends a POST to order/shoppingCarts/addTo carrying one items string, and returns the reply
 * converted to a String with fastjson.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddCartTask extends AbstractHttpTask<String> {
    public AddCartTask(Context context,String items) {
        super(context);
        // items goes into mDatas as one already-built string; nothing here builds or checks it.
        mDatas.put("items",items);
    }

    @Override
    public String getUrl() {
        return "order/shoppingCarts/addTo";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String data) {
        return JSON.parseObject(data,String.class);
    }
}
