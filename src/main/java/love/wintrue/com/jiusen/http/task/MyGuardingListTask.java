/*
 * Loads a page of order rights from order/orderRights/myOrderRights with a GET and parses the
 * result into a MyGuardingListBean. This class sets the page and size values only in its
 * constructor.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MyGuardingListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class MyGuardingListTask extends AbstractHttpTask<MyGuardingListBean> {

    public MyGuardingListTask(Context context, String page, String size) {
        super(context);
        // Both values are kept as the caller's strings; an empty or non-numeric value is not
        // rejected here.
        mDatas.put("page", page);
        mDatas.put("size", size);
    }

    @Override
    public String getUrl() {
        return "order/orderRights/myOrderRights";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public MyGuardingListBean parse(String result) {
        return JSON.parseObject(result, MyGuardingListBean.class);
    }
}
