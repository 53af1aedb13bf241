/*
 * Tests the search screen reached from the home tab's search bar. The keyboard search action
 * stores the keyword in a history list and opens ProductListActivity with it as keyWord and an
 * empty commoTyPath. The history keeps the newest first, skips repeats, holds at most ten entries,
 * searches again from a row, and clears in a way a new screen instance also sees.
 */
package love.wintrue.com.jiusen.home;

import static love.wintrue.com.jiusen.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;
import love.wintrue.com.jiusen.ui.home.SearchActivity;

/** The search screen as the home tab's search bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void searchActionStoresTheKeywordAndOpensTheProductList() throws Exception {
        Activity search = openSearch();
        search("脐橙", search);
        assertProductList(search, "脐橙");

        // blank input does nothing: nothing opens, nothing is stored
        search("", search);
        // Blank input starts nothing and leaves the history at one entry.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(Arrays.asList("脐橙"), history(search));
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAtMostTenAndClears() throws Exception {
        Activity search = openSearch();
        // A repeated keyword is neither added nor moved: after 桃, 脐橙, 桃 the list is 脐橙, 桃, not 桃
        // first.
        for (String keyword : new String[]{"桃", "脐橙", "桃"}) {
            search(keyword, search);
        }
        assertEquals(Arrays.asList("脐橙", "桃"), history(search));
        // Nine more make 11; the cap of 10 drops the oldest, 桃, leaving 词9 on top and 脐橙 last.
        for (int i = 1; i <= 9; i++) {
            search("词" + i, search);
        }
        List<String> rows = history(search);
        assertEquals(10, rows.size());
        assertEquals("词9", rows.get(0));
        assertEquals("脐橙", rows.get(9));

        // a history row searches again with its keyword
        shadowOf(search).clearNextStartedActivities();
        ListView list = search.findViewById(R.id.history_list);
        // Row 9 holds 脐橙; clicking it searches again and also fills the input.
        list.performItemClick(list.getAdapter().getView(9, null, list), 9, 9);
        assertProductList(search, "脐橙");
        assertEquals("脐橙", ((EditText) search.findViewById(R.id.et_search)).getText().toString());

        search.findViewById(R.id.tv_clear).performClick();
        // Clearing empties the list, and a new instance is empty too, so the stored history was
        // cleared as well.
        idle(50);
        assertEquals(0, list.getAdapter().getCount());
        Activity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(0, ((ListView) again.findViewById(R.id.history_list)).getAdapter().getCount());
    }

    /** Opens the search screen from the home tab's search bar. */
    private static Activity openSearch() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.m_ll_center_content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the keyword and presses the keyboard's search action. */
    private static void search(String keyword, Activity search) {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(keyword);
        // Clearing after each search means the input's later text can only come from a history row
        // click.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
    }

    private static void assertProductList(Activity search, String keyword) {
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("keyWord"));
        assertEquals("", next.getStringExtra("commoTyPath"));
    }

    /** The history rows as shown, top first. */
    private static List<String> history(Activity search) {
        ListView list = search.findViewById(R.id.history_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.screen_search_name)).getText().toString());
        }
        return rows;
    }
}
