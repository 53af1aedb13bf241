/*
 * Posts a flag and a merchantId to user/custFollows/attention and returns the reply converted to a
 * String.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class FollowonoffTask extends AbstractHttpTask<String> {
    public FollowonoffTask(Context context, String flag, String merchantId) {
        super(context);
        // flag is sent exactly as given, so the caller's string alone selects what the server does
        // with this merchant.
        mDatas.put("flag",flag);
        mDatas.put("merchantId",merchantId);

    }

    @Override
    public String getUrl() {

        return "user/custFollows/attention";
    }

    @Override
    public  Method getMethod() {

        return Method.POST;
    }

    @Override
    public String parse(String data) {

        return JSON.parseObject(data, String.class);
    }
}
