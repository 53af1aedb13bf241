package love.wintrue.com.jiusen.base.adapter;

import java.util.List;

/**
 * 通用适配器接口
 */

public interface CommonAdapterOptible<T> {
    //添加一系列集合
    void addList(List<T> datas);

    //改变整个集合
    void setList(List<T> datas);

    //移除指定位置item
    void removeItem(int pos);
}
