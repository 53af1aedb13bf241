/*
 * Binds the second guide screen's name field, identity grid, action bar, submit button and purpose
 * label from the given source into the activity. Clicks on the submit button go to the no-argument
 * onViewClicked. unbind nulls the same five fields.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class RegitGuideSecendActivity$$ViewBinder<T extends RegitGuideSecendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registguide2_edit, "field 'registguide2Edit'");
    target.registguide2Edit = finder.castView(view, R.id.registguide2_edit, "field 'registguide2Edit'");
    view = finder.findRequiredView(source, R.id.registguide2_gridView, "field 'registguide2GridView'");
    target.registguide2GridView = finder.castView(view, R.id.registguide2_gridView, "field 'registguide2GridView'");
    view = finder.findRequiredView(source, R.id.title_actionbar_registguide2, "field 'titleActionbarRegistguide2'");
    target.titleActionbarRegistguide2 = finder.castView(view, R.id.title_actionbar_registguide2, "field 'titleActionbarRegistguide2'");
    // Because the listener is a DebouncingOnClickListener, clicks that arrive before it re-enables
    // itself on the main thread are ignored, so a quick double tap leads to one submit call.
    view = finder.findRequiredView(source, R.id.registguide2_btn, "field 'registguide2Btn' and method 'onViewClicked'");
    target.registguide2Btn = finder.castView(view, R.id.registguide2_btn, "field 'registguide2Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // As with the other ids, findRequiredView fails if registguide_purpose is missing, so all five
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.registguide_purpose, "field 'registguidePurpose'");
    target.registguidePurpose = finder.castView(view, R.id.registguide_purpose, "field 'registguidePurpose'");
  }

  @Override public void unbind(T target) {
    target.registguide2Edit = null;
    target.registguide2GridView = null;
    target.titleActionbarRegistguide2 = null;
    target.registguide2Btn = null;
    target.registguidePurpose = null;
  }
}
