/*
 * Connects the address list screen's views for ButterKnife. bind looks up the action bar, the
 * pull-to-refresh list and the add button by id, assigns the first two to the activity's fields
 * and routes add-button taps to the activity's onClick. unbind clears the two fields.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

/** 地址列表页面视图绑定器 */
public class MineAddressListActivity$$ViewBinder<T extends MineAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.common_action_bar,"field 'actionBar'");
    target.actionBar=finder.castView(view,R.id.common_action_bar,"field 'actionBar'");
    view = finder.findRequiredView(source,R.id.mine_address_list_view,"field 'listView'");
    target.listView=finder.castView(view,R.id.mine_address_list_view,"field 'listView'");
    view = finder.findRequiredView(source,R.id.mine_address_list_add,"method 'onClick'");
    // Taps pass through ButterKnife's debouncing listener before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view){
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionBar = null;
    target.listView = null;
  }
}
