/*
 * Declares an address source queried level by level: provinces, then cities, counties and streets
 * by parent id, each handing its list to the given receiver together with a type string.
 */
package love.wintrue.com.jiusen.widget.area;

import java.util.List;

import love.wintrue.com.jiusen.bean.AddressBeaseBean;

/**
 * 数据提供接口
 */
public interface AddressProvider {

    void provideProvinces(AddressReceiver<AddressBeaseBean> addressReceiver);

    void provideCitiesWith(int provinceId, AddressReceiver<AddressBeaseBean> addressReceiver);

    void provideCountiesWith(int cityId, AddressReceiver<AddressBeaseBean> addressReceiver);

    void provideStreetsWith(int countyId, AddressReceiver<AddressBeaseBean> addressReceiver);

    interface AddressReceiver<T> {
        void send(List<T> data, String inType);
    }
}
