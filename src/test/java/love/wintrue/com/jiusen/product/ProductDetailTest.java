package love.wintrue.com.jiusen.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Test
    public void explore() throws Exception {
        AppTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("commoId", "30001");
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        AppTestSupport.idleUntil("detail", () -> ((TextView) a.findViewById(R.id.productdetail_name)).length() > 0);
        AppTestSupport.idle(1500);
        System.out.println(AppTestSupport.dump(a.getWindow().getDecorView()));
    }
}
