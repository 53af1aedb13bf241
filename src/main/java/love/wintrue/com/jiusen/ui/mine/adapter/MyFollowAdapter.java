/*
 * Shows the customers the user follows as list rows. Each row has an avatar, a name, up to four
 * badges, an area and a follower count. Rows are reused through a static ViewHolder kept as the
 * row's tag, and each call to getView rewrites every field it uses, so no state from an earlier
 * entry shows through. A tap or a long press on a row is sent to the Handler given at
 * construction, with what = 1 for a tap or what = 2 for a long press and the row position in arg1.
 */
package love.wintrue.com.jiusen.ui.mine.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleImageView;

public class MyFollowAdapter extends CommonBaseAdapter<CustomerBean> {
	private Activity activity;
	private Handler handler;

	public MyFollowAdapter(Activity activity, Handler handler) {
		// The base class receives the application instance, not the activity passed in, while the
		// activity is stored here on its own.
		super(MApplication.getInstance());
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * Replaces the stored activity reference; the handler stays as given at construction.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_myfollow_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The entry is read once and used for every field of the row.
		CustomerBean customerBean = getList().get(position);
		ImageUtil.displayImage(customerBean.getCustAvatarUrl(), holder.adapterMycollectlistImg);
		holder.adapterMyfollowName.setText(customerBean.getCustName());

		// TextUtils.equals accepts null, so a missing flag hides the badge instead of throwing.
		// For example, "1" shows the badge, while "0" or null hides it; the other three badges
		// follow the same rule.
		if (TextUtils.equals("1", customerBean.getRealNameAuth())) {
			holder.adapterMyfollowWdrzRen.setVisibility(View.VISIBLE);
		} else {
			holder.adapterMyfollowWdrzRen.setVisibility(View.GONE);
		}

		if (TextUtils.equals("1", customerBean.getAptitudeAuth())) {
			holder.adapterMyfollowWdrzZi.setVisibility(View.VISIBLE);
		} else {
			holder.adapterMyfollowWdrzZi.setVisibility(View.GONE);
		}

		if (TextUtils.equals("1", customerBean.getEnterpriseAuth())) {
			holder.adapterMyfollowWdrzQi.setVisibility(View.VISIBLE);
		} else {
			holder.adapterMyfollowWdrzQi.setVisibility(View.GONE);
		}

		if (TextUtils.equals("1", customerBean.getVipAuth())) {
			holder.adapterMyfollowWdrzV.setVisibility(View.VISIBLE);
		} else {
			holder.adapterMyfollowWdrzV.setVisibility(View.GONE);
		}

		// Every ">" separator is removed from the area path, so "A>B>C" shows as "ABC". The area
		// path must not be null.
		holder.adapterMyfollowAddress.setText(customerBean.getAreaPath().replace(">", ""));
		// The count is joined directly to the Chinese text meaning "people follow it", so a count
		// of 12 shows as "12人关注了它".
		holder.adapterMyfollowNum.setText(customerBean.getFollowerNum()+"人关注了它");
		// The follow button is hidden on every row of this list.
		holder.adapterMyfollowFollowbtn.setVisibility(View.GONE);

		// The listeners are set again on each call, so a recycled row reports its current
		// position. For example, a tap on row 3 sends what = 1 and arg1 = 3.
		holder.adapterMyfollowItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});

		holder.adapterMyfollowItem.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// what = 2 tells the handler that the row at arg1 was long-pressed.
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = position;
				handler.sendMessage(msg);
				// The long press is handled: on release the click listener does not run.
				return true;
			}
		});

		return convertView;
	}

	/**
	 * Being static, the holder keeps no reference to the adapter, and its fields are filled when
	 * the constructor runs.
	 */
	static class ViewHolder {
		@Bind(R.id.adapter_mycollectlist_img)
		CircleImageView adapterMycollectlistImg;
		@Bind(R.id.adapter_myfollow_name)
		TextView adapterMyfollowName;
		@Bind(R.id.adapter_myfollow_wdrz_ren)
		ImageView adapterMyfollowWdrzRen;
		@Bind(R.id.adapter_myfollow_wdrz_zi)
		ImageView adapterMyfollowWdrzZi;
		@Bind(R.id.adapter_myfollow_wdrz_qi)
		ImageView adapterMyfollowWdrzQi;
		@Bind(R.id.adapter_myfollow_wdrz_v)
		ImageView adapterMyfollowWdrzV;
		@Bind(R.id.adapter_myfollow_address)
		TextView adapterMyfollowAddress;
		@Bind(R.id.adapter_myfollow_num)
		TextView adapterMyfollowNum;
		@Bind(R.id.adapter_myfollow_followbtn)
		TextView adapterMyfollowFollowbtn;
		@Bind(R.id.adapter_myfollow_right_arrow)
		ImageView adapterMyfollowRightArrow;
		@Bind(R.id.adapter_myfollow_item)
		RelativeLayout adapterMyfollowItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
