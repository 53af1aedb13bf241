/*
 * Updates a stored address at user/address/update, sending the address id together with contact,
 * phone, area and default-flag fields, and parses the reply as a String. The constructor fills
 * mDatas with all eight values, and getMethod selects GET for the request.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class UpdateAddressTask extends AbstractHttpTask<String> {

    /**
     * All eight arguments are positional Strings, so swapping two of them, for instance areaName
     * and areaPath, still compiles and sends each value under the wrong key.
     */
    public UpdateAddressTask(Context context, String addrId, String addrAddress, String addrDefault,
                             String addrLinkman, String addrPhone, String areaCode, String areaName,
                             String areaPath) {
        super(context);
        mDatas.put("addrAddress", addrAddress);
        mDatas.put("addrDefault", addrDefault);
        mDatas.put("addrLinkman", addrLinkman);
        mDatas.put("addrPhone", addrPhone);
        mDatas.put("areaCode", areaCode);
        mDatas.put("areaName", areaName);
        mDatas.put("areaPath", areaPath);
        // addrId is the first argument but is put last; the values are stored by key, so the order
        // of the puts does not change which key a value lands under.
        mDatas.put("addrId", addrId);
    }

    @Override
    public String getUrl() {
        return "user/address/update";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public String parse(String result) {
        return JSON.parseObject(result, String.class);
    }
}
