/*
 * Renders one review per row: the reviewer's name and avatar, a rating icon and label chosen by
 * the comment type code, the review text, up to three attached photos, a creation time and a
 * purchase count. Items come from getList() of CommonBaseAdapter. Row views are recycled through a
 * ViewHolder stored in each view's tag. Every field of a reused row is set again on each call
 * except the rating views, which change only for known codes.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.EvaluateListItemBean;
import love.wintrue.com.jiusen.utils.DateUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;

public class EvaluateAdapter extends CommonBaseAdapter<EvaluateListItemBean> {

    private Activity activity;
    /**
     * Holds the item of the latest getView call; it is overwritten for each row and means
     * something only during that call.
     */
    private EvaluateListItemBean evaluateListItemBean;
    private Handler handler;

    /**
     * Gives the base adapter the application instance and keeps the activity in its own field,
     * which setActivity can replace.
     */
    public EvaluateAdapter(Activity context){
        super(MApplication.getInstance());
        this.activity = context;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated without a parent and gets a fresh holder in its tag; a reused row
        // takes the holder back from the tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_evaluate_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        evaluateListItemBean = getList().get(position);

        viewHolder.evaluateName.setText(evaluateListItemBean.getCustomer().getCustName());
        ImageUtil.displayImage(evaluateListItemBean.getCustomer().getCustAvatarUrl(), viewHolder.evaluateUserImg);
        // Code "0" is a good review, "1" middle and "2" bad. Any other code sets neither icon nor
        // label, so a reused row keeps the previous row's values.
        if (TextUtils.equals("0", evaluateListItemBean.getCommentType())){
            viewHolder.evaluateNameImgType.setBackgroundResource(R.drawable.icon_haopin);
            viewHolder.evaluateNameReplyType.setText("好评");
        }else if (TextUtils.equals("1", evaluateListItemBean.getCommentType())){
            viewHolder.evaluateNameImgType.setBackgroundResource(R.drawable.icon_zhongpin);
            viewHolder.evaluateNameReplyType.setText("中评");
        }else if (TextUtils.equals("2", evaluateListItemBean.getCommentType())){
            viewHolder.evaluateNameImgType.setBackgroundResource(R.drawable.icon_chapin);
            viewHolder.evaluateNameReplyType.setText("差评");
        }
        viewHolder.evaluateNameReplyContent.setText(evaluateListItemBean.getCommentDetails());
        // Each photo slot shows only for a non-empty URL. The GONE branch is needed because a
        // recycled row may still show an earlier item's image.
        if (!TextUtils.isEmpty(evaluateListItemBean.getAttachPath1Url())) {
            ImageUtil.displayImage(evaluateListItemBean.getAttachPath1Url(), viewHolder.evaluateNameImgProduct1);
            viewHolder.evaluateNameImgProduct1.setVisibility(View.VISIBLE);
        }else viewHolder.evaluateNameImgProduct1.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(evaluateListItemBean.getAttachPath2Url())) {
            ImageUtil.displayImage(evaluateListItemBean.getAttachPath2Url(), viewHolder.evaluateNameImgProduct2);
            viewHolder.evaluateNameImgProduct2.setVisibility(View.VISIBLE);
        }else viewHolder.evaluateNameImgProduct2.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(evaluateListItemBean.getAttachPath3Url())) {
            ImageUtil.displayImage(evaluateListItemBean.getAttachPath3Url(), viewHolder.evaluateNameImgProduct3);
            viewHolder.evaluateNameImgProduct3.setVisibility(View.VISIBLE);
        }else viewHolder.evaluateNameImgProduct3.setVisibility(View.GONE);

        // The creation stamp is turned into display text by DateUtil.stampToDate; an empty stamp
        // hides the time view.
        if (!TextUtils.isEmpty(evaluateListItemBean.getCreatDate())){
            viewHolder.evaluateItemTime.setText(DateUtil.stampToDate(evaluateListItemBean.getCreatDate()));
            viewHolder.evaluateItemTime.setVisibility(View.VISIBLE);
        }else viewHolder.evaluateItemTime.setVisibility(View.GONE);

        // The count is appended to the label as is; for a count of 2 the text ends in "2".
        viewHolder.productdetailFollowBuyNum.setText("购买数量：×\ufe0f" + evaluateListItemBean.getCommoNum());

        return convertView;
    }

    /**
     * Holds the eleven views of one review row; the adapter keeps it in the row's tag so a reused
     * row skips the lookups.
     */
    static class ViewHolder{

        @Bind(R.id.evaluate_user_img)
        ImageView evaluateUserImg;
        @Bind(R.id.evaluate_name)
        TextView evaluateName;
        @Bind(R.id.evaluate_name_img_type)
        ImageView evaluateNameImgType;
        @Bind(R.id.evaluate_name_reply_type)
        TextView evaluateNameReplyType;
        @Bind(R.id.evaluate_name_reply_content)
        TextView evaluateNameReplyContent;
        @Bind(R.id.evaluate_name_img_product1)
        ImageView evaluateNameImgProduct1;
        @Bind(R.id.evaluate_name_img_product2)
        ImageView evaluateNameImgProduct2;
        @Bind(R.id.evaluate_name_img_product3)
        ImageView evaluateNameImgProduct3;
        @Bind(R.id.evaluate_item_time)
        TextView evaluateItemTime;
        @Bind(R.id.productdetail_follow_buy_num)
        TextView productdetailFollowBuyNum;
        @Bind(R.id.adapter_myfollow_item)
        LinearLayout adapterMyfollowItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
