/*
 * Connects each of the six views in a message row to its field in a MessageListAdapter.ViewHolder,
 * and later clears those fields. bind looks up every view by id in the source and casts it to the
 * field's type. ButterKnife's findRequiredView throws if an id is absent, so the layout must
 * contain all six ids. unbind sets the same six fields to null, and afterwards the holder no
 * longer refers to the row's views.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the six views in a fixed order. Each lookup passes a description string that ButterKnife
   * uses only in its error message when that view cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target comes from the field's declared type, which here is CircleImageView. A view
    // of another class under this id fails in castView, not at the later setText or image call.
    view = finder.findRequiredView(source, R.id.adapter_message_img, "field 'adapterMessageImg'");
    target.adapterMessageImg = finder.castView(view, R.id.adapter_message_img, "field 'adapterMessageImg'");
    view = finder.findRequiredView(source, R.id.adapter_message_name, "field 'adapterMessageName'");
    target.adapterMessageName = finder.castView(view, R.id.adapter_message_name, "field 'adapterMessageName'");
    view = finder.findRequiredView(source, R.id.adapter_message_time, "field 'adapterMessageTime'");
    target.adapterMessageTime = finder.castView(view, R.id.adapter_message_time, "field 'adapterMessageTime'");
    view = finder.findRequiredView(source, R.id.adapter_message_ordernum, "field 'adapterMessageOrdernum'");
    target.adapterMessageOrdernum = finder.castView(view, R.id.adapter_message_ordernum, "field 'adapterMessageOrdernum'");
    view = finder.findRequiredView(source, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
    target.adapterMyfollowRightArrow = finder.castView(view, R.id.adapter_myfollow_right_arrow, "field 'adapterMyfollowRightArrow'");
    view = finder.findRequiredView(source, R.id.adapter_message_item, "field 'adapterMessageItem'");
    target.adapterMessageItem = finder.castView(view, R.id.adapter_message_item, "field 'adapterMessageItem'");
  }

  /**
   * Clears exactly the fields that bind set, so after this call any use of the holder's views
   * gives a null reference.
   */
  @Override public void unbind(T target) {
    target.adapterMessageImg = null;
    target.adapterMessageName = null;
    target.adapterMessageTime = null;
    target.adapterMessageOrdernum = null;
    target.adapterMyfollowRightArrow = null;
    target.adapterMessageItem = null;
  }
}
