/*
 * Fills the rows of a message list from MessageBean items and sends a tap either to a RongIM
 * private chat or to a web page of messages. getView reuses a recycled row by taking its
 * ViewHolder from the view's tag, then fills the row in one of two ways. A NotifyReadStatus of
 * exactly "2" means a chat row. Any other value, null included, means a notice row. The row's
 * click listener captures that row's bean and checks the same status when tapped, so it takes the
 * same branch that chose the display.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.MessageBean;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DateUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleImageView;

public class MessageListAdapter extends CommonBaseAdapter<MessageBean> {

    /**
     * Overwritten by every getView call, so it holds the bean of the row most recently bound, not
     * of any particular row.
     */
    private MessageBean messageBean;
    private Handler handler;
    private Activity activity;
    /**
     * The base class gets the application context. The activity is kept separately because
     * starting a chat or a page needs it.
     */
    public MessageListAdapter(Activity activity, Handler handler) {
        super(MApplication.getInstance());
        this.activity = activity;
        this.handler = handler;
    }
    /**
     * Click listeners read this field when the tap happens, not when the row was bound, so a
     * replacement also affects rows already on screen.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent. The holder is stored in the tag so that a recycled view
            // skips the id lookups.
            convertView = mLayoutInflater.inflate(R.layout.adapter_message_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        messageBean = getList().get(position);
        // TextUtils.equals accepts null, so a bean with no status falls into the notice branch
        // instead of throwing.
        if(TextUtils.equals("2",messageBean.getNotifyReadStatus())){
            // For chat rows the bean's fields take other roles: notifyContent is loaded as the
            // avatar image, notifyId is shown as the name and msg as the second line.
            ImageUtil.displayImage(messageBean.getNotifyContent(), holder.adapterMessageImg);
            holder.adapterMessageName.setText(messageBean.getNotifyId());
            holder.adapterMessageOrdernum.setText(messageBean.getMsg());
            // The time text comes from DateUtil with a month/day, 24-hour pattern, the same
            // pattern the notice branch uses.
            holder.adapterMessageTime.setText(DateUtil.getTimeState(messageBean.getCreatedDate(), "M月d日 HH:mm"));
        }else{
            // A notice row shows the layout's own name and picture, not a recycled chat row's.
            holder.adapterMessageName.setText("消息");
            ImageUtil.displayImage(null, holder.adapterMessageImg, R.drawable.icon_user);
            // Both cases set the text, so a recycled row never keeps the previous item's order
            // number. A null or empty order id gives an empty line.
            if (TextUtils.isEmpty(messageBean.getOrderId())) {
                holder.adapterMessageOrdernum.setText("");
            } else {
                holder.adapterMessageOrdernum.setText("订单号：" + (messageBean.getOrderId()));
            }
            holder.adapterMessageTime.setText(DateUtil.getTimeState(messageBean.getCreatedDate(), "M月d日 HH:mm"));
        }
        // Read by the listener instead of the messageBean field, which later getView calls would
        // have moved to another row.
        final MessageBean clickedMessageBean = messageBean;
        holder.adapterMessageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals("2",clickedMessageBean.getNotifyReadStatus())){
                    // The user info is pushed to RongIM only when the current user has a non-empty
                    // icon, since the icon string is parsed as the portrait URI. In that case the
                    // info is also attached to outgoing messages.
                    if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getIcon())){
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(  MApplication.getInstance().getCurrentUser().getUserId(),  MApplication.getInstance().getCurrentUser().getName(), Uri.parse(MApplication.getInstance().getCurrentUser().getIcon())));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                    }
                    // In chat rows the order id field holds the peer's target id, and notifyId is
                    // given as the conversation title.
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, clickedMessageBean.getOrderId(),  clickedMessageBean.getNotifyId());
                } else {

                    Bundle bundle = new Bundle();
                    // The current user's access token goes into the page URL as a query parameter,
                    // so this opens a list for that user.
                    bundle.putString("web_url", "https://h5.shop.example/#/messageList?msgType=0&accessToken="+MApplication.getInstance().getCurrentUser().getToken());
                    bundle.putString("title", "消息");
                    bundle.putBoolean("is_right_btn",false);
                    bundle.putBoolean("is_go_back",true);
                    ActivityUtil.next(activity, WebActivity.class, bundle,false);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, found once by ButterKnife in the constructor and then reused for
     * every item this row shows.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_message_img)
        CircleImageView adapterMessageImg;
        @Bind(R.id.adapter_message_name)
        TextView adapterMessageName;
        @Bind(R.id.adapter_message_time)
        TextView adapterMessageTime;
        @Bind(R.id.adapter_message_ordernum)
        TextView adapterMessageOrdernum;
        @Bind(R.id.adapter_myfollow_right_arrow)
        ImageView adapterMyfollowRightArrow;
        @Bind(R.id.adapter_message_item)
        RelativeLayout adapterMessageItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
