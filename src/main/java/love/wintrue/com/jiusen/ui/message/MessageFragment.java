/*
 * Loads the notification list page by page from MessageListTask and keeps the tab badge in step.
 * Pull gestures and the MESSAGE_UPDAT_MESSAGE event set the page field and call
 * httpRequestMessage. Its reply replaces or extends the adapter's rows, then posts the unread
 * count back on the EventBus. The fragment stays registered from onCreate to onDestroy, longer
 * than its view lives, so listView also marks whether a view exists: onDestroyView clears it, and
 * every late event or reply checks it first.
 */
package love.wintrue.com.jiusen.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.MessageResultBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.MessageListTask;
import love.wintrue.com.jiusen.ui.classiry.adapter.MessageListAdapter;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * Message tab: the user's notifications, paged. Pull down reloads page 1, pull up appends the next
 * page. After each load the user's unread count that the reply carries goes to MainActivity's
 * tab badge as MESSAGE_UPDAT_MESSAGE_UNREAD.
 */
public class MessageFragment extends BaseFragment {

    private PullToRefreshListView listView;
    private MessageListAdapter adapter;

    /**
     * Page last asked for, starting at 1; each request sends it with size (10 rows), both as
     * strings.
     */
    private int page = 1;
    private int size = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_message, container, false);
        CommonActionBar actionBar = (CommonActionBar) view.findViewById(R.id.common_action_bar);
        listView = (PullToRefreshListView) view.findViewById(R.id.screen_message_list);

        actionBar.setActionBarTitleColor("消息", Color.BLACK);
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);

        // The rows handle their own clicks (chat or the H5 message page).
        adapter = new MessageListAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // BOTH turns on pull down and pull up, which feed the two callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                httpRequestMessage(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before asking: from page 1, two pulls up request pages 2 and then 3,
                // and each is appended.
                page++;
                httpRequestMessage(page);
            }
        });

        // The tab needs a login; without a token nothing is asked for.
        if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
            httpRequestMessage(page);
        }
        return view;
    }

    /**
     * MESSAGE_UPDAT_MESSAGE (the tab is being opened) reloads page 1.
     */
    public void onEventMainThread(MessageEvent message) {
        // The null check skips events that arrive before onCreateView or after onDestroyView,
        // while the fragment is still registered.
        if (TextUtils.equals(message.getType(), "MESSAGE_UPDAT_MESSAGE") && listView != null) {
            page = 1;
            httpRequestMessage(page);
        }
    }

    /**
     * The reply handler captures the page argument, not the field, so each reply is placed by the
     * page it asked for even if the field has moved on since.
     */
    private void httpRequestMessage(final int page) {
        MessageListTask task = new MessageListTask(getActivity(), String.valueOf(page), String.valueOf(size));
        task.setCallBack(false, new AbstractHttpResponseHandler<MessageResultBean>() {
            @Override
            public void onSuccess(MessageResultBean data) {
                // The view may be gone by the time the reply lands.
                if (listView == null) {
                    return;
                }
                // Stops the spinner of whichever pull started the request.
                listView.onRefreshComplete();
                // Page 1 replaces the rows, later pages append.
                if (page == 1) {
                    adapter.setList(data.getList());
                } else {
                    adapter.addList(data.getList());
                }
                postUnread(data.getUnreadCount());
            }

            @Override
            public void onFailure(String code, String error) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * Hands the unread count to the tab badge.
     */
    private void postUnread(int unread) {
        Bundle bundle = new Bundle();
        // The count travels in the bundle under unread_message.
        bundle.putInt("unread_message", unread);
        EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_MESSAGE_UNREAD", bundle));
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference tells pending replies and events that there is no list to update.
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
