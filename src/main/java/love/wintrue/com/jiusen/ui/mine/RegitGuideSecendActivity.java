/*
 * Second guide step: shows the chosen purpose, loads customer identities from the server into a
 * single-choice grid, and on submit sends the entered name with the selected identity's title.
 * Selection lives in each list item's type string ("true" or "false"); the grid click handler
 * rewrites it and the submit handler scans it. After a successful save, Intent_tag decides the
 * exit: from UserInfoActivity it posts MESSAGE_UNREAD_CHANGE carrying the identity and finishes,
 * otherwise it opens MainActivity. From UserInfoActivity the name field is also prefilled with the
 * current user's name and locked.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.wintrue.com.jiusen.MainActivity;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.CategoryBean;
import love.wintrue.com.jiusen.bean.CustIdentityBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddIdentifyTask;
import love.wintrue.com.jiusen.http.task.CustIdentityTask;
import love.wintrue.com.jiusen.ui.mine.adapter.CustIdentityItemAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.GridViewForScrollView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

@SuppressWarnings("all")
public class RegitGuideSecendActivity extends BaseActivity {

    /**
     * Both extras come from the first step: Intent_tag is compared with "UserInfoActivity" here
     * and after saving, and tag is appended to the purpose label.
     */
    private String Intent_tag;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.registguide2);
        ButterKnife.bind(this);
        tag = getIntent().getStringExtra("tag");
        Intent_tag = getIntent().getStringExtra("Intent_tag");
        titleActionbarRegistguide2.setActionBarTitleColor("完善信息", Color.BLACK);
        titleActionbarRegistguide2.setActionBarSeparationLineVisiable(View.GONE);
        titleActionbarRegistguide2.setBackground(Color.WHITE);
        titleActionbarRegistguide2.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Intent_tag is dereferenced directly, so callers must always put it in the intent.
        if(Intent_tag.equals("UserInfoActivity")) {
            // With the field neither clickable nor focusable, the name that is submitted is the
            // account name filled in on the next line.
            registguide2Edit.setClickable(false);
            registguide2Edit.setFocusable(false);
            registguide2Edit.setText(MApplication.getInstance().getCurrentUser().getName());
        }
        registguidePurpose.setText("您来田畉的目的是来"+tag);
        // The adapter wraps the same list object that the request callback clears and refills, so
        // notifyDataSetChanged is enough to refresh the grid.
        adapter=new CustIdentityItemAdapter(this,custIdentityBeanList);
        registguide2GridView.setAdapter(adapter);
        registguide2GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every item is set to "false" except the tapped one; for example,
                // tapping position 2 of 4 items leaves only index 2 as "true".
                for (int i=0;i<custIdentityBeanList.size();i++){
                    map =new HashMap<Integer,Boolean>();
                    if(i==position){
                        custIdentityBeanList.get(i).setType("true");
                    }else {
                        custIdentityBeanList.get(i).setType("false");
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });
        // The grid starts empty and fills only when this request's onSuccess has rebuilt the list.
        httpRequestCustIdentity();

    }


    @OnClick(R.id.registguide2_btn)
    public void onViewClicked() {
        String custname = registguide2Edit.getText().toString();
        if (!TextUtils.isEmpty(custname)) {
            // 1001 marks "nothing selected"; the loop replaces it with the index of the first item
            // whose type is "true", and the request is sent only if it changed.
            int position=1001;
            for (int i=0;i<custIdentityBeanList.size();i++){
                if(custIdentityBeanList.get(i).getType().equals("true")){
                    position=i;
                    break;
                }
            }
            if(position!=1001){
                httpRequestAddCustIdentity(MApplication.getInstance().getCurrentUser().getUserId(),
                        custIdentityBeanList.get(position).getTitle(),
                        custname);
            }else {
                showToastMsg("请先选择身份再提交");
            }

        } else {
            showToastMsg("请填写姓名");
        }
    }

    private List<CategoryBean.DataBean.DataListBean> custIdentityBeanList = new ArrayList<>();
    CustIdentityItemAdapter adapter;
    Map<Integer, Boolean> map;
    Map<Integer, Boolean> map1;
    boolean ischeck = false;

    List<Map<Integer, Boolean>> focus_list = new ArrayList<>();

    //查询客户身份（移动端）
    private void httpRequestCustIdentity() {
        final CustIdentityTask task = new CustIdentityTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<List<CustIdentityBean>>() {
            @Override
            public void onSuccess(List<CustIdentityBean> data) {
                // Clearing first makes a repeated load replace the items rather than append to
                // them; each new item starts as "false", so an earlier choice is lost.
                custIdentityBeanList.clear();
                for (int i=0;i<data.size();i++){
                    CategoryBean.DataBean.DataListBean bean=new CategoryBean.DataBean.DataListBean();
                    // Only the value of each CustIdentityBean is kept, as the title that
                    // onViewClicked later submits.
                    bean.setTitle(data.get(i).getValue());
                    bean.setType("false");
                    custIdentityBeanList.add(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    //客户身份添加（移动端）
    private void httpRequestAddCustIdentity(final String custId, final String custIdentity, final String custname) {
        final AddIdentifyTask task = new AddIdentifyTask(this, custId, custIdentity, custname);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // On the profile path the new identity goes back under the key custIdentity in the
                // event bundle; the same event also makes the first guide screen finish itself.
                if(Intent_tag.equals("UserInfoActivity")){
                    Bundle bundle1=new Bundle();
                    bundle1.putString("custIdentity",custIdentity);
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_UNREAD_CHANGE",bundle1));
                    finish();
                }else {
                    // Other callers go on to the main screen; this branch does not call finish
                    // itself.
                    ActivityUtil.next(RegitGuideSecendActivity.this, MainActivity.class);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    @Bind(R.id.registguide2_gridView)
    GridViewForScrollView registguide2GridView;


    @Bind(R.id.title_actionbar_registguide2)
    CommonActionBar titleActionbarRegistguide2;
    @Bind(R.id.registguide2_btn)
    TextView registguide2Btn;
    @Bind(R.id.registguide_purpose)
    TextView registguidePurpose;
    @Bind(R.id.registguide2_edit)
    EditText registguide2Edit;
}
