/*
 * Two-pane category browser: first-level categories loaded by ClassiryHomeTask in the left list,
 * and the children of the selected one in the right grid. select is the one step that records the
 * selected index, rebuilds rightList from that category's children and refreshes both adapters.
 * openChild reads the same index to find the tapped child. A selection by name can arrive over
 * EventBus before the load, so it waits in pendingTitle and is applied right after the load's
 * select(0).
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.bean.ClassiryChidrenBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.ClassiryHomeTask;
import love.wintrue.com.jiusen.ui.classiry.adapter.ClassiryThreeItemAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * Classify tab: first-level categories on the left, the chosen one's children as a grid on the
 * right. A child opens its own sub-category grid, or the product list when it is a leaf.
 * MESSAGE_UPDAT_CLASSIFY_ITEM with a "title" selects the category of that name.
 */
public class ClassiryFragment extends BaseFragment {

    /**
     * Kept as a field so selectByName can scroll it and onNotifyData can tell whether the view
     * exists yet.
     */
    private ListView leftList;

    /**
     * Empty until a load succeeds; onNotifyData and the event handler both treat empty as not
     * loaded.
     */
    private List<ClassiryChidrenBean> categoryList = new ArrayList<>();
    /**
     * Index into categoryList of the category shown in the grid; LeftAdapter highlights this row
     * and openChild reads children from it.
     */
    private int selected = 0;
    /**
     * A title that arrived before the categories; applied when they load.
     */
    private String pendingTitle;

    private LeftAdapter leftAdapter;
    private ClassiryThreeItemAdapter rightAdapter;
    /**
     * One entry per child of the selected category, in the same order, so a grid position is also
     * an index into that category's children.
     */
    private List<CategoryBean.DataBean.DataListBean> rightList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so events keep arriving while the view is
        // recreated.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_classiry, container, false);
        CommonActionBar actionBar = (CommonActionBar) view.findViewById(R.id.common_action_bar);
        leftList = (ListView) view.findViewById(R.id.screen_classiry_left_list);
        GridView rightGrid = (GridView) view.findViewById(R.id.screen_classiry_right_grid);

        actionBar.setActionBarTitleColor("分类", Color.BLACK);
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);

        leftAdapter = new LeftAdapter();
        leftList.setAdapter(leftAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });

        // The adapter keeps rightList by reference; select refills it.
        rightAdapter = new ClassiryThreeItemAdapter(getActivity(), rightList);
        rightGrid.setAdapter(rightAdapter);
        rightGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChild(position);
            }
        });

        httpRequestClassify();
        return view;
    }

    /**
     * Loads the categories again if they are still missing (e.g. an earlier request failed).
     */
    @Override
    protected void onNotifyData() {
        super.onNotifyData();
        // leftList is null before onCreateView, so nothing happens then; onCreateView makes the
        // first request itself.
        if (leftList != null && categoryList.isEmpty()) {
            httpRequestClassify();
        }
    }

    public void onEventMainThread(MessageEvent message) {
        // EventBus calls this on the main thread for each posted MessageEvent, so the type check
        // keeps the one message this screen handles.
        if (TextUtils.equals(message.getType(), "MESSAGE_UPDAT_CLASSIFY_ITEM")) {
            String title = message.getBundle().getString("title");
            // Before the load the title is only remembered, and a later event overwrites an
            // earlier one.
            if (categoryList.isEmpty()) {
                pendingTitle = title;
            } else {
                selectByName(title);
            }
        }
    }

    private void selectByName(String title) {
        // Matches on the display name and takes the first match; a title with no match leaves the
        // selection as it is.
        for (int i = 0; i < categoryList.size(); i++) {
            if (TextUtils.equals(title, categoryList.get(i).getCommoTyName())) {
                select(i);
                // setSelection scrolls the chosen row into view; select only recolors it.
                leftList.setSelection(i);
                return;
            }
        }
    }

    /**
     * Shows the children of the category at position in the grid.
     */
    private void select(int position) {
        selected = position;
        // Cleared and refilled in place because the grid adapter holds this same list object; a
        // new list would leave the grid on the old data.
        rightList.clear();
        for (ClassiryChidrenBean child : categoryList.get(position).getChildren()) {
            // Each child is mapped into the bean type the grid adapter expects, carrying only its
            // image URL and name.
            CategoryBean.DataBean.DataListBean bean = new CategoryBean.DataBean.DataListBean();
            bean.setImgURL(child.getCommoTyAttachPathUrl());
            bean.setTitle(child.getCommoTyName());
            rightList.add(bean);
        }
        rightAdapter.notifyDataSetChanged();
        // The left list is redrawn so the old row loses the highlight and the new row gains it.
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * A leaf opens the product list with its path; any other child opens its sub-category grid.
     */
    private void openChild(int position) {
        ClassiryChidrenBean parent = categoryList.get(selected);
        ClassiryChidrenBean child = parent.getChildren().get(position);
        Bundle bundle = new Bundle();
        // Leaf is compared as the string "1"; any other value, null included, opens the
        // sub-category screen.
        if (TextUtils.equals("1", child.getLeaf())) {
            bundle.putString("commoTyPath", child.getCommoTyPath());
            bundle.putString("keyWord", "");
            ActivityUtil.next(getActivity(), ProductListActivity.class, bundle, false);
        } else {
            bundle.putString("commoTyParentId", child.getCommoTyId());
            // The sub-category screen gets both the tapped child's id and its parent's id.
            bundle.putString("commoTyParentId1", parent.getCommoTyId());
            bundle.putString("title", child.getCommoTyName());
            ActivityUtil.next(getActivity(), ClassiryThreeActivity.class, bundle, false);
        }
    }

    private void httpRequestClassify() {
        ClassiryHomeTask task = new ClassiryHomeTask(getActivity());
        task.setCallBack(false, new AbstractHttpResponseHandler<Classiry1_2Bean>() {
            @Override
            public void onSuccess(Classiry1_2Bean data) {
                // Replaces rather than appends, so a repeated load from onNotifyData adds no
                // duplicate rows.
                categoryList.clear();
                categoryList.addAll(data.getList());
                // Selects the first category by default, then lets a title that arrived earlier
                // override it.
                select(0);
                // a title asked for while loading
                if (pendingTitle != null) {
                    selectByName(pendingTitle);
                    pendingTitle = null;
                }
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure categoryList stays empty, so the next onNotifyData retries the load.
                showToastMsg(error);
            }
        });
        task.send();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * First-level names; the chosen one is drawn white with red text.
     */
    private class LeftAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_classiry_left_item, parent, false);
            }
            TextView name = (TextView) convertView.findViewById(R.id.screen_classiry_left_name);
            name.setText(categoryList.get(position).getCommoTyName());
            // Rows are recycled, so both branches set the background and text color; otherwise the
            // selected style would stay on reused rows.
            if (position == selected) {
                convertView.setBackgroundColor(Color.WHITE);
                name.setTextColor(0xfff23030);
            } else {
                convertView.setBackgroundColor(0xfff5f5f5);
                name.setTextColor(0xff333333);
            }
            return convertView;
        }
    }
}
