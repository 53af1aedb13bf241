/*
 * Pages through message/notifies/list with a GET carrying only page and size, and maps the reply
 * onto a MessageResultBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.MessageResultBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class MessageListTask extends AbstractHttpTask<MessageResultBean> {

    public MessageListTask(Context context, String page, String size) {
        super(context);
        // Both paging values are strings passed through unchanged; which page number comes first
        // is left to the server.
        mDatas.put("page",page);
        mDatas.put("size",size);
    }

    @Override
    public String getUrl() {
        return "message/notifies/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public MessageResultBean parse(String data) {
        return JSON.parseObject(data,MessageResultBean.class);
    }
}
