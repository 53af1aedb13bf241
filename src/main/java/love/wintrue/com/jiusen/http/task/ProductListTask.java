/*
 * Searches the commodity list at commodity/commodities/list with a GET and parses one page of
 * results into a ProductListBean. The constructor copies seven filter values, plus page and size,
 * into the inherited mDatas map, one key per argument.
 */
package love.wintrue.com.jiusen.http.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import love.wintrue.com.jiusen.bean.ProductListBean;
import love.wintrue.com.jiusen.http.AbstractHttpTask;

public class ProductListTask extends AbstractHttpTask<ProductListBean> {

    /**
     * All nine arguments are positional Strings, so swapping two of them, for example areaCode and
     * canTrace, still compiles and sends each value under the wrong key.
     */
    public ProductListTask(Context context, String aptitudeAuth, String areaCode,
                           String canTrace, String commoTyPath, String enterpriseAuth,
                           String keyword, String realNameAuth, String page, String size) {
        super(context);
        // Every filter is put unconditionally, so the set of keys never depends on which filters
        // the caller actually uses; the values pass through unchecked.
        mDatas.put("aptitudeAuth", aptitudeAuth);
        mDatas.put("areaCode", areaCode);
        mDatas.put("canTrace", canTrace);
        mDatas.put("commoTyPath", commoTyPath);
        mDatas.put("enterpriseAuth", enterpriseAuth);
        mDatas.put("keyword", keyword);
        mDatas.put("realNameAuth", realNameAuth);
        mDatas.put("page", page);
        mDatas.put("size", size);
    }

    @Override
    public String getUrl() {
        return "commodity/commodities/list";
    }

    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    public ProductListBean parse(String result) {
        return JSON.parseObject(result, ProductListBean.class);
    }
}
