/*
 * Shows the shopping cart by putting a new ShoppingcarFragment into the layout's
 * shopping_car_content container, then calls notifyData on that fragment.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragmentActivity;

public class ShoppingCarActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car);

        ShoppingcarFragment shoppingcarFragment = new ShoppingcarFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a recreated activity does not
        // end up with two carts.
        ft.replace(R.id.shopping_car_content, shoppingcarFragment);
        ft.commit();

        shoppingcarFragment.notifyData();
    }
}
