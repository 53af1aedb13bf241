/*
 * Callbacks for a picker result: one carries four chosen address levels, one carries four
 * shop-type beans, and one takes no arguments for dismissal.
 */
package love.wintrue.com.jiusen.widget.area;

import love.wintrue.com.jiusen.bean.AddressBeaseBean;

public interface OnAddressSelectedListener {
    void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean area, AddressBeaseBean town);
    void onShopTypeSelected(AddressBeaseBean deltype, AddressBeaseBean deltype2, AddressBeaseBean deltype3, AddressBeaseBean deltype4);
    void onDialogDismiss();
}
