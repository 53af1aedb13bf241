/*
 * Robolectric tests of two screens started directly from hand-built Intents rather than through
 * navigation. The trace screen is checked for its title and for the entries in its pull-to-refresh
 * list. The photo viewer is given a "url" extra that points at a seeded image on the test server
 * and must load that image into its PhotoView. Both tests end by pressing the action bar's left
 * button, which must finish the activity.
 */
package love.wintrue.com.jiusen.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static love.wintrue.com.jiusen.product.ProductDetailTest.click;
import static love.wintrue.com.jiusen.product.ProductDetailTest.text;

import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.ui.home.ReviewActivity;
import love.wintrue.com.jiusen.ui.mine.BigPhotoActivity;
import uk.co.senab.photoview.PhotoView;

/** The trace list screen (reached by its Intent) and the full-screen photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReviewAndBigPhotoTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void reviewOpensTraceListAndBackCloses() {
        ReviewActivity a = Robolectric.buildActivity(ReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)).setup().get();
        assertEquals("商品追溯信息", text(a, R.id.widget_action_bar_title));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.activity_zuisu_view)).getRefreshableView();
        // The pull-to-refresh list adds header views to the adapter count, so they are subtracted
        // to get the 10 trace entries.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount());
        click(a, R.id.widget_action_bar_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bigPhotoShowsUrlImageAndBackCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPhotoActivity.class);
        // The image path is seeded on the test server, and the full URL is built from the server's
        // file URL.
        intent.putExtra("url", AppTestSupport.server().fileUrl() + "attachments/seed/p30001-1.png");
        BigPhotoActivity a = Robolectric.buildActivity(BigPhotoActivity.class, intent).setup().get();
        PhotoView photo = a.findViewById(R.id.big_photo_img);
        // The picture loads asynchronously, so the test idles until the PhotoView has a drawable.
        AppTestSupport.idleUntil("photo", () -> photo.getDrawable() != null);
        click(a, R.id.widget_action_bar_left);
        assertTrue(a.isFinishing());
    }
}
