/*
 * Posts a custId, custIdentity and custName to user/customers/create and returns the reply as a
 * String. AddUserInfoTask targets the same path with a larger set of fields.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddIdentifyTask extends AbstractHttpTask<String> {

    public AddIdentifyTask(Context context,String custId,String custIdentity,String custName) {
        super(context);
        // Values are stored exactly as given; no field is checked before the request is built.
        mDatas.put("custId",custId);
        mDatas.put("custIdentity",custIdentity);
        mDatas.put("custName",custName);
    }

    @Override
    public String getUrl() {
        return "user/customers/create";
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
