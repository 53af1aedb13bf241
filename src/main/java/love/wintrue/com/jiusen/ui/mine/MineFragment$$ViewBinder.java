/*
 * Copies views out of an inflated layout into a MineFragment's fields and sends its clickable rows
 * to the fragment's single click handler. bind looks up each id in the source, casts the view to
 * the field's declared type and stores it. For the twelve ids that MineFragment lists in its
 * @OnClick annotation, bind also installs a debounced listener that forwards the clicked view to
 * onViewClicked, which branches on the view's id. unbind clears every field that bind set, so the
 * two must list the same fields.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

/**
 * The target's fields are package-private, so this class must stay in MineFragment's package to
 * assign them.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener reaches the fragment through the final
    // target parameter, not through this variable, so reassigning it after a listener is installed
    // does not change what that listener calls.
    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description when the id
    // is absent from the source. Every id below must therefore exist in the inflated layout; the
    // description only feeds that error message.
    view = finder.findRequiredView(source, R.id.mine_user_img, "field 'mineUserImg'");
    // castView hands back the found view as the field's declared type. If the layout holds a
    // different widget class under this id, for example a plain ImageView instead of a
    // CircleImageView, this line throws.
    target.mineUserImg = finder.castView(view, R.id.mine_user_img, "field 'mineUserImg'");
    view = finder.findRequiredView(source, R.id.mine_user_name, "field 'mineUserName'");
    target.mineUserName = finder.castView(view, R.id.mine_user_name, "field 'mineUserName'");
    view = finder.findRequiredView(source, R.id.mine_xx1, "field 'mineXx1'");
    target.mineXx1 = finder.castView(view, R.id.mine_xx1, "field 'mineXx1'");
    view = finder.findRequiredView(source, R.id.mine_xx2, "field 'mineXx2'");
    target.mineXx2 = finder.castView(view, R.id.mine_xx2, "field 'mineXx2'");
    view = finder.findRequiredView(source, R.id.mine_xx3, "field 'mineXx3'");
    target.mineXx3 = finder.castView(view, R.id.mine_xx3, "field 'mineXx3'");
    view = finder.findRequiredView(source, R.id.mine_user_role, "field 'mineUserRole'");
    target.mineUserRole = finder.castView(view, R.id.mine_user_role, "field 'mineUserRole'");
    // The description names both the field and the handler because this id is used twice: it is
    // stored in mineUserInfoBtn and it gets a click listener.
    view = finder.findRequiredView(source, R.id.mine_user_info_btn, "field 'mineUserInfoBtn' and method 'onViewClicked'");
    target.mineUserInfoBtn = finder.castView(view, R.id.mine_user_info_btn, "field 'mineUserInfoBtn'");
    // The debouncing listener runs doClick for a click and then ignores further clicks until the
    // main thread runs the re-enable task that click posted. The flag is shared by all such
    // listeners, so a quick double tap on one row, or taps on two rows, starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the twelve rows apart by
        // getId.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_dfk_hint, "field 'mineOrderDfkHint'");
    target.mineOrderDfkHint = finder.castView(view, R.id.mine_order_dfk_hint, "field 'mineOrderDfkHint'");
    view = finder.findRequiredView(source, R.id.mine_order_dfk_img, "field 'mineOrderDfkImg'");
    // The order badge fields are declared as plain View, so the found view is stored without
    // castView; view, view2 and view3 below work the same way.
    target.mineOrderDfkImg = view;
    view = finder.findRequiredView(source, R.id.mine_order_dfk_rl, "field 'mineOrderDfkRl' and method 'onViewClicked'");
    target.mineOrderDfkRl = finder.castView(view, R.id.mine_order_dfk_rl, "field 'mineOrderDfkRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_dfh_img, "field 'mineOrderDfhImg'");
    target.mineOrderDfhImg = view;
    view = finder.findRequiredView(source, R.id.mine_order_dfh_rl, "field 'mineOrderDfhRl' and method 'onViewClicked'");
    target.mineOrderDfhRl = finder.castView(view, R.id.mine_order_dfh_rl, "field 'mineOrderDfhRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_dsh_img, "field 'mineOrderDshImg'");
    target.mineOrderDshImg = view;
    view = finder.findRequiredView(source, R.id.mine_order_dsh_rl, "field 'mineOrderDshRl' and method 'onViewClicked'");
    target.mineOrderDshRl = finder.castView(view, R.id.mine_order_dsh_rl, "field 'mineOrderDshRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_ywc_img, "field 'mineOrderYwcImg'");
    target.mineOrderYwcImg = view;
    view = finder.findRequiredView(source, R.id.mine_order_ywc_rl, "field 'mineOrderYwcRl' and method 'onViewClicked'");
    target.mineOrderYwcRl = finder.castView(view, R.id.mine_order_ywc_rl, "field 'mineOrderYwcRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_all_img, "field 'mineOrderAllImg'");
    target.mineOrderAllImg = view;
    view = finder.findRequiredView(source, R.id.mine_order_all_rl, "field 'mineOrderAllRl' and method 'onViewClicked'");
    target.mineOrderAllRl = finder.castView(view, R.id.mine_order_all_rl, "field 'mineOrderAllRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_header_fl, "field 'mineHeaderFl'");
    target.mineHeaderFl = finder.castView(view, R.id.mine_header_fl, "field 'mineHeaderFl'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.mine_wdrz_ren, "field 'mineWdrzRen'");
    target.mineWdrzRen = finder.castView(view, R.id.mine_wdrz_ren, "field 'mineWdrzRen'");
    view = finder.findRequiredView(source, R.id.mine_wdrz_zi, "field 'mineWdrzZi'");
    target.mineWdrzZi = finder.castView(view, R.id.mine_wdrz_zi, "field 'mineWdrzZi'");
    view = finder.findRequiredView(source, R.id.mine_wdrz_qi, "field 'mineWdrzQi'");
    target.mineWdrzQi = finder.castView(view, R.id.mine_wdrz_qi, "field 'mineWdrzQi'");
    view = finder.findRequiredView(source, R.id.mine_wdrz_v, "field 'mineWdrzV'");
    target.mineWdrzV = finder.castView(view, R.id.mine_wdrz_v, "field 'mineWdrzV'");
    // The view with id mine_wdrz_ll is stored in mineWdrzLl. Clicks are dispatched by id, so the
    // field name does not affect routing.
    view = finder.findRequiredView(source, R.id.mine_wdrz_ll, "field 'mineWdrzLl' and method 'onViewClicked'");
    target.mineWdrzLl = finder.castView(view, R.id.mine_wdrz_ll, "field 'mineWdrzLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_shxx_ll, "field 'mineShxxLl' and method 'onViewClicked'");
    target.mineShxxLl = finder.castView(view, R.id.mine_shxx_ll, "field 'mineShxxLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.mine_kfdh_tv, "field 'mineKfdhTv'");
    target.mineKfdhTv = finder.castView(view, R.id.mine_kfdh_tv, "field 'mineKfdhTv'");
    view = finder.findRequiredView(source, R.id.mine_lxkf_ll, "field 'mineLxkfLl' and method 'onViewClicked'");
    target.mineLxkfLl = finder.castView(view, R.id.mine_lxkf_ll, "field 'mineLxkfLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_wdwq_ll, "field 'mineWdwqLl' and method 'onViewClicked'");
    target.mineWdwqLl = finder.castView(view, R.id.mine_wdwq_ll, "field 'mineWdwqLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.mine_sz_ll, "field 'mineSzLl' and method 'onViewClicked'");
    target.mineSzLl = finder.castView(view, R.id.mine_sz_ll, "field 'mineSzLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.mine_wdgz_ll, "field 'mineWdgzLl' and method 'onViewClicked'");
    target.mineWdgzLl = finder.castView(view, R.id.mine_wdgz_ll, "field 'mineWdgzLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_userinfo, "field 'mineUserinfo'");
    target.mineUserinfo = finder.castView(view, R.id.mine_userinfo, "field 'mineUserinfo'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.mine_username_ll, "field 'mineUsernameLl'");
    target.mineUsernameLl = finder.castView(view, R.id.mine_username_ll, "field 'mineUsernameLl'");
  }

  /**
   * Must run only after bind. It leaves the click listeners attached, and code in MineFragment
   * that touches these fields after this call and before the next bind gets a
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    // The field order mirrors bind. A field added to bind needs a matching line here, or it keeps
    // referencing the old view after unbind.
    target.mineUserImg = null;
    target.mineUserName = null;
    target.mineXx1 = null;
    target.mineXx2 = null;
    target.mineXx3 = null;
    target.mineUserRole = null;
    target.mineUserInfoBtn = null;
    target.mineOrderDfkHint = null;
    target.mineOrderDfkImg = null;
    target.mineOrderDfkRl = null;
    target.mineOrderDfhImg = null;
    target.mineOrderDfhRl = null;
    target.mineOrderDshImg = null;
    target.mineOrderDshRl = null;
    target.mineOrderYwcImg = null;
    target.mineOrderYwcRl = null;
    target.mineOrderAllImg = null;
    target.mineOrderAllRl = null;
    target.mineHeaderFl = null;
    target.textView2 = null;
    target.mineWdrzRen = null;
    target.mineWdrzZi = null;
    target.mineWdrzQi = null;
    target.mineWdrzV = null;
    target.mineWdrzLl = null;
    target.mineShxxLl = null;
    target.view = null;
    target.textView8 = null;
    target.mineKfdhTv = null;
    target.mineLxkfLl = null;
    target.mineWdwqLl = null;
    target.view2 = null;
    target.textView12 = null;
    target.mineSzLl = null;
    target.activityMain = null;
    target.mineWdgzLl = null;
    target.mineUserinfo = null;
    target.view3 = null;
    target.mineUsernameLl = null;
  }
}
