/*
 * Attaches the views of an EvalueateListAcitivty to its fields and sends its five tab clicks to
 * the activity, acting as a ButterKnife view binder. bind looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it on the target. The five tab
 * views also get a click listener that forwards to target.onViewClicked. unbind clears the same
 * eight fields, so the activity keeps no view references afterward.
 */
package love.wintrue.com.jiusen.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class EvalueateListAcitivty$$ViewBinder<T extends EvalueateListAcitivty>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If the layout lacks one of these ids, findRequiredView throws and
     * uses the description string to name the field, so binding stops partway and only the earlier
     * fields are set. The single view local is reused for each lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_action_bar, "field 'commonActionBar'");
        target.commonActionBar = finder.castView(view, R.id.common_action_bar, "field 'commonActionBar'");
        view = finder.findRequiredView(source, R.id.evaluatelist_table, "field 'evaluatelistTable'");
        target.evaluatelistTable = finder.castView(view, R.id.evaluatelist_table, "field 'evaluatelistTable'");
        view = finder.findRequiredView(source, R.id.activity_evaluate_view, "field 'activityEvaluateView'");
        target.activityEvaluateView = finder.castView(view, R.id.activity_evaluate_view, "field 'activityEvaluateView'");
        view = finder.findRequiredView(source, R.id.evaluate_tab1, "field 'evaluateTab1' and method 'onViewClicked'");
        target.evaluateTab1 = finder.castView(view, R.id.evaluate_tab1, "field 'evaluateTab1'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onViewClicked once. All five tabs share that one
        // handler, which tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_tab2, "field 'evaluateTab2' and method 'onViewClicked'");
        target.evaluateTab2 = finder.castView(view, R.id.evaluate_tab2, "field 'evaluateTab2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_tab3, "field 'evaluateTab3' and method 'onViewClicked'");
        target.evaluateTab3 = finder.castView(view, R.id.evaluate_tab3, "field 'evaluateTab3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_tab4, "field 'evaluateTab4' and method 'onViewClicked'");
        target.evaluateTab4 = finder.castView(view, R.id.evaluate_tab4, "field 'evaluateTab4'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_tab5, "field 'evaluateTab5' and method 'onViewClicked'");
        target.evaluateTab5 = finder.castView(view, R.id.evaluate_tab5, "field 'evaluateTab5'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set. After this, the target must not touch these views until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.commonActionBar = null;
        target.evaluatelistTable = null;
        target.activityEvaluateView = null;
        target.evaluateTab1 = null;
        target.evaluateTab2 = null;
        target.evaluateTab3 = null;
        target.evaluateTab4 = null;
        target.evaluateTab5 = null;
    }
}
