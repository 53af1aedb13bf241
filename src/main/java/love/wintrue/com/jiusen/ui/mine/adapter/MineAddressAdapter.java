/*
 * Shows a list of MineTakeAddress entries as address rows, each with name, phone and detail
 * address. The default address is marked by a checked box and red name and phone text. Rows are
 * reused through a ViewHolder kept as the row's tag. The adapter never changes the data itself:
 * taps on the default, edit and delete areas are sent as Messages to the Handler given at
 * construction, with the row position in arg1 and what set to 1, 3 and 2 in that order, and the
 * Handler's owner does the work.
 */
package love.wintrue.com.jiusen.ui.mine.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.MineTakeAddress;
import love.wintrue.com.jiusen.widget.area.AreaDBManager;

public class MineAddressAdapter extends CommonBaseAdapter<MineTakeAddress> {
	private BaseActivity activity;
	private Handler handler;
	private AreaDBManager areaDBManager;

	/**
	 * The activity is kept to read colour resources in getView, and the handler receives every row
	 * action.
	 */
	public MineAddressAdapter(BaseActivity activity, Handler handler) {
		super(activity);
		this.activity = activity;
		this.handler = handler;
		areaDBManager = AreaDBManager.getInstance();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// A new row is inflated only when the list has no recycled view to offer, and its
			// holder is stored as the tag so that later reuse skips the id lookups.
			convertView = mLayoutInflater.inflate(R.layout.adapter_mine_address_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A recycled row still shows the previous entry's checked box and red text, so both are
		// reset to the non-default look before this entry is applied.
		viewHolder.headerView.setVisibility(View.GONE);
		viewHolder.defaultCheckBox.setChecked(false);
		viewHolder.nameTv.setTextColor(activity.getResources().getColor(R.color.color_333333));
		viewHolder.phoneTv.setTextColor(activity.getResources().getColor(R.color.color_333333));

		viewHolder.nameTv.setText(getList().get(position).getReceiverName());
		viewHolder.phoneTv.setText(getList().get(position).getReceiverPhone());
		viewHolder.addressTv.setText(getList().get(position).getDetailAddress());

		viewHolder.headerView.setVisibility(View.VISIBLE);
		// isDefault is a string and must not be null; only the exact value "true" marks the
		// default entry, so "True" or "1" renders as a normal row.
		if (getList().get(position).getIsDefault().equals("true")) {
			viewHolder.defaultCheckBox.setChecked(true);
			viewHolder.nameTv.setTextColor(activity.getResources().getColor(R.color.color_f23030));
			viewHolder.phoneTv.setTextColor(activity.getResources().getColor(R.color.color_f23030));
			viewHolder.nameTv.setText(getList().get(position).getReceiverName());
			viewHolder.phoneTv.setText(getList().get(position).getReceiverPhone());

		} else {
			viewHolder.defaultCheckBox.setChecked(false);
		}

		// 默认
		viewHolder.defaultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listeners are replaced on every call, so a recycled row reports the position
				// it now shows. For example, a tap on the default area of row 4 sends what = 1 and
				// arg1 = 4.
				Message msg = new Message();
				msg.arg1 = position;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		// 编辑
		viewHolder.editView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what = 3 tells the handler to edit the entry at arg1.
				Message msg = new Message();
				msg.arg1 = position;
				msg.what = 3;
				handler.sendMessage(msg);
			}
		});

		// 删除
		viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// what = 2 tells the handler to delete the entry at arg1.
				Message msg = new Message();
				msg.arg1 = position;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	/**
	 * Holds the looked-up views of one row so that reuse does not search by id again; the fields
	 * are filled when the constructor runs.
	 */
	class ViewHolder {
		@Bind(R.id.mine_address_list_item_header)
		View headerView;
		@Bind(R.id.mine_address_list_item_name)
		TextView nameTv;
		@Bind(R.id.mine_address_list_item_phone)
		TextView phoneTv;
		@Bind(R.id.mine_address_list_item_address)
		TextView addressTv;
		@Bind(R.id.mine_address_list_item_default_ll)
		View defaultView;
		@Bind(R.id.mine_address_list_item_default_checkbox)
		CheckBox defaultCheckBox;
		@Bind(R.id.mine_address_list_item_edit_ll)
		View editView;
		@Bind(R.id.mine_address_list_item_delete_ll)
		View deleteView;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
