/*
 * Builds the POST that creates an address at user/address/create. The constructor copies seven
 * caller strings into the inherited mDatas map under fixed keys, and parse turns the reply text
 * into a String with fastjson.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddAddressTask extends AbstractHttpTask<String> {

    public AddAddressTask(Context context,String addrAddress,String addrDefault,String addrLinkman,String addrPhone,String areaCode,
                          String areaName,String areaPath) {
        super(context);
        mDatas.put("addrAddress",addrAddress);
        // addrDefault is passed through as a string, so the caller decides its textual form.
        mDatas.put("addrDefault",addrDefault);
        mDatas.put("addrLinkman",addrLinkman);
        mDatas.put("addrPhone",addrPhone);
        mDatas.put("areaCode",areaCode);
        mDatas.put("areaName",areaName);
        mDatas.put("areaPath",areaPath);
    }

    @Override
    public String getUrl() {
        return "user/address/create";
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
