/*
 * Adapter that draws each BankBean in the CommonBaseAdapter list as a row with the bank name and,
 * when there is one, the card number. Rows are reused through a ViewHolder kept in the view's tag.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.BankBean;

/**
 * Receipt accounts of the bottom dialog: bank name, and the card number when there is one (the
 * appended "其它" entry has none). Row taps go to the list's item listener.
 */
public class BankListdapter extends CommonBaseAdapter<BankBean> {

    public BankListdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; its ViewHolder goes into the tag
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.screen_bank_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankBean bankBean = getList().get(position);
        holder.name.setText(bankBean.getBankName());
        // A null or empty card number hides the number view; both branches set visibility because
        // a recycled row may be in either state.
        if (TextUtils.isEmpty(bankBean.getBankCardNumber())) {
            holder.number.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            holder.number.setText(bankBean.getBankCardNumber());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView number;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.screen_bank_name);
            number = (TextView) view.findViewById(R.id.screen_bank_number);
        }
    }
}
