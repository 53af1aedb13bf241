/*
 * Posts eleven customer fields, from custId to custAttaches, to user/customers/create and returns
 * the reply as a String.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class AddUserInfoTask extends AbstractHttpTask<String> {

    /**
     * All eleven parameters are Strings, so callers must follow this exact order (custId,
     * custName, custAvatar, custIdentity, areaCode, ...); a swapped argument still compiles and
     * ends up under the wrong key.
     */
    public AddUserInfoTask(Context context,String custId,String custName, String custAvatar,String custIdentity,
                           String areaCode,String custMain,String custScale,String plowMuNumber,String baseArea,String introduction,String custAttaches) {
        super(context);
        // Keys are put in a different order from the parameters, but each put names its own key,
        // so values are matched to keys by name, not by position.
        mDatas.put("areaCode",areaCode);
        mDatas.put("custAvatar",custAvatar);
        mDatas.put("custId",custId);
        mDatas.put("custIdentity",custIdentity);
        mDatas.put("custMain",custMain);
        mDatas.put("custName",custName);
        mDatas.put("custScale",custScale);
        mDatas.put("plowMuNumber",plowMuNumber);
        mDatas.put("baseArea",baseArea);
        mDatas.put("introduction",introduction);
        mDatas.put("custAttaches",custAttaches);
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
