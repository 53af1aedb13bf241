/*
 * Copies the views of one followed-customer row into a MyFollowAdapter.ViewHolder and releases
 * them again. When the holder's constructor calls ButterKnife.bind, ButterKnife finds this class
 * by its name and runs bind, which looks up eleven views by resource id and casts each one to the
 * type of the matching holder field. unbind sets those eleven fields back to null.
 */
package love.wintrue.com.jiusen.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.CircleImageView;

public class MyFollowAdapter$ViewHolder$$ViewBinder<T extends MyFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in field order, and each is required. The first id missing from the layout
   * stops the bind with the quoted field description, and the fields before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_mycollectlist_img, "field 'adapterMycollectlistImg'");
    // The avatar field is a CircleImageView, so the view under this id must be that class or a
    // subclass, or castView fails with the field description.
    target.adapterMycollectlistImg = finder.castView(view, R.id.adapter_mycollectlist_img, "field 'adapterMycollectlistImg'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_name, "field 'adapterMyfollowName'");
    target.adapterMyfollowName = finder.castView(view, R.id.adapter_myfollow_name, "field 'adapterMyfollowName'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_ren, "field 'adapterMyfollowWdrzRen'");
    // These four lookups fill the badge image views whose visibility MyFollowAdapter sets from the
    // customer's flags.
    target.adapterMyfollowWdrzRen = finder.castView(view, R.id.adapter_myfollow_wdrz_ren, "field 'adapterMyfollowWdrzRen'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_zi, "field 'adapterMyfollowWdrzZi'");
    target.adapterMyfollowWdrzZi = finder.castView(view, R.id.adapter_myfollow_wdrz_zi, "field 'adapterMyfollowWdrzZi'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_qi, "field 'adapterMyfollowWdrzQi'");
    target.adapterMyfollowWdrzQi = finder.castView(view, R.id.adapter_myfollow_wdrz_qi, "field 'adapterMyfollowWdrzQi'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_wdrz_v, "field 'adapterMyfollowWdrzV'");
    target.adapterMyfollowWdrzV = finder.castView(view, R.id.adapter_myfollow_wdrz_v, "field 'adapterMyfollowWdrzV'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_address, "field 'adapterMyfollowAddress'");
    target.adapterMyfollowAddress = finder.castView(view, R.id.adapter_myfollow_address, "field 'adapterMyfollowAddress'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_num, "field 'adapterMyfollowNum'");
    target.adapterMyfollowNum = finder.castView(view, R.id.adapter_myfollow_num, "field 'adapterMyfollowNum'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_followbtn, "field 'adapterMyfollowFollowbtn'");
    // The follow button is bound as a TextView even though the adapter only hides it.
    target.adapterMyfollowFollowbtn = finder.castView(view, R.id.adapter_myfollow_followbtn, "field 'adapterMyfollowFollowbtn'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
    target.adapterMyfollowRightArrow = finder.castView(view, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
    // The row's root layout is cast to RelativeLayout; the adapter puts its tap and long-press
    // listeners on it.
    target.adapterMyfollowItem = finder.castView(view, R.id.adapter_myfollow_item, "field 'adapterMyfollowItem'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer keeps the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.adapterMycollectlistImg = null;
    target.adapterMyfollowName = null;
    target.adapterMyfollowWdrzRen = null;
    target.adapterMyfollowWdrzZi = null;
    target.adapterMyfollowWdrzQi = null;
    target.adapterMyfollowWdrzV = null;
    target.adapterMyfollowAddress = null;
    target.adapterMyfollowNum = null;
    target.adapterMyfollowFollowbtn = null;
    target.adapterMyfollowRightArrow = null;
    target.adapterMyfollowItem = null;
  }
}
