/*
 * Shows and edits the signed-in customer's profile. On create it fetches the profile, copies some
 * of it onto the application's current user and fills the form. Picked images are uploaded as soon
 * as they are chosen, and the save button sends the whole form back. The avatar flow and the album
 * flow both open ImageSelectActivity and are told apart by request code. The upload calls pass 1
 * for the avatar and 2 for album photos, and mHandler checks arg1 to decide whether to store
 * custAvatar or append to the adapter's list. The form, custAvatar, areaCode and the adapter's
 * list are the state the save click reads.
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
import android.widget.RelativeLayout;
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
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;
import love.wintrue.com.jiusen.bean.BaseBean;
import love.wintrue.com.jiusen.bean.CustAttachesBean;
import love.wintrue.com.jiusen.bean.User;
import love.wintrue.com.jiusen.bean.UserInfoBean;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddUserInfoTask;
import love.wintrue.com.jiusen.http.task.UserInfoTask;
import love.wintrue.com.jiusen.image.ImageSelectActivity;
import love.wintrue.com.jiusen.receiver.NetworkStateReceiver;
import love.wintrue.com.jiusen.ui.mine.adapter.UserPhotosAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.FileUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.LogUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.MyGridView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.area.BottomDialog;
import love.wintrue.com.jiusen.widget.area.OnAddressSelectedListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    /**
     * The request code for the avatar picker; onActivityResult uses it to choose the avatar upload
     * path.
     */
    public static final int CHOICE_AVATAR_REQUEST = 1;
    /**
     * The request code for the album picker, used for both the take-photo view and requests from
     * the adapter.
     */
    public static final int CHOICE_PUSHIMG_REQUEST = 2;
    /**
     * Holds the album upload batch. It is cleared before each pick, so each upload sends one file.
     */
    private List<File> files = new ArrayList<>();
    /**
     * The one-file batch for the avatar upload.
     */
    private List<File> files_photo = new ArrayList<>();
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.textView5)
    TextView textView5;
    @Bind(R.id.userinfo_name_tx)
    EditText userinfoNameTx;
    @Bind(R.id.mine_user_name)
    LinearLayout mineUserName;
    @Bind(R.id.userinfo_phone)
    CircleImageView userinfoPhone;
    @Bind(R.id.userinfo_tx_img)
    LinearLayout userinfoTxImg;
    @Bind(R.id.userinfo_type_tx)
    TextView userinfoTypeTx;
    @Bind(R.id.userinfo_sf)
    LinearLayout userinfoSf;
    @Bind(R.id.userinfo_address_tx)
    TextView userinfoAddressTx;
    @Bind(R.id.userinfo_address)
    LinearLayout userinfoAddress;
    @Bind(R.id.userinfo_zy_edit)
    EditText userinfoZyEdit;
    @Bind(R.id.userinfo_zy)
    LinearLayout userinfoZy;
    @Bind(R.id.userinfo_gm_edit)
    EditText userinfoGmEdit;
    @Bind(R.id.userinfo_gm)
    LinearLayout userinfoGm;
    @Bind(R.id.userinfo_gtms_edit)
    EditText userinfoGtmsEdit;
    @Bind(R.id.userinfo_gtms)
    LinearLayout userinfoGtms;
    @Bind(R.id.userinfo_gtmj_edit)
    EditText userinfoGtmjEdit;
    @Bind(R.id.userinfo_gtmj)
    LinearLayout userinfoGtmj;
    @Bind(R.id.mine_gs)
    LinearLayout mineGs;
    @Bind(R.id.userinfo_photo_edit)
    EditText userinfoPhotoEdit;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.userinfo_photos_gridview)
    MyGridView userinfoPhotosGridview;
    @Bind(R.id.userinfo_take_photo)
    ImageView userinfoTakePhoto;
    @Bind(R.id.userinfo_js_edit)
    EditText userinfoJsEdit;
    @Bind(R.id.mine_user_info_add_btn)
    TextView mineUserInfoAddBtn;
    @Bind(R.id.userinfo_name_tx_auth)
    TextView userinfoNameTxAuth;
    @Bind(R.id.textView12)
    TextView textView12;
    /**
     * Holds the album photos as BaseBean entries, with msg holding the display URL and error
     * holding the stored path. Save reads the photos back from this list.
     */
    private UserPhotosAdapter adapter;
    private Handler handler;


    /**
     * The path of the last image the picker returned, whichever flow it came from.
     */
    private String mHeadPath;
    String custName;

    String custIdentity;
    String areaCode;
    String custMain;
    String custScale;
    String plowMuNumber;
    String baseArea;
    String areaPath;
    String introduction;
    String custAttaches;
    /**
     * Set only when an avatar upload succeeds, and it stores the server path. It stays null unless
     * an avatar was uploaded while this screen was open.
     */
    String custAvatar;
    String realNameAuth;
    /**
     * Rebuilt from the adapter's list on each save and then serialized into custAttaches.
     */
    ArrayList<CustAttachesBean> list_url = new ArrayList<>();
    /**
     * Created on the first address click. It is set back to null after a selection, so the next
     * click builds a new dialog.
     */
    private BottomDialog mDialogArea;
    /**
     * The same list object is handed to the adapter, and uitidata clears and refills it in place.
     */
    List<BaseBean> baseBeenlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        super.setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        uiti();
        EventBus.getDefault().register(this);
        // This runs after uiti, so the adapter already exists when uitidata fills it.
        httpRequestMine();

    }


    /**
     * 页面数据初始化
     */
    private void uiti() {
        commonActionBar.setActionBarTitleColor("用户信息", Color.BLACK);
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(Color.WHITE);
        commonActionBar.setLeftImgBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // the photo adapter asks for another picture through this handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1 is the adapter's request to pick one more album photo; other values are
                // ignored.
                if (msg.what == 1) {
                    pushImg();
                }
            }
        };
        adapter = new UserPhotosAdapter(UserInfoActivity.this, handler);
        userinfoPhotosGridview.setAdapter(adapter);

        // The grid starts empty and is filled once the profile arrives.
        adapter.setList(baseBeenlist);
    }

    /**
     * 赋值数据显示
     */
    private void uitidata(UserInfoBean data) {
        areaCode = data.getAreaCode();
        userinfoNameTx.setText(data.getCustName());
        ImageUtil.displayImage(data.getCustAvatarUrl(), userinfoPhone, R.drawable.icon_user);
        userinfoTypeTx.setText(data.getCustIdentity());
        // Strips the '>' separators from the area path, so "A>B>C" is shown as "ABC".
        userinfoAddressTx.setText(data.getAreaPath().replace(">", ""));
        userinfoZyEdit.setText(data.getCustMain());
        userinfoGmEdit.setText(data.getCustScale());
        userinfoJsEdit.setText(data.getIntroduction());
        // Appends the unit only when it is missing: "12" is shown as "12亩" and "12亩" stays as it
        // is. Save strips the unit again.
        if (data.getPlowMuNumber().contains("亩")) {

            userinfoGtmsEdit.setText(data.getPlowMuNumber());
        } else {
            userinfoGtmsEdit.setText(data.getPlowMuNumber() + "亩");
        }
        if (data.getBaseArea().contains("㎡")) {

            userinfoGtmjEdit.setText(data.getBaseArea());
        } else {
            userinfoGtmjEdit.setText(data.getBaseArea() + "㎡");
        }

        // When realNameAuth is "1", the name field is locked and the verified label is shown.
        if (data.getRealNameAuth().equals("1")) {
            userinfoNameTxAuth.setVisibility(View.VISIBLE);
            userinfoNameTx.setClickable(false);
            userinfoNameTx.setFocusable(false);
        } else {
            userinfoNameTxAuth.setVisibility(View.GONE);
            userinfoNameTx.setClickable(true);
        }

        // Clearing first keeps a second fetch from duplicating the photos.
        baseBeenlist.clear();

        for (int i = 0; i < data.getCustAttaches().size(); i++) {
            BaseBean baseBean = new BaseBean();
            baseBean.setMsg(data.getCustAttaches().get(i).getAttachPathUrl());
            baseBean.setError(data.getCustAttaches().get(i).getAttachPath());
            baseBeenlist.add(baseBean);
        }
        adapter.setList(baseBeenlist);
    }

    /**
     * The number of upload failure messages that mHandler absorbs before it reports one. It is
     * shared by both flows and is not reset in this class.
     */
    int mErrorCount = 3;

    @OnClick({R.id.userinfo_take_photo, R.id.mine_user_info_add_btn, R.id.mine_user_name, R.id.userinfo_address, R.id.userinfo_sf, R.id.userinfo_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_take_photo:
                pushImg();
                break;
            case R.id.mine_user_info_add_btn:

                //用户姓名
                custName = userinfoNameTx.getText().toString();
                //用户身份
                custIdentity = userinfoTypeTx.getText().toString();
                //用户自营
                custMain = userinfoZyEdit.getText().toString();
                //用户规模
                custScale = userinfoGmEdit.getText().toString();
                //用户亩数
                plowMuNumber = userinfoGtmsEdit.getText().toString();
                if (TextUtils.isEmpty("plowMuNumber")) {
                    plowMuNumber = plowMuNumber;
                } else {
                    // Removes the unit that uitidata appended, so "12亩" becomes "12".
                    plowMuNumber = plowMuNumber.replace("亩", "");
                }
                //用户大棚面积
                baseArea = userinfoGtmjEdit.getText().toString();
                if (TextUtils.isEmpty("baseArea")) {
                    baseArea = baseArea;
                } else {
                    // Removes the area unit the same way, so "30㎡" becomes "30".
                    baseArea = baseArea.replace("㎡", "");
                }
                //用户简介
                introduction = userinfoJsEdit.getText().toString();

                list_url.clear();
                for (BaseBean baseBean : adapter.getList()) {
                    CustAttachesBean custAttachesBean = new CustAttachesBean();
                    // Each attachment is sent with an empty name, plus the path and URL taken from
                    // the adapter entry.
                    custAttachesBean.setAttachName("");
                    custAttachesBean.setAttachPath(baseBean.getError());
                    custAttachesBean.setAttachPathUrl(baseBean.getMsg());
                    list_url.add(custAttachesBean);
                }
                // Serializes the attachments with fastjson into the JSON string the save request
                // takes.
                custAttaches = com.alibaba.fastjson.JSONArray.toJSONString(list_url);

                // The id comes from the current user, which httpRequestMine sets from the fetched
                // custId.
                httpRequestAddMineInfo(MApplication.getInstance().getCurrentUser().getUserId(),
                        custName,
                        custAvatar,
                        custIdentity,
                        areaCode,
                        custMain,
                        custScale,
                        plowMuNumber,
                        baseArea,
                        introduction,
                        custAttaches
                );
                break;
            case R.id.userinfo_phone:
                choiceAvatarImg();

                break;
            case R.id.userinfo_sf:

                Bundle bundle = new Bundle();
                bundle.putString("Intent_tag", "UserInfoActivity");
                // Opens RegitGuideFirstActivity with Intent_tag set to this screen's name. In this
                // class, userinfoTypeTx changes only through uitidata and onEventMainThread.
                ActivityUtil.next(UserInfoActivity.this, RegitGuideFirstActivity.class, bundle, false);
                break;
            case R.id.userinfo_address:

                if (mDialogArea == null) {
                    mDialogArea = new BottomDialog(this);
                    mDialogArea.init("address_bottom_selcet");
                    //初始化监听
                    mDialogArea.setOnAddressSelectedListener(onAddressSelectedListener);
                }
                mDialogArea.show();

                break;
            default:
                break;
        }
    }


    private void choiceAvatarImg() {
        // If no image path can be created, the picker is not opened and the click does nothing.
        final String mImagePath = Util.createImagePath(UserInfoActivity.this);

        if (mImagePath != null) {
            Intent intent = new Intent(UserInfoActivity.this,
                    ImageSelectActivity.class);
            Bundle bundle = new Bundle();
            // Asks the picker to crop and to write to mImagePath. The chosen path comes back under
            // the same "image-path" key.
            bundle.putBoolean("crop", true);
            bundle.putString("image-path", mImagePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOICE_AVATAR_REQUEST);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }


    }

    /**
     * The same as choiceAvatarImg except for the request code. It is called by the take-photo
     * click and by the adapter through handler.
     */
    private void pushImg() {
        final String mImagePath = Util.createImagePath(UserInfoActivity.this);

        if (mImagePath != null) {
            Intent intent = new Intent(UserInfoActivity.this,
                    ImageSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("crop", true);
            bundle.putString("image-path", mImagePath);
            intent.putExtras(bundle);
            startActivityForResult(intent, CHOICE_PUSHIMG_REQUEST);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks are ignored, so neither the preview nor the upload lists change.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOICE_AVATAR_REQUEST) {
                mHeadPath = data.getStringExtra("image-path");

                // The local file is previewed before the upload. If the upload does not happen,
                // the preview changes but custAvatar does not.
                userinfoPhone.setImageBitmap(ImageUtil.getImage(mHeadPath));
                files_photo.clear();
                files_photo.add(new File(mHeadPath));
                LogUtil.e(mHeadPath);
                // With no network, only a toast is shown and nothing is sent.
                if (!NetworkStateReceiver.isNetworkAvailable(UserInfoActivity.this)) {
                    showToastMsg("网络状况不佳,请检查网络");
                } else {
                    showWaitDialog(getResources().getString(R.string.txt_on_wait));
                    FileUtil.uploadMoreFile(files_photo, mHandler, 1);
                }


            } else if (requestCode == CHOICE_PUSHIMG_REQUEST) {
                // Clearing first keeps each album upload to the single file just picked.
                files.clear();
                mHeadPath = data.getStringExtra("image-path");
                files.add(new File(mHeadPath));
                if (!NetworkStateReceiver.isNetworkAvailable(UserInfoActivity.this)) {
                    showToastMsg("网络状况不佳,请检查网络");
                } else {
                    showWaitDialog(getResources().getString(R.string.txt_on_wait));
                    FileUtil.uploadMoreFile(files, mHandler, 2);
                }


            }
        }
    }


    // receives upload results: what 0 is a failure, what 1 carries the uploaded paths as JSON
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so it can update the dialog, the toast and the adapter
        // directly.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String obj = msg.obj.toString();
            switch (what) {
                case 0:
                    // With mErrorCount at 3, the first three failure messages only count down.
                    // From the fourth on, the wait dialog is hidden and the message is shown.
                    if (0 < mErrorCount) {

                        mErrorCount--;
                        break;
                    }

                    hideWaitDialog();
                    showToastMsg(obj);
                    break;

                case 1:
                    hideWaitDialog();

                    String data = (String) msg.obj;
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        // For the avatar, only the first element of the result array is read.
                        if (msg.arg1 == 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            custAvatar = jsonObject.getString("path");
                        } else {
                            // Each uploaded item becomes a BaseBean in the same msg-URL and
                            // error-path layout that uitidata builds.
                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                BaseBean photoBean = new BaseBean();
                                photoBean.setMsg(jsonObject.getString("pathUrl"));
                                photoBean.setError(jsonObject.getString("path"));
                                adapter.getList().add(photoBean);
                                adapter.notifyDataSetChanged();
                                // Once the list holds 9 or more photos, the take-photo view stops
                                // taking clicks.
                                if (adapter.getList().size() >= 9) {
                                    userinfoTakePhoto.setClickable(false);

                                }
                            }


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.obj = e.getMessage();
                    }

                    break;
                default:
                    break;
            }

        }
    };

    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
            // Shows the deepest level chosen. With a street, four names are shown but areaCode
            // still comes from the county. With no county, only the province's name and id are
            // used.
            if (street != null) {
                userinfoAddressTx.setText(province.getArea_name() + city.getArea_name() + county.getArea_name() + street.getArea_name());
                areaCode = county.getArea_id();
            } else {
                if (county != null) {
                    userinfoAddressTx.setText(province.getArea_name() + city.getArea_name() + county.getArea_name());
                    areaCode = county.getArea_id();
                } else {
                    userinfoAddressTx.setText(province.getArea_name());
                    areaCode = province.getArea_id();
                }
            }

            // Dismissing the dialog and dropping it makes the next address click build a fresh
            // dialog.
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }

        @Override
        public void onShopTypeSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {

        }

        @Override
        public void onDialogDismiss() {

        }
    };


    /**
     * EventBus calls this on the main thread because of the method name, and only after the
     * register call in onCreate.
     */
    public void onEventMainThread(MessageEvent message) {
        // Only MESSAGE_UNREAD_CHANGE events are handled; they carry the new identity in their
        // bundle under custIdentity.
        if (message != null && TextUtils.equals(message.getType(), "MESSAGE_UNREAD_CHANGE")) {
            userinfoTypeTx.setText(message.getBundle().getString("custIdentity"));
        }
    }


    /**
     * 加载我的信息
     */
    private void httpRequestMine() {
        UserInfoTask task = new UserInfoTask(UserInfoActivity.this);
        task.setCallBack(true, new AbstractHttpResponseHandler<UserInfoBean>() {

            @Override
            public void onSuccess(UserInfoBean data) {

                // Copies the fetched name, avatar, id and auth state onto the shared current user
                // before filling the form.
                User user = MApplication.getInstance().getCurrentUser();
                user.setRongToken(data.getRongToken());
                user.setIcon(data.getCustAvatarUrl());
                user.setName(data.getCustName());
                // Save later reads this id as custId.
                user.setUserId(data.getCustId());
                user.setRealNameAuth(data.getRealNameAuth());
                MApplication.getInstance().setUser(user);

                uitidata(data);
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the form stays as uiti left it, with an empty photo grid.
                showToastMsg(error);
            }

        });
        task.send();
    }

    /**
     * 添加个人信息
     */
    private void httpRequestAddMineInfo(String custId, String custName, String custAvatar, String custIdentity, String areaCode, String custMain, String custScale, String plowMuNumber, String baseArea, String introduction, String custAttaches) {
        // Sends every form value, including a custAvatar that may still be null.
        AddUserInfoTask task = new AddUserInfoTask(UserInfoActivity.this, custId, custName, custAvatar, custIdentity, areaCode, custMain, custScale, plowMuNumber, baseArea, introduction, custAttaches);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {

            @Override
            public void onSuccess(String data) {

                showToastMsg("保存用户信息成功");

                // The screen closes only after a successful save; on failure the user stays on the
                // form.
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
