/*
 * Fetches one page of followed entries from user/custFollows/list with a GET and turns the reply
 * text into a MyAttendListBean through fastjson. The constructor loads the paging values into the
 * inherited mDatas map, and the three overrides supply the path, the method and the parser.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MyAttendListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class MyFollowListTask extends AbstractHttpTask<MyAttendListBean> {

    public MyFollowListTask(Context context, String page, String size) {
        super(context);
        // page and size are stored as the given strings, with no conversion or range check, so "0"
        // or "" reach the map unchanged.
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
    public MyAttendListBean parse(String result) {
        return JSON.parseObject(result, MyAttendListBean.class);
    }
}
