/*
 * Looks up administrativeAreas/list with a GET carrying areaCode and parses the reply into an
 * AreaResucltBean.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.AreaResucltBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class GetAreaTask extends AbstractHttpTask<AreaResucltBean> {
    public GetAreaTask(Context context,String areaCode) {
        super(context);
        // areaCode is the only request field. The same key is used by AddAddressTask,
        // AddUserInfoTask and HotProductsTask.
        mDatas.put("areaCode",areaCode);
    }

    @Override
    public String getUrl() {
        return "administrativeAreas/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public AreaResucltBean parse(String data) {
        return JSON.parseObject(data, AreaResucltBean.class);
    }

}
