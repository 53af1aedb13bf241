/*
 * Drives the two classify screens in Robolectric. The first test starts the main activity,
 * switches to the classify tab, and checks that picking a left-hand category refills the
 * right-hand grid. It then checks that tapping a grid cell starts ClassiryThreeActivity with
 * parent ids and a title as extras. The second test builds ClassiryThreeActivity straight from
 * such an intent and checks that its grid starts ProductListActivity. Both tests read and tap rows
 * through texts and click, which build fresh views from the adapters rather than using the ones
 * laid out on screen.
 */
package love.wintrue.com.jiusen.classify;

import static love.wintrue.com.jiusen.AppTestSupport.idle;
import static love.wintrue.com.jiusen.AppTestSupport.idleUntil;
import static love.wintrue.com.jiusen.AppTestSupport.launch;
import static love.wintrue.com.jiusen.AppTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.ui.classiry.ClassiryThreeActivity;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;

/** The classify tab (MainActivity tab 1) and its sub-category grid, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void classifyTabShowsCategoriesAndOpensTheSubCategoryGrid() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.main_classify).performClick();
        // Lets the work posted by the tab click run first. idleUntil then polls until the left
        // adapter has rows, because the categories are not there when the click returns.
        idle(100);
        AdapterView<?> left = main.findViewById(R.id.screen_classiry_left_list);
        AdapterView<?> grid = main.findViewById(R.id.screen_classiry_right_grid);
        idleUntil("categories", () -> left.getAdapter().getCount() > 0);
        // Page 1 of the main pager is the classify tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertTrue("category list drawn", left.isShown() && left.getHeight() > 0 && left.getChildCount() > 0);
        // An id of 0 makes texts read the row view itself, so each left-hand row must be a
        // TextView.
        assertEquals(Arrays.asList("推荐分类", "产业服务", "生产服务", "交易服务"), texts(left, 0));
        // Before any tap, the grid already holds the sub-categories of the first category.
        assertEquals(Arrays.asList("水果", "蔬菜"), texts(grid, R.id.screen_classiry_three_name));

        // click finds the position by label, so the order of the rows does not matter to this
        // test.
        click(left, 0, "产业服务");
        assertEquals(Arrays.asList("畜禽", "水产"), texts(grid, R.id.screen_classiry_three_name));
        click(grid, R.id.screen_classiry_three_name, "水产");
        // getNextStartedActivity hands back the intent that the grid's item click started, which
        // these assertions then read.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassiryThreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("commoTyParentId"));
        assertEquals("2", next.getStringExtra("commoTyParentId1"));
        assertEquals("水产", next.getStringExtra("title"));
    }

    @Test
    public void subCategoryGridOpensTheProductListOfTheTappedOne() throws Exception {
        server();
        // Carries the same three extras that a grid tap puts, here for 水果 with parent ids 11 and
        // 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassiryThreeActivity.class)
                .putExtra("commoTyParentId", "11").putExtra("commoTyParentId1", "1").putExtra("title", "水果");
        Activity three = Robolectric.buildActivity(ClassiryThreeActivity.class, intent).setup().get();
        AdapterView<?> grid = three.findViewById(R.id.classirythree_gridView);
        idleUntil("grid", () -> grid.getAdapter().getCount() > 0);
        // The title extra is what the action bar shows.
        assertEquals("水果", ((TextView) three.findViewById(R.id.widget_action_bar_title)).getText().toString());
        assertEquals(Arrays.asList("柑橘", "桃"), texts(grid, R.id.screen_classiry_three_name));

        click(grid, R.id.screen_classiry_three_name, "桃");
        Intent next = shadowOf(three).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The expected path begins with the two parent ids from the intent, 1 then 11, and adds
        // one more segment for the tapped 桃.
        assertEquals("_1_11_112_", next.getStringExtra("commoTyPath"));
        assertEquals("", next.getStringExtra("keyWord"));
    }

    /** The text of each row (the row itself when id is 0, else its view of that id). */
    private static List<String> texts(AdapterView<?> view, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter inflate a new row, so every
            // position is read even when it is not on screen.
            View row = view.getAdapter().getView(i, null, (ViewGroup) view);
            out.add(((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString());
        }
        return out;
    }

    private static void click(AdapterView<?> view, int id, String text) {
        int position = texts(view, id).indexOf(text);
        // Calls the adapter view's item click listener the way a tap on that row would, with the
        // row's own view, position and item id.
        view.performItemClick(view.getAdapter().getView(position, null, (ViewGroup) view), position,
                view.getAdapter().getItemId(position));
        idle(50);
    }
}
