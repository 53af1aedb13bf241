/*
 * Deletes an address by posting its addrId to user/address/delete and returns the reply converted
 * to a String.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class DeleteAddressTask extends AbstractHttpTask<String> {
    public DeleteAddressTask(Context context, String addrId) {
        super(context);
        // addrId is the only request field, and nothing is validated locally before the POST.
        mDatas.put("addrId",addrId);
    }

    @Override
    public String getUrl() {
        return "user/address/delete";
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public String parse(String data) {
        return JSON.parseObject(data, String.class);

    }
}
