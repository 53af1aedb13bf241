package love.wintrue.com.jiusen.widget.area;

import android.content.Context;

import java.util.List;

import love.wintrue.com.jiusen.bean.AddressBeaseBean;

/**
 * Reads provinces, cities and counties from the area database (AreaDBManager) and hands each list
 * to the receiver at once: provinces are the rows whose parent id is "0", cities and counties the
 * children of the given id. Streets are not in the database; that receiver is only kept.
 */
public class DefaultAddressProvider implements AddressProvider {

    /**
     * Holds the most recent receiver for each level, so each new request replaces the last one.
     */
    private String regionId="";
    private String typeId="0";
    private List<AddressBeaseBean> provinces;
    private List<AddressBeaseBean> cities;
    private List<AddressBeaseBean> counties;
    private List<AddressBeaseBean> streets;
    private Context context;
    private String in_type;
    public DefaultAddressProvider(Context context,String in_type) {
        this.context = context;
        this.in_type = in_type;
    }

    public AddressReceiver<AddressBeaseBean> addressReceiver_province;
    public AddressReceiver<AddressBeaseBean> addressReceiver_city;
    public AddressReceiver<AddressBeaseBean> addressReceiver_county;
    public AddressReceiver<AddressBeaseBean> addressReceiver_street;

    public int type=0;
    public int shop_type=0;
    @Override
    public void provideProvinces(AddressReceiver<AddressBeaseBean> addressReceiver) {
        this.addressReceiver_province = addressReceiver;
        provinces = AreaDBManager.getInstance().queryByParentId("0");
        addressReceiver.send(provinces, in_type);
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<AddressBeaseBean> addressReceiver) {
        this.addressReceiver_city = addressReceiver;
        cities = AreaDBManager.getInstance().queryByParentId(String.valueOf(provinceId));
        addressReceiver.send(cities, in_type);
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<AddressBeaseBean> addressReceiver) {
        this.addressReceiver_county = addressReceiver;
        counties = AreaDBManager.getInstance().queryByParentId(String.valueOf(cityId));
        addressReceiver.send(counties, in_type);
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<AddressBeaseBean> addressReceiver) {
        this.addressReceiver_street = addressReceiver;

    }

}
