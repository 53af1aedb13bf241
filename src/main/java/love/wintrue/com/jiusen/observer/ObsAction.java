/*
 * String constants used as action keys for observer notifications about product edits and shopping
 * cart totals.
 */
package love.wintrue.com.jiusen.observer;

public interface ObsAction {
    //其他地方修改商品信息， 文件产地
    String ACTION_UPDATE_PRODUCT_EDIT_FACTORY_INFO = "update_product_edit_factory_info";

    //更新购物车信息
    String ACTION_UPDATE_SHOPPING_CAR_TOTAL = "update_shopping_car_total";
}
