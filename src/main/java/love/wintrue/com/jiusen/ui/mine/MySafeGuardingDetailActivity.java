/*
 * Shows one rights-protection record. onCreate sets the layout, binds the views, reads the record
 * id from the launching Intent, sets up the action bar and image taps, and then requests the
 * detail. On success the returned bean is kept in a field and drawn by updateUI; on failure the
 * server message is shown as a toast. The two image click handlers share that kept bean: they open
 * a full-size photo screen, and they do nothing until the request has succeeded.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.MyGuaringDetailBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.MyGuardingDetailTask;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class MySafeGuardingDetailActivity extends BaseActivity{
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.mysafeguardingdetail_ordernum)
    TextView mysafeguardingdetailOrdernum;
    @Bind(R.id.mysafeguardingdetail_discrible)
    TextView mysafeguardingdetailDiscrible;
    @Bind(R.id.mysafeguardingdetail_img1)
    ImageView mysafeguardingdetailImg1;
    @Bind(R.id.mysafeguardingdetail_img2)
    ImageView mysafeguardingdetailImg2;
    /**
     * The record id, taken from the Intent extras and sent as the request parameter.
     */
    private String orderRightId;
    /**
     * Null until onSuccess runs; the image click handlers read their URLs from it.
     */
    MyGuaringDetailBean myGuaringDetailBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_mysafeguardingdetail);
        ButterKnife.bind(this);
        // The caller must pass extras that hold the key orderRightId; the value is used unchanged
        // for the request.
        orderRightId= getIntent().getExtras().getString("orderRightId");
        commonActionBar.setActionBarTitleColor("维权详情",Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);

        // Tapping the first picture passes its attachment URL under the key url to
        // BigPhotoActivity.
        mysafeguardingdetailImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail not loaded yet
                if (myGuaringDetailBean == null) {
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("url",myGuaringDetailBean.getAttachPath1Url());
                ActivityUtil.next(MySafeGuardingDetailActivity.this, BigPhotoActivity.class,bundle,false);
            }
        });
        // Same as the first image, but with the second attachment URL.
        mysafeguardingdetailImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail not loaded yet
                if (myGuaringDetailBean == null) {
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("url",myGuaringDetailBean.getAttachPath2Url());
                ActivityUtil.next(MySafeGuardingDetailActivity.this, BigPhotoActivity.class,bundle,false);
            }
        });

        // Sent last, so the views and listeners are already set up before any response is handled.
        httpRequestMyGuardingDetail(orderRightId);
    }
    /**
     * Fills in the order number, the description and up to two pictures from the loaded bean.
     */
    private void updateUI(MyGuaringDetailBean data){
        mysafeguardingdetailOrdernum.setText("你维权的订单号：" + data.getOrderNumber());
        mysafeguardingdetailDiscrible.setText(data.getRightInfo());
        // A null or empty URL skips loading, leaving the ImageView with whatever the layout gave
        // it.
        if(!TextUtils.isEmpty(data.getAttachPath1Url())){
            ImageUtil.displayImage(data.getAttachPath1Url(),mysafeguardingdetailImg1);
        }
        if(!TextUtils.isEmpty(data.getAttachPath2Url())){
            ImageUtil.displayImage(data.getAttachPath2Url(),mysafeguardingdetailImg2);
        }
    }
    /**
     * Builds the detail task for the given id, attaches the result handler and then sends it, so
     * the handler is in place before the request goes out.
     */
    private void httpRequestMyGuardingDetail(String orderRightId) {
        MyGuardingDetailTask myGuardingDetailTask =new MyGuardingDetailTask(this,orderRightId);
        myGuardingDetailTask.setCallBack(true,new AbstractHttpResponseHandler<MyGuaringDetailBean>() {
            @Override
            public void onSuccess(MyGuaringDetailBean data) {
                // Stored before drawing, so later image taps can read the URLs.
                myGuaringDetailBean=data;
                updateUI(data);
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                // Only the message is shown; the screen keeps whatever the layout gave it.
                showToastMsg(strMsg);
            }
        });
        myGuardingDetailTask.send();
    }
}
