/*
 * Shows one merchant's shop page, with a header (avatar, name, badges, area, follower count and a
 * follow toggle) and two tabs that switch between a product grid and a rich-text introduction.
 * onCreate binds the views, and uiti reads merchantId. getData then sends the detail request and
 * the product list request, and their callbacks fill the header and the grid. The follow toggle
 * sends a follow request and, on success, fetches the detail again so the label and its listener
 * are rebuilt from fresh data. The introduction HTML is parsed on a worker thread because
 * imgGetter downloads images, and the result is posted back through handler.
 */
package love.wintrue.com.jiusen.ui.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.CustomerBean;
import love.wintrue.com.jiusen.bean.HomeHotBean;
import love.wintrue.com.jiusen.bean.HotBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.FollowonoffTask;
import love.wintrue.com.jiusen.http.task.ShopDetailListTask;
import love.wintrue.com.jiusen.http.task.ShopDetailTask;
import love.wintrue.com.jiusen.ui.home.adapter.HomeGridViewAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DensityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

public class ShopDetailActivity extends BaseActivity {

    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.adapter_shopdetail_img)
    CircleImageView adapterShopdetailImg;
    @Bind(R.id.adapter_shopdetail_name)
    TextView adapterShopdetailName;
    @Bind(R.id.adapter_shopdetail_wdrz_ren)
    ImageView adapterShopdetailWdrzRen;
    @Bind(R.id.adapter_shopdetail_wdrz_zi)
    ImageView adapterShopdetailWdrzZi;
    @Bind(R.id.adapter_shopdetail_wdrz_qi)
    ImageView adapterShopdetailWdrzQi;
    @Bind(R.id.adapter_shopdetail_wdrz_v)
    ImageView adapterShopdetailWdrzV;
    @Bind(R.id.adapter_shopdetail_address)
    TextView adapterShopdetailAddress;
    @Bind(R.id.adapter_header_h_num)
    TextView adapterHeaderHNum;
    @Bind(R.id.adapter_header_h_follow)
    TextView adapterHeaderHFollow;
    @Bind(R.id.shopdetail_shop)
    TextView shopdetailShop;
    @Bind(R.id.shopdetail_introduce)
    TextView shopdetailIntroduce;
    @Bind(R.id.shopdetail_gridview)
    GridView shopdetailGridview;
    @Bind(R.id.indicator)
    View indicator;
    @Bind(R.id.activity_shopdetail_line_bottom)
    View activityShopdetailLineBottom;
    @Bind(R.id.adapter_shopdetail_user_type)
    TextView adapterShopdetailUserType;
    @Bind(R.id.shopdetail_introduce_txt)
    TextView shopdetailIntroduceTxt;
    LinearLayout shopdetailIntroduceLl;
    /**
     * page and size go once into the list request: with page 1 and size 9000, one request asks for
     * up to 9000 items. Neither value changes afterwards.
     */
    private int page = 1;
    private int size = 9000;
    /**
     * Holds the last list the server returned; the grid reads its items from adapter_grid instead.
     */
    private List<HotBean> byList = new ArrayList<>();
    private HomeGridViewAdapter adapter_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_shopdetail);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout. It must also come before uiti, which uses the bound views at once.
        ButterKnife.bind(this);
        uiti();
        getData();
    }

    private String merchantId;

    private void uiti() {
        // merchantId has to be set here before getData passes it to both requests, so the extras
        // bundle must carry this key.
        merchantId = getIntent().getExtras().getString("merchantId");
        commonActionBar.setActionBarTitleColor("店铺主页", Color.BLACK);
        commonActionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        commonActionBar.setBackground(Color.WHITE);
        commonActionBar.setFocusable(true);
        commonActionBar.setFocusableInTouchMode(true);
        commonActionBar.requestFocus();
        // Posted, so that it runs once the tabs are laid out and their x and width are known.
        shopdetailShop.post(new Runnable() {
            @Override
            public void run() {
                buildIndicatorAnimatorTowards(shopdetailShop).start();
            }
        });
    }

    private void getData() {
        // Items exist only once the list request has succeeded and set adapter_grid, so position
        // indexes that adapter's current list. The product's commoId is passed on to
        // ProductDetailActivity.
        shopdetailGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("commoId", adapter_grid.getList().get(position).getCommoId());
                ActivityUtil.next(ShopDetailActivity.this, ProductDetailActivity.class, bundle, false);
            }
        });
        httpRequestShopDetail(merchantId);
        httpRequestShopList(merchantId,page,size);
    }

    /**
     * Builds, but does not start, an animation that slides indicator under tab and resizes it,
     * inset 40dp from each side. For example, on a 2x-density screen a tab at x 0 and 360px wide
     * gives x 80px and width 360 - 160 = 200px. Both values start from the indicator's current
     * position and width, so each call animates from wherever the last one stopped. The width is
     * applied by rewriting the layout params on every frame, because it lives there rather than in
     * a View property.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(),
                tab.getX() + DensityUtil.dip2px(this, 40));
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width,
                tab.getMeasuredWidth() - DensityUtil.dip2px(this, 80));
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }

    @OnClick({R.id.shopdetail_shop, R.id.shopdetail_introduce})
    public void onViewClicked(View view) {
        // Any tab click hides the bottom line, and nothing in this class shows it again.
        activityShopdetailLineBottom.setVisibility(View.GONE);
        // Each case shows its own pane, hides the other, colours the chosen tab #34C975 and the
        // other #313131.
        switch (view.getId()) {
            case R.id.shopdetail_shop:
                buildIndicatorAnimatorTowards(shopdetailShop).start();
                shopdetailGridview.setVisibility(View.VISIBLE);
                shopdetailIntroduceTxt.setVisibility(View.GONE);
                shopdetailShop.setTextColor(Color.parseColor("#34C975"));
                shopdetailIntroduce.setTextColor(Color.parseColor("#313131"));
                break;
            case R.id.shopdetail_introduce:
                shopdetailIntroduceTxt.setVisibility(View.VISIBLE);
                shopdetailGridview.setVisibility(View.GONE);
                buildIndicatorAnimatorTowards(shopdetailIntroduce).start();
                shopdetailShop.setTextColor(Color.parseColor("#313131"));
                shopdetailIntroduce.setTextColor(Color.parseColor("#34C975"));
                break;
        }
    }

    private void httpRequestShopDetail(String merchantId) {
        final ShopDetailTask task = new ShopDetailTask(this, merchantId);
        task.setCallBack(true, new AbstractHttpResponseHandler<CustomerBean>() {
            @Override
            public void onSuccess(final CustomerBean data) {
                // Fills the header from the detail. Each badge shows only when its flag equals the
                // string "1", so null or any other value hides it.
                ImageUtil.displayImage(data.getCustAvatarUrl(), adapterShopdetailImg);
                adapterShopdetailName.setText(data.getCustName());
                if (TextUtils.equals("1", data.getRealNameAuth())) {
                    adapterShopdetailWdrzRen.setVisibility(View.VISIBLE);
                } else {
                    adapterShopdetailWdrzRen.setVisibility(View.GONE);
                }
                if (TextUtils.equals("1", data.getAptitudeAuth())) {
                    adapterShopdetailWdrzZi.setVisibility(View.VISIBLE);
                } else {
                    adapterShopdetailWdrzZi.setVisibility(View.GONE);
                }
                if (TextUtils.equals("1", data.getEnterpriseAuth())) {
                    adapterShopdetailWdrzQi.setVisibility(View.VISIBLE);
                } else {
                    adapterShopdetailWdrzQi.setVisibility(View.GONE);
                }
                if (TextUtils.equals("1", data.getVipAuth())) {
                    adapterShopdetailWdrzV.setVisibility(View.VISIBLE);
                } else {
                    adapterShopdetailWdrzV.setVisibility(View.GONE);
                }
                adapterShopdetailUserType.setText(data.getCustIdentity());
                // The ">" separators between area levels are dropped, so "A>B>C" becomes "ABC".
                adapterShopdetailAddress.setText(data.getAreaPath().replace(">", ""));
                adapterHeaderHNum.setText(data.getFollowerNum() + "人关注了它");

                // The toggle label and its click action both follow isFollowCustomer of this
                // response. The listener keeps this data object, so it is brought up to date only
                // when httpRequestAttention succeeds, this request runs again and the listener is
                // replaced.
                adapterHeaderHFollow.setVisibility(View.VISIBLE);
                if (data.isFollowCustomer()) {
                    adapterHeaderHFollow.setText("取消关注");
                } else {
                    adapterHeaderHFollow.setText("加关注");
                }
                adapterHeaderHFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag "0" is sent when the shop is already followed and "1" otherwise;
                        // httpRequestAttention picks its toast from the same flag.
                        if (data.isFollowCustomer()) {
                            httpRequestAttention("0", merchantId);
                        } else {
                            httpRequestAttention("1", merchantId);
                        }
                    }
                });
                // fromHtml runs on a new thread because imgGetter opens each image URL
                // synchronously, and Android forbids network access on the main thread. The
                // finished text goes back through handler, because views may only be touched on
                // the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Spanned tt = Html.fromHtml(data.getIntroduction(), imgGetter, null);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                shopdetailIntroduceTxt.setText(tt);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }
    /**
     * Called by Html.fromHtml for each img tag. It downloads the source URL, decodes it and sets
     * bounds that fill the screen width while keeping the aspect ratio. For example, a 1080px
     * screen and a 540 x 300 image give val 2.0, height 600 and bounds 0, 0, 1080, 600. A bad URL,
     * a failed download or any other exception in the block leaves the result null.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                try (InputStream in = url.openStream()) {
                    drawable = Drawable.createFromStream(in, "img");  //获取网路图片
                }
                int width = DensityUtil.getScreenWidth(ShopDetailActivity.this);
                drawable.getIntrinsicWidth();
                double val = (double) width / (double) drawable.getIntrinsicWidth();
                double height = val * drawable.getIntrinsicHeight();

                if (drawable != null) {
                    drawable.setBounds(0, 0, DensityUtil.getScreenWidth(ShopDetailActivity.this) ,getInt(height));
                }
            }catch (Exception e){
                drawable = null;
            }
            return drawable;
        }
    };

    /**
     * Rounds half up through BigDecimal, so 412.5 gives 413 and 412.49 gives 412. NaN or infinity
     * makes the BigDecimal constructor throw, for example when an image reports zero intrinsic
     * width. A result beyond int range makes parseInt throw. Inside imgGetter, either case ends in
     * a null drawable.
     */
    public static int getInt(double d) {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bd.toString());
    }

    /**
     * Created with the activity on the main thread, so it binds to the main looper and the posted
     * setText runs there.
     */
    private Handler handler = new Handler();

    private void httpRequestShopList(String merchantId, int page, int size) {
        ShopDetailListTask task = new ShopDetailListTask(this, merchantId, String.valueOf(page), String.valueOf(size));
        task.setCallBack(true, new AbstractHttpResponseHandler<HomeHotBean>() {
            @Override
            public void onSuccess(final HomeHotBean data) {
                // Each success builds a new adapter. It also switches to the grid, which matches
                // the shop tab selected in uiti, unless the introduction tab was chosen meanwhile.
                byList = data.getList();
                adapter_grid = new HomeGridViewAdapter(ShopDetailActivity.this);
                shopdetailGridview.setAdapter(adapter_grid);
                adapter_grid.setList(data.getList());
                if (shopdetailIntroduceTxt.getVisibility() != View.VISIBLE) {
                    shopdetailGridview.setVisibility(View.VISIBLE);
                    shopdetailIntroduceTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * Sends the follow change for merchantId. On success it shows a toast chosen by flag and
     * fetches the shop detail again, which refreshes the follower count, the label and the click
     * listener. On failure the header keeps its old state and only the error is shown.
     */
    private void httpRequestAttention(final String flag, final String merchantId) {
        FollowonoffTask task = new FollowonoffTask(this, flag, merchantId);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.equals("0", flag)) {
                    showToastMsg("取消关注成功");
                } else {
                    showToastMsg("关注成功");
                }
                httpRequestShopDetail(merchantId);
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }
}
