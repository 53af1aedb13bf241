/*
 * Shows and edits the payment evidence for one order. onCreate reads the order id and status from
 * the intent, builds the screen, and then requests the stored evidence, which uitidata copies into
 * the text fields and the photo grid. Picking an image goes through ImageSelectActivity and
 * onActivityResult, then an upload whose result reaches mHandler and is added to the grid's list.
 * The submit button joins the stored photo paths with commas and sends them with the remitter
 * fields, and the screen closes on success. Editing, picking photos and submitting only happen
 * when the order status is "0", and the grid is limited to five photos.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.BaseBean;
import love.wintrue.com.jiusen.bean.EvidenceBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.EvidenceTask;
import love.wintrue.com.jiusen.http.task.UpdateEvidenceTask;
import love.wintrue.com.jiusen.image.ImageSelectActivity;
import love.wintrue.com.jiusen.receiver.NetworkStateReceiver;
import love.wintrue.com.jiusen.ui.mine.adapter.UserPhotosAdapter;
import love.wintrue.com.jiusen.utils.FileUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.MyGridView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.area.BottomDialog;

import org.json.JSONArray;
import org.json.JSONObject;

//凭证
public class EvidenceActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.evidence_total_price)
    EditText evidenceTotalPrice;
    @Bind(R.id.mine_user_name)
    LinearLayout mineUserName;
    @Bind(R.id.evidence_dkr_edit)
    EditText evidenceDkrEdit;
    @Bind(R.id.evidence_dkyh_edit)
    EditText evidenceDkyhEdit;
    @Bind(R.id.evidence_sjskzh_text)
    TextView evidenceSjskzhText;
    @Bind(R.id.userinfo_photos_gridview)
    MyGridView userinfoPhotosGridview;
    @Bind(R.id.userinfo_take_photo)
    ImageView userinfoTakePhoto;
    @Bind(R.id.userinfo_photo_edit)
    EditText userinfoPhotoEdit;
    @Bind(R.id.mine_user_info_add_btn)
    TextView mineUserInfoAddBtn;
    @Bind(R.id.evidence_dkzh_edit)
    EditText evidenceDkzhEdit;
    /**
     * Receives the handler created in uiti, so a message with what 1 from the adapter makes the
     * handler recheck the five-photo limit.
     */
    private UserPhotosAdapter adapter;
    private BottomDialog mDialogArea;
    private  String mHeadPath;
    private Handler handler;
    /**
     * Cleared before each upload, so it only ever holds the one image just picked.
     */
    private List<File> files = new ArrayList<File>();
    private List<File> files_photo = new ArrayList<File>();
    // 跳转到图片选择界面
    public static final int CHOICE_AVATAR_REQUEST = 1;
    public static final int CHOICE_PUSHIMG_REQUEST = 2;
    String orderId, id, totalprice, remitterBankName, remitterName, remitterNumber, orderStatus;
    ArrayList<BaseBean> baseBeanArrayList = new ArrayList<>();
    /**
     * Backing list for the grid, with each BaseBean reused as a pair: msg holds the display URL
     * and error holds the stored server path that is sent on submit.
     */
    List<BaseBean> baseBeenlist = new ArrayList<BaseBean>();
    /**
     * Rebuilt from the adapter list on every submit, never built up across submits.
     */
    String evidencePath = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        super.setContentView(R.layout.activity_evidence);
        // 初始化注解框架
        ButterKnife.bind(this);
        //获取上一个界面传入的订单信息
        orderId = getIntent().getExtras().getString("orderId");
        orderStatus = getIntent().getExtras().getString("orderStatus");
        // uiti must run before the request, because the response handler writes to the adapter
        // that uiti creates.
        uiti();
        EventBus.getDefault().register(this);
        httpRequestEvidence(orderId);
    }

    /**
     * 加载界面UI
     */
    private void uiti() {
        commonActionBar.setActionBarTitleColor("支付信息", Color.BLACK);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(Color.WHITE);
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Enforces the five-photo limit: at five or more photos, the take-photo button stops
        // accepting clicks, and below five it accepts them again.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int status = msg.what;
                if(status == 1){
                    if (adapter.getList().size() >= 5) {
                        userinfoTakePhoto.setClickable(false);
                    }else{
                        userinfoTakePhoto.setClickable(true);
                    }
                }
            }
        };
        adapter = new UserPhotosAdapter(this,handler);
        userinfoPhotosGridview.setAdapter(adapter);
        // Starts the grid empty until the evidence request returns.
        adapter.setList(baseBeenlist);
        // Only status "0" leaves the form editable. Any other status makes the fields unfocusable,
        // disables both picker triggers and hides the submit button.
        if (orderStatus.equals("0")) {
            evidenceDkrEdit.setFocusable(true);
            evidenceDkyhEdit.setFocusable(true);
            evidenceDkzhEdit.setFocusable(true);
            adapter.setOrderStatus("0");
        } else {
            evidenceDkrEdit.setFocusable(false);
            evidenceDkyhEdit.setFocusable(false);
            evidenceDkzhEdit.setFocusable(false);
            userinfoTakePhoto.setClickable(false);
            userinfoPhotoEdit.setClickable(false);
            mineUserInfoAddBtn.setVisibility(View.GONE);
        }
    }

    private void uitidata(EvidenceBean data) {
        id = data.getId();
        // The amount is shown as returned, followed by a unit character.
        evidenceTotalPrice.setText(data.getOrderAmount() + "元");
        // With no receipt number, a fixed label is shown instead. Otherwise the bank name and the
        // number are shown on two lines.
        if (TextUtils.isEmpty(data.getReceiptNumber())) {
            evidenceSjskzhText.setText("其它");
        } else {
            evidenceSjskzhText.setText(data.getReceiptBankName()
                    + "\n" + data.getReceiptNumber());
        }
        evidenceDkrEdit.setText(data.getRemitterName());
        evidenceDkyhEdit.setText(data.getRemitterBankName());
        evidenceDkzhEdit.setText(data.getRemitterNumber());
        // Clears the list first, so reloading the evidence replaces the photos instead of
        // appending to them.
        baseBeenlist.clear();
        if (data.getEvidencePathUrls() != null) {
            for (int i = 0; i < data.getEvidencePathUrls().size(); i++) {
                BaseBean baseBean = new BaseBean();
                baseBean.setMsg(data.getEvidencePathUrls().get(i));
                // Pairs the i-th URL with the i-th comma-separated stored path. For example, a
                // path string "a,b" gives the first photo path a and the second path b.
                baseBean.setError(data.getEvidencePath().split(",")[i]);
                baseBeenlist.add(baseBean);
            }
        }
        adapter.setList(baseBeenlist);
        // Applies the same five-photo limit as the handler, here to the photos loaded from the
        // server.
        if (adapter.getList().size() >= 5) {
            userinfoTakePhoto.setClickable(false);
        } else {
            userinfoTakePhoto.setClickable(true);
        }
    }

    @OnClick({R.id.userinfo_take_photo, R.id.userinfo_photo_edit, R.id.mine_user_info_add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_take_photo:
                // Repeats the status check even though uiti already disabled these views for other
                // statuses.
                if (orderStatus.equals("0")) {
                    pushImg();
                }
                break;
            case R.id.userinfo_photo_edit:
                //跳到相册
                if (orderStatus.equals("0")){
                pushImg();
                }
                break;
            case R.id.mine_user_info_add_btn://提交
                // Resets the string and then joins every stored path with commas. Paths p1, p2 and
                // p3 become "p1,p2,p3", and an empty grid sends an empty string.
                evidencePath = "";
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (TextUtils.isEmpty(evidencePath)) {

                        evidencePath = adapter.getList().get(i).getError();
                    } else {
                        evidencePath = evidencePath + "," +
                                adapter.getList().get(i).getError();
                    }
                }
                remitterBankName = evidenceDkyhEdit.getText().toString();
                remitterName = evidenceDkrEdit.getText().toString();
                remitterNumber = evidenceDkzhEdit.getText().toString();
                // id is the evidence id that uitidata saved from the load response.
                httpRequestUpdateEvidence(evidencePath, id, remitterBankName,
                        remitterName, remitterNumber);
                break;
            default:
                break;
        }
    }

    /**
     * 选择头像
     */
    private void choiceAvatarImg() {
        String path = Util.createImagePath(this);
        if (path != null) {
            Intent intent = new Intent(this, ImageSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("crop", true);
            bundle.putString("image-path", path);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOICE_AVATAR_REQUEST);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * 选择凭证图片
     */
    private void pushImg() {
        // If Util.createImagePath returns null, nothing is launched. Otherwise the path is passed
        // under "image-path", and onActivityResult reads the chosen image back under the same key.
        String path = Util.createImagePath(this);
        if (path != null) {
            Intent intent = new Intent(this, ImageSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("crop", true);
            bundle.putString("image-path", path);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOICE_PUSHIMG_REQUEST);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);

        // Cancelled or failed picks are ignored, so the grid is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOICE_AVATAR_REQUEST:
                    break;
                case CHOICE_PUSHIMG_REQUEST:
                    files.clear();
                    mHeadPath = intentData.getStringExtra("image-path");
                    files.add(new File(mHeadPath));

                    // When offline, only a toast is shown, and the picked image is not added to
                    // the grid.
                    if (!NetworkStateReceiver.isNetworkAvailable(this)) {
                        showToastMsg("网络状况不佳,请检查网络");
                    } else {
                        showWaitDialog(getResources().getString(R.string.txt_on_wait));
                        // The upload result arrives later on mHandler, which closes the wait
                        // dialog opened here.
                        FileUtil.uploadMoreFile(files, mHandler, 2);
                    }
                    break;
            }
        }
    }
    /**
     * Counts down on failure messages: starting at 3, the first three failures only decrement the
     * counter and the wait dialog stays open. The fourth failure and later ones close the dialog
     * and show the message.
     */
    int mErrorCount = 3;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String desc = msg.obj.toString();
            switch (what) {
                // On success, obj carries the server response as a JSON array string.
                case 1:
                    hideWaitDialog();
                    String data = (String) msg.obj;
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        if (msg.arg1 == 1){
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                        }else{
                            // Copies the current photos before appending, so existing entries are
                            // kept. For example, two existing photos plus one uploaded entry gives
                            // three.
                            baseBeenlist.clear();
                            baseBeenlist.addAll(adapter.getList());
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BaseBean baseBean = new BaseBean();
                                baseBean.setMsg(jsonObject.getString("pathUrl"));
                                baseBean.setError(jsonObject.getString("path"));
                                baseBeenlist.add(baseBean);
                            }
                            adapter.setList(baseBeenlist);
                            // Setting the adapter again forces the grid to redraw with the
                            // extended list.
                            userinfoPhotosGridview.setAdapter(adapter);
                            if (adapter.getList().size() >= 5) {
                                userinfoTakePhoto.setClickable(false);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged. The dialog is already closed and no
                        // photo is added.
                        e.printStackTrace();
                        msg.obj = e.getMessage();
                    }
                    break;
                case 0:
                    if(mErrorCount > 0) {
                        mErrorCount--;
                    }else {
                        hideWaitDialog();
                        showToastMsg(desc);
                    }
                    break;
            }
        }
    };

    /**
     * EventBus calls this method on the main thread for posted MessageEvent objects, because the
     * activity registered itself in onCreate. A null event is ignored.
     */
    public void onEventMainThread(MessageEvent message) {
        if (message == null) {
            return;
        }
        if (TextUtils.equals(message.getType(), "MESSAGE_UNREAD_CHANGE")) {//消息数目改变
        } else {

        }
    }
    private void httpRequestEvidence(String orderId) {
        final EvidenceTask task = new EvidenceTask(this, orderId);
        task.setCallBack(true, new AbstractHttpResponseHandler<EvidenceBean>() {
            @Override
            public void onSuccess(EvidenceBean data) {
                // Fills the form and the photo grid with the loaded evidence.
                uitidata(data);
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void httpRequestUpdateEvidence(String evidencePath, String id, String
            remitterBankName, String remitterName, String remitterNumber) {
        final UpdateEvidenceTask task = new UpdateEvidenceTask(this,
                evidencePath, id, remitterBankName, remitterName, remitterNumber);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("提交成功");
                // Closes the screen only on success. On failure a toast is shown and the form
                // stays open, so the user can submit again.
                finish();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


}
