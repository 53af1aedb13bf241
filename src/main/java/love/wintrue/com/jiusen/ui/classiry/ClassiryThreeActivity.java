/*
 * Shows a grid of third-level categories under a parent id taken from the launch intent, and opens
 * a product list for the tapped entry. onCreate reads the extras, sets up the action bar, and
 * attaches an adapter that shares the dataListBeen list. It then sends one network request, but
 * only when a parent id is present. The success callback fills that shared list and notifies the
 * adapter, so the grid and the click handler read the same entries by position. getJson is a
 * separate helper that loads an asset file as one string.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.ClassiryThressTask;
import love.wintrue.com.jiusen.ui.classiry.adapter.ClassiryThreeItemAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.GridViewForScrollView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ClassiryThreeActivity extends BaseActivity {

    @Bind(R.id.classirythree_gridView)
    GridViewForScrollView classirythreeGridView;
    @Bind(R.id.title_actionbar_classirythree)
    CommonActionBar titleActionbarClassirythree;
    private String commoTyParentId;
    private String commoTyParentId1;
    private String title;

    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    ClassiryThreeItemAdapter adapter;
    /**
     * Shared with the adapter by reference, so adding here and calling notifyDataSetChanged
     * updates the grid; entries are only ever appended, never cleared.
     */
    private List<CategoryBean.DataBean.DataListBean> dataListBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.classirythree);
        ButterKnife.bind(this);

        // getExtras() is used without a check, so the launching intent must carry an extras
        // bundle; a missing key just yields null.
        commoTyParentId = getIntent().getExtras().getString("commoTyParentId");
        commoTyParentId1 = getIntent().getExtras().getString("commoTyParentId1");
        title = getIntent().getExtras().getString("title");

        titleActionbarClassirythree.setActionBarTitleColor(title, Color.BLACK);
        titleActionbarClassirythree.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassiryThreeActivity.this.finish();
            }
        });
        titleActionbarClassirythree.setActionBarSeparationLineVisiable(View.VISIBLE);
        titleActionbarClassirythree.setBackground(Color.WHITE);

        // The adapter is created before any data arrives, so the grid starts empty until the
        // request succeeds.
        adapter = new ClassiryThreeItemAdapter(ClassiryThreeActivity.this, dataListBeen);
        classirythreeGridView.setAdapter(adapter);
        classirythreeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("commoTyParentId1",commoTyParentId1);
                // position indexes dataListBeen directly, which holds because the adapter displays
                // that same list; the entry's link type becomes the category path and the keyword
                // is left blank.
                bundle.putString("commoTyPath",dataListBeen.get(position).getLinkType());
                bundle.putString("keyWord","");
                ActivityUtil.next(ClassiryThreeActivity.this,ProductListActivity.class, bundle, false);
            }
        });

        // TextUtils.isEmpty treats both null and "" as empty, so no request is sent without a
        // parent id.
        if (!TextUtils.isEmpty(commoTyParentId)) {
            httpRequestClassifyThree(commoTyParentId);
        }
    }

    /**
     * Reads an asset as UTF-8 line by line and joins the lines with no separator, so newlines are
     * dropped; for example, lines "{" and "}" give "{}". On an IOException it prints the trace and
     * returns whatever was read so far, which may be an empty string.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    private void httpRequestClassifyThree(String commoTyParentId) {
        ClassiryThressTask classiryThressTask = new ClassiryThressTask(ClassiryThreeActivity.this, commoTyParentId);
        classiryThressTask.setCallBack(true, new AbstractHttpResponseHandler<Classiry1_2Bean>() {
            @Override
            public void onSuccess(Classiry1_2Bean data) {
                // Each server entry is copied field by field into a DataListBean: attachment URL
                // to image, name to title, id to id, and path to link type. Results are appended
                // after any earlier entries, so a second successful call would show both sets.
                for (int i=0;i<data.getList().size();i++){
                            CategoryBean.DataBean.DataListBean dataListBean = new CategoryBean.DataBean.DataListBean();
                            dataListBean.setImgURL(data.getList().get(i).getCommoTyAttachPathUrl());
                            dataListBean.setTitle(data.getList().get(i).getCommoTyName());
                            dataListBean.setId(data.getList().get(i).getCommoTyId());
                            dataListBean.setLinkType(data.getList().get(i).getCommoTyPath());
                            dataListBeen.add(dataListBean);
                    }
                adapter.notifyDataSetChanged();
            }

            // On failure only the server message is shown, and the grid keeps its current
            // contents.
            @Override
            public void onFailure(String code, String msg) {
                showToastMsg(msg);
            }
        });
        classiryThressTask.send();
    }




}
