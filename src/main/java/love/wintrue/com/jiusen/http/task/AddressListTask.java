/*
 * Fetches user/address/list with a GET that adds no parameters and maps the JSON array reply onto
 * a list of AddressListItemBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.List;

import love.wintrue.com.jiusen.bean.AddressListItemBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddressListTask extends AbstractHttpTask<List<AddressListItemBean>> {

    public AddressListTask(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return "user/address/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public List<AddressListItemBean> parse(String data) {
        // parseArray expects the reply to be a JSON array, and each element becomes one
        // AddressListItemBean in reply order.
        return JSON.parseArray(data,AddressListItemBean.class);
    }

}
