/*
 * Shows a list of reviews for one commoId, with five filter tabs that each carry a review count in
 * their label. onCreate binds the views, reads commoId from the launch intent, sets up the action
 * bar and the adapter, then loads the unfiltered list. A tab click highlights that tab through
 * switchTab and reloads through httpRequestEvalueateList with that tab's filter. Each successful
 * response replaces the adapter's whole list and rewrites all five tab labels with fresh counts. A
 * failure only shows a toast.
 */
package love.wintrue.com.jiusen.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.BaseBean;
import love.wintrue.com.jiusen.bean.EvaluateListBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.EvaluateListTask;
import love.wintrue.com.jiusen.ui.home.adapter.EvaluateAdapter;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class EvalueateListAcitivty extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.evaluatelist_table)
    LinearLayout evaluatelistTable;
    @Bind(R.id.activity_evaluate_view)
    PullToRefreshListView activityEvaluateView;
    @Bind(R.id.evaluate_tab1)
    TextView evaluateTab1;
    @Bind(R.id.evaluate_tab2)
    TextView evaluateTab2;
    @Bind(R.id.evaluate_tab3)
    TextView evaluateTab3;
    @Bind(R.id.evaluate_tab4)
    TextView evaluateTab4;
    @Bind(R.id.evaluate_tab5)
    TextView evaluateTab5;
    List<BaseBean> baseBeenlist = new ArrayList<>();
    /**
     * Read once in onCreate and passed unchanged into every request.
     */
    private String commoId;
    /**
     * page and size are sent as strings. Nothing shown changes them, so every request asks for
     * page 1 with 20 items.
     */
    private int page = 1;
    private int size = 20;
    EvaluateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_evaluatelist);
        ButterKnife.bind(this);
        // Requires the launching intent to carry extras holding a "commoId" string.
        commoId = getIntent().getExtras().getString("commoId");
        commonActionBar.setActionBarTitleColor("评价", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        for (int i = 0; i < 10; i++) {
            BaseBean baseBean = new BaseBean();
            baseBeenlist.add(baseBean);
        }
        // The adapter is attached before the first request, so the success callback always has a
        // list view to fill.
        adapter = new EvaluateAdapter(this);
        activityEvaluateView.setAdapter(adapter);
        // Pull gestures are switched off, so the list reloads only on tab clicks and never by
        // pulling.
        activityEvaluateView.setMode(PullToRefreshBase.Mode.DISABLED);
        // An empty commentType and an empty hasPic match the first tab's request, so the first
        // load shows the same data that tapping that tab would.
        httpRequestEvalueateList("", commoId, "", page, size);


    }

    /**
     * Maps each tab to a filter. Tab1 sends no filter, tabs 2 to 4 send commentType "0", "1" and
     * "2", and tab5 sends hasPic "1" with no commentType. For example, tapping tab3 highlights
     * index 2 and requests commentType "1" with the current commoId, hasPic "", page "1" and size
     * "20".
     */
    @OnClick({R.id.evaluate_tab1, R.id.evaluate_tab2, R.id.evaluate_tab3, R.id.evaluate_tab4, R.id.evaluate_tab5})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.evaluate_tab1:
                switchTab(0);
                httpRequestEvalueateList("", commoId, "", page, size);
                break;
            case R.id.evaluate_tab2:
                switchTab(1);
                httpRequestEvalueateList("0", commoId, "", page, size);
                break;
            case R.id.evaluate_tab3:
                httpRequestEvalueateList("1", commoId, "", page, size);
                switchTab(2);
                break;
            case R.id.evaluate_tab4:
                httpRequestEvalueateList("2", commoId, "", page, size);
                switchTab(3);
                break;
            case R.id.evaluate_tab5:
                httpRequestEvalueateList("", commoId, "1", page, size);
                switchTab(4);
                break;
            default:
                break;
        }
    }


    /**
     * Indexes 0 to 4 match tab1 to tab5. The chosen tab gets white text on the green rounded
     * background, and the other four get dark gray text on the gray one. Any other index changes
     * nothing.
     */
    private void switchTab(int index) {

        switch (index) {
            case 0:
                evaluateTab1.setTextColor(Color.WHITE);
                evaluateTab1.setBackgroundResource(R.drawable.bg_round_green);
                evaluateTab2.setTextColor(Color.parseColor("#393939"));
                evaluateTab2.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab3.setTextColor(Color.parseColor("#393939"));
                evaluateTab3.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab4.setTextColor(Color.parseColor("#393939"));
                evaluateTab4.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab5.setTextColor(Color.parseColor("#393939"));
                evaluateTab5.setBackgroundResource(R.drawable.bg_round_gray);
                break;
            case 1:
                evaluateTab2.setTextColor(Color.WHITE);
                evaluateTab2.setBackgroundResource(R.drawable.bg_round_green);
                evaluateTab1.setTextColor(Color.parseColor("#393939"));
                evaluateTab1.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab3.setTextColor(Color.parseColor("#393939"));
                evaluateTab3.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab4.setTextColor(Color.parseColor("#393939"));
                evaluateTab4.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab5.setTextColor(Color.parseColor("#393939"));
                evaluateTab5.setBackgroundResource(R.drawable.bg_round_gray);
                break;
            case 2:
                evaluateTab3.setTextColor(Color.WHITE);
                evaluateTab3.setBackgroundResource(R.drawable.bg_round_green);
                evaluateTab1.setTextColor(Color.parseColor("#393939"));
                evaluateTab1.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab2.setTextColor(Color.parseColor("#393939"));
                evaluateTab2.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab4.setTextColor(Color.parseColor("#393939"));
                evaluateTab4.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab5.setTextColor(Color.parseColor("#393939"));
                evaluateTab5.setBackgroundResource(R.drawable.bg_round_gray);
                break;
            case 3:
                evaluateTab4.setTextColor(Color.WHITE);
                evaluateTab4.setBackgroundResource(R.drawable.bg_round_green);
                evaluateTab1.setTextColor(Color.parseColor("#393939"));
                evaluateTab1.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab2.setTextColor(Color.parseColor("#393939"));
                evaluateTab2.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab3.setTextColor(Color.parseColor("#393939"));
                evaluateTab3.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab5.setTextColor(Color.parseColor("#393939"));
                evaluateTab5.setBackgroundResource(R.drawable.bg_round_gray);
                break;
            case 4:
                evaluateTab5.setTextColor(Color.WHITE);
                evaluateTab5.setBackgroundResource(R.drawable.bg_round_green);
                evaluateTab1.setTextColor(Color.parseColor("#393939"));
                evaluateTab1.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab3.setTextColor(Color.parseColor("#393939"));
                evaluateTab3.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab4.setTextColor(Color.parseColor("#393939"));
                evaluateTab4.setBackgroundResource(R.drawable.bg_round_gray);
                evaluateTab2.setTextColor(Color.parseColor("#393939"));
                evaluateTab2.setBackgroundResource(R.drawable.bg_round_gray);
                break;

        }
    }

    /**
     * Builds a new EvaluateListTask on each call, with page and size turned into decimal strings,
     * and sends it at once. Nothing here cancels an earlier task, so whichever success callback
     * runs last sets the list and the counts.
     */
    private void httpRequestEvalueateList(String commentType, String commoId, String hasPic, int page, int size) {
        EvaluateListTask task = new EvaluateListTask(EvalueateListAcitivty.this, commentType, commoId, hasPic, String.valueOf(page), String.valueOf(size));
        task.setCallBack(true, new AbstractHttpResponseHandler<EvaluateListBean>() {
            @Override
            public void onSuccess(EvaluateListBean data) {
                // Replaces the list rather than appending to it, which matches requests that
                // always ask for page 1.
                adapter.setList(data.getList());
                // Every response rewrites all five labels from its commentNum counts, whatever
                // filter was sent. For example, a getGoodCommentNum of 12 gives tab2 the text
                // 好评(12), and the other labels follow from their own getters in the same way.
                evaluateTab1.setText("全部" + "(" + data.getCommentNum().getCommentTotal() + ")");
                evaluateTab2.setText("好评" + "(" + data.getCommentNum().getGoodCommentNum() + ")");
                evaluateTab3.setText("中评" + "(" + data.getCommentNum().getMediumCommentNum() + ")");
                evaluateTab4.setText("差评" + "(" + data.getCommentNum().getBadCommentNum() + ")");
                evaluateTab5.setText("带图" + "(" + data.getCommentNum().getHasPicCommentNum() + ")");
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure, the list and the labels keep whatever the last success put there.
                // Only the error text is toasted.
                showToastMsg(error);
            }
        });

        task.send();
    }
}
