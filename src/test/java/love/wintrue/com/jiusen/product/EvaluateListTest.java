/*
 * Tests the evaluation list that a loaded product page opens, for item 30001. Every expected value
 * is fetched live from commodity/commoComments/list with the same filter, page 1 and size 20, so
 * the tests follow the seeded data instead of fixed rows. types renders each adapter row after the
 * headers and reads its type label, and expected maps the server's commentType values through
 * LABELS, so both sides become lists of labels that can be compared as strings. Clicking, opening
 * and reading text reuse ProductDetailTest's helpers.
 */
package love.wintrue.com.jiusen.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static love.wintrue.com.jiusen.product.ProductDetailTest.click;
import static love.wintrue.com.jiusen.product.ProductDetailTest.open;
import static love.wintrue.com.jiusen.product.ProductDetailTest.text;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.EvaluateListItemBean;
import love.wintrue.com.jiusen.ui.home.EvalueateListAcitivty;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;

/** The evaluation list the product page opens: labels with counts, and each tab's filter. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateListTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    /**
     * Indexed by commentType: "0" is good, "1" is medium, "2" is bad. Any other value would throw
     * ArrayIndexOutOfBoundsException in expected.
     */
    private static final String[] LABELS = {"好评", "中评", "差评"};

    @Test
    public void evaluateBlockOpensListWithCountedTabsAndAllRows() throws Exception {
        EvalueateListAcitivty a = list(open("30001"));
        // The unfiltered answer gives the counts shown in the tab labels.
        JSONObject n = server("", "").getJSONObject("commentNum");
        assertEquals("全部(" + n.getString("commentTotal") + ")", text(a, R.id.evaluate_tab1));
        assertEquals("好评(" + n.getString("goodCommentNum") + ")", text(a, R.id.evaluate_tab2));
        assertEquals("中评(" + n.getString("mediumCommentNum") + ")", text(a, R.id.evaluate_tab3));
        assertEquals("差评(" + n.getString("badCommentNum") + ")", text(a, R.id.evaluate_tab4));
        assertEquals("带图(" + n.getString("hasPicCommentNum") + ")", text(a, R.id.evaluate_tab5));
        // With no filter the list shows every row from the unfiltered answer.
        assertEquals(expected("", ""), types(a).toString());

        // a row view reused from an evaluation that came without its date shows the next one's date
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.activity_evaluate_view)).getRefreshableView();
        // Adapter positions include the header views, so the first evaluation sits after them.
        int first = list.getHeaderViewsCount();
        ((EvaluateListItemBean) list.getAdapter().getItem(first)).setCreatDate("");
        View row = list.getAdapter().getView(first, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.evaluate_item_time).getVisibility());
        row = list.getAdapter().getView(first + 1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.evaluate_item_time).getVisibility());
    }

    @Test
    public void eachTabSendsItsTypeOrPictureFilter() throws Exception {
        EvalueateListAcitivty a = list(open("30001"));
        // The tabs map in order: good sends commentType 0, medium sends 1, bad sends 2, and the
        // picture tab sends hasPic 1 with no type.
        tab(a, R.id.evaluate_tab2, expected("0", ""));
        tab(a, R.id.evaluate_tab3, expected("1", ""));
        tab(a, R.id.evaluate_tab4, expected("2", ""));
        tab(a, R.id.evaluate_tab5, expected("", "1"));
        // The selected tab's text turns white.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.evaluate_tab5)).getCurrentTextColor());
        // Going back to the first tab clears both filters again.
        tab(a, R.id.evaluate_tab1, expected("", ""));
    }

    private static EvalueateListAcitivty list(ProductDetailActivity detail) throws Exception {
        click(detail, R.id.productdetail_evaluate_ll);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EvalueateListAcitivty.class.getName(), intent.getComponent().getClassName());
        // The product id is handed on to the list unchanged.
        assertEquals("30001", intent.getStringExtra("commoId"));
        final EvalueateListAcitivty a = Robolectric.buildActivity(EvalueateListAcitivty.class, intent).setup().get();
        // The list is returned only once at least one row has been drawn.
        AppTestSupport.idleUntil("list", () -> types(a).size() > 0);
        return a;
    }

    /** Clicks a tab and waits for the rows' type labels to be the server's rows for that filter. */
    private static void tab(EvalueateListAcitivty a, int id, String expected) throws Exception {
        click(a, id);
        // Lists are compared by their string form, for example "[好评, 差评]".
        AppTestSupport.idleUntil("tab rows " + expected, () -> types(a).toString().equals(expected));
    }

    private static JSONObject server(String commentType, String hasPic) throws Exception {
        // A null token asks for the comments without a logged-in user.
        return AppTestSupport.post("commodity/commoComments/list", null, "commoId", "30001",
                "commentType", commentType, "hasPic", hasPic, "page", "1", "size", "20");
    }

    /** The server's rows for a filter, as the type labels a row shows. */
    private static String expected(String commentType, String hasPic) throws Exception {
        List<String> out = new ArrayList<>();
        for (Object row : server(commentType, hasPic).getJSONArray("list")) {
            out.add(LABELS[Integer.parseInt(((JSONObject) row).getString("commentType"))]);
        }
        return out.toString();
    }

    /** The type label of each row, as the list draws it (the pull-to-refresh header row skipped). */
    private static List<String> types(EvalueateListAcitivty a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.activity_evaluate_view)).getRefreshableView();
        List<String> out = new ArrayList<>();
        // The adapter's count includes the header views, so the loop starts after them.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView inflates every row fresh, so no label carries over
            // from a reused view.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.evaluate_name_reply_type)).getText().toString());
        }
        return out;
    }
}
