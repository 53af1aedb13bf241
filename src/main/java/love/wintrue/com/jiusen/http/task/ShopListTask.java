/*
 * Searches merchants by keyword at user/customers/merchants with a GET, paged by page and size,
 * and parses the reply into a MyAttendListBean. MyFollowListTask uses that same bean type for its
 * followed list. The constructor stores all three values in mDatas.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MyAttendListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ShopListTask extends AbstractHttpTask<MyAttendListBean> {

    public ShopListTask(Context context, String keyword, String page, String size) {
        super(context);
        mDatas.put("keyword", keyword);
        mDatas.put("page", page);
        mDatas.put("size", size);
    }

    @Override
    public String getUrl() {
        return "user/customers/merchants";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public MyAttendListBean parse(String result) {
        return JSON.parseObject(result, MyAttendListBean.class);
    }
}
