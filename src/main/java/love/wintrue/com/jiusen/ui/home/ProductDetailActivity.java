/*
 * Shows one product and its merchant, filled from a single detail request. initBanner, called from
 * onCreate once the views are bound, reads the product id from the launching intent and starts
 * that request; on success the response is stored in mProductDetailBean and handed to setData.
 * setData fills the banner, price, shop, badges and first comment, appends full-width product
 * images and decodes the HTML description on a worker thread before posting it back. Every click
 * arrives at onViewClicked, which gates most actions on a login token and on the detail having
 * loaded. Following a merchant goes through httpRequestAttention, which patches the stored bean,
 * the button label and the local follower count in place.
 */
package love.wintrue.com.jiusen.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.FloorItemDetail;
import love.wintrue.com.jiusen.bean.ProductDetailBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.FollowonoffTask;
import love.wintrue.com.jiusen.http.task.ProductDetailTask;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.adapter.FloorBannerAdapter;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.DateUtil;
import love.wintrue.com.jiusen.utils.DensityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleFlowIndicator;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.MyScrollView;
import love.wintrue.com.jiusen.widget.ViewFlow;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * 说明:产品详情
 */

public class ProductDetailActivity extends BaseActivity {
    /**
     * Title bar shown only after the page scrolls down; at the top the floating back icon takes
     * its place.
     */
    @Bind(R.id.title_actionbar_classirythree)
    CommonActionBar titleActionbarClassirythree;

    /**
     * Auto-advancing image pager; it gets its adapter, item count and indicator in initAdvView.
     */
    @Bind(R.id.m_component_viewflow)
    ViewFlow mComponentViewflow;
    @Bind(R.id.m_component_indicator)
    CircleFlowIndicator mComponentIndicator;
    @Bind(R.id.m_component_contianer)
    LinearLayout mComponentContianer;
    /**
     * Frame around the pager; it is made INVISIBLE rather than GONE when there are no images, so
     * its space in the layout is kept.
     */
    @Bind(R.id.banner_latout)
    FrameLayout bannerLatout;

    @Bind(R.id.productdetail_name)
    TextView productdetailName;
    @Bind(R.id.productdetail_buy_num)
    TextView productdetailBuyNum;
    @Bind(R.id.productdetail_price)
    TextView productdetailPrice;
    /**
     * Trace button: hidden when the product cannot be traced, otherwise it opens the trace web
     * page for a logged-in user.
     */
    @Bind(R.id.productdetail_zsxx_btn)
    TextView productdetailZsxxBtn;

    @Bind(R.id.goods_detail_price_linear)
    LinearLayout goodsDetailPriceLinear;
    @Bind(R.id.productdetail_get_date)
    TextView productdetailGetDate;
    @Bind(R.id.favoured_policy_line)
    View favouredPolicyLine;

    @Bind(R.id.productdetail_shopimg)
    CircleImageView productdetailShopimg;
    @Bind(R.id.productdetail_shop_name)
    TextView productdetailShopName;
    /**
     * First of four merchant badges, each shown only when its own flag from the server equals "1".
     */
    @Bind(R.id.productdetail_shop_wdrz_ren)
    ImageView productdetailShopWdrzRen;
    @Bind(R.id.productdetail_shop_wdrz_zi)
    ImageView productdetailShopWdrzZi;
    @Bind(R.id.productdetail_shop_wdrz_qi)
    ImageView productdetailShopWdrzQi;
    @Bind(R.id.productdetail_shop_wdrz_v)
    ImageView productdetailShopWdrzV;
    @Bind(R.id.productdetail_shop_address)
    TextView productdetailShopAddress;
    /**
     * Shows follow_num with the followers suffix; both setData and a successful follow request
     * rewrite it.
     */
    @Bind(R.id.productdetail_shop_num)
    TextView productdetailShopNum;
    @Bind(R.id.productdetail_shop_right_arrow)
    ImageView productdetailShopRightArrow;
    @Bind(R.id.productdetail_shop_ll)
    LinearLayout productdetailShopLl;

    @Bind(R.id.productdetail_evaluate_ll)
    LinearLayout productdetailEvaluateLl;

    @Bind(R.id.productdetail_reply_name)
    TextView productdetailReplyName;
    @Bind(R.id.productdetail_reply_img_type)
    ImageView productdetailReplyImgType;
    @Bind(R.id.productdetail_reply_type)
    TextView productdetailReplyType;
    @Bind(R.id.productdetail_reply_content)
    TextView productdetailReplyContent;
    /**
     * First of three comment attachment images; a slot is hidden when its URL is empty.
     */
    @Bind(R.id.productdetail_img_product)
    ImageView productdetailImgProduct;

    @Bind(R.id.productdetail_follow_buy_num)
    TextView productdetailFollowBuyNum;

    @Bind(R.id.scroll_product)
    MyScrollView scrollProduct;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run there; the
     * description worker uses it to hand its result back to the views.
     */
    private Handler handler = new Handler();

    /**
     * Product id from the launching intent; used for the detail request and in the trace page
     * address.
     */
    private String commoId;

    /**
     * Stays null until the detail request succeeds. The shop, follow, evaluate, chat, cart and buy
     * clicks check it first.
     */
    private ProductDetailBean mProductDetailBean;

    @Bind(R.id.productdetail_back)
    ImageView productdetailBack;

    /**
     * Add-to-cart and buy-now both open ProductEditActivity, differing only in the "intent_btn"
     * extra.
     */
    @Bind(R.id.productdetail_add_cart)
    TextView productdetailAddCart;
    @Bind(R.id.productdetail_buy_now)
    TextView productdetailBuyNow;

    @Bind(R.id.productdetail_reply_good)
    TextView productdetailReplyGood;
    @Bind(R.id.productdetail_reply_midle)
    TextView productdetailReplyMidle;
    @Bind(R.id.productdetail_reply_bad)
    TextView productdetailReplyBad;

    @Bind(R.id.productdetail_reply_user_img)
    ImageView productdetailReplyUserImg;

    @Bind(R.id.productdetail_img_ll)
    LinearLayout productdetailImgLl;
    /**
     * Opens the shopping cart, or the login screen when there is no token.
     */
    @Bind(R.id.productdetail_cart)
    LinearLayout productdetailCart;
    @Bind(R.id.productdetail_chat)
    LinearLayout productdetailChat;
    @Bind(R.id.productdetail_reply_ll)
    LinearLayout productdetailReplyLl;

    /**
     * Label toggles between 加关注 and 取消关注 to match the merchant's follow flag.
     */
    @Bind(R.id.productdetail_shop_follow)
    TextView productdetailShopFollow;

    @Bind(R.id.productdetail_introduce_txt)
    TextView productdetailIntroduceTxt;
    @Bind(R.id.productdetail_img_product1)
    ImageView productdetailImgProduct1;
    @Bind(R.id.productdetail_img_product2)
    ImageView productdetailImgProduct2;
    @Bind(R.id.productdetail_unit)
    TextView productdetailUnit;


    /**
     * Follower count shown in productdetailShopNum. Seeded from the merchant data in setData, then
     * moved by one after each successful follow or unfollow, without being read again from the
     * server.
     */
    private int follow_num = 0;

    /**
     * View.setOnScrollChangeListener exists from API 23, hence the requirement on onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.productdetail);
        // Must come after setContentView: ButterKnife looks each id up in the inflated layout, and
        // any missing one stops the bind with an error.
        ButterKnife.bind(this);
        // Binding has to finish first, because initBanner configures the title bar and the back
        // icon through the bound fields.
        initBanner();
        scrollProduct.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // At the top the title bar is removed and the floating back icon shown, so only
                // one back control is visible.
                if (scrollY <= 0) {
                    titleActionbarClassirythree.setVisibility(View.GONE);
                    productdetailBack.setVisibility(View.VISIBLE);
                } else if (scrollY > 0 && scrollY <= mComponentViewflow.getHeight()) {
                    // Once the page moves, within the banner's height, the title bar replaces the
                    // floating back icon and gets a solid white background.
                    titleActionbarClassirythree.setVisibility(View.VISIBLE);
                    productdetailBack.setVisibility(View.GONE);
                    float scale = (float) scrollY / mComponentViewflow.getHeight();
                    float alpha = (255 * scale);
                    titleActionbarClassirythree.setBackground(Color.argb(255, 255, 255, 255));
                } else {
                    // Past the banner only the background is set; visibility stays as the previous
                    // scroll event left it.
                    titleActionbarClassirythree.setBackground(Color.argb(255, 255, 255, 255));
                }
            }
        });


    }

    private void initBanner() {
        // getExtras() must be non-null, so the activity has to be started with extras; a missing
        // "commoId" key gives null here and the request below is skipped.
        commoId = getIntent().getExtras().getString("commoId");
        titleActionbarClassirythree.setActionBarTitleColor("商品详情", Color.BLACK);

        // The title bar's back button and the floating back icon both just finish the activity.
        titleActionbarClassirythree.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleActionbarClassirythree.setActionBarSeparationLineVisiable(View.VISIBLE);
        titleActionbarClassirythree.setBackground(Color.WHITE);

        productdetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These lookups use the ids ButterKnife already bound, so they return the same views and
        // the fields keep pointing where bind set them.
        bannerLatout = (FrameLayout) findViewById(R.id.banner_latout);
        mComponentViewflow = (ViewFlow) findViewById(R.id.m_component_viewflow);
        mComponentIndicator = (CircleFlowIndicator) findViewById(R.id.m_component_indicator);

        mComponentContianer = (LinearLayout) findViewById(R.id.m_component_contianer);

        // Without an id no request is sent, mProductDetailBean stays null, and the click cases
        // that check it do nothing.
        if (commoId != null) {
            httpRequestProductDetail(commoId);
        }
    }

    /**
     * Fills the banner pager from a list of image items. The list must not be null, since its size
     * becomes the pager's valid count; an empty list hides the frame but still installs the
     * adapter and starts the auto-flow timer.
     */
    public void initAdvView(List<FloorItemDetail> advertisements) {

        FloorBannerAdapter mAdapter = new FloorBannerAdapter(this, advertisements);
        if (advertisements != null && advertisements.size() > 0) {
            bannerLatout.setVisibility(View.VISIBLE);
        } else {
            bannerLatout.setVisibility(View.INVISIBLE);
        }
        mAdapter.setList(advertisements);
        mAdapter.setDefaultImg(R.drawable.bg_jz);

        mComponentViewflow.setAdapter(mAdapter);
        mComponentViewflow.setTimeSpan(4500);
        mComponentViewflow.setSelection(0);
        mComponentViewflow.setValidCount(advertisements.size());
        mComponentViewflow.setFlowIndicator(mComponentIndicator);
        mComponentViewflow.startAutoFlowTimer();
        mComponentIndicator.requestLayout();

        // Banner taps are received but do nothing.
        mComponentViewflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    /**
     * Copies a loaded detail into the views; called once per successful detail request. It reads
     * the merchant, comment counts, comment list and image paths without null checks, so the
     * response must carry all of them. Each image path is used twice: once as a banner item and
     * once as a full-width image appended below the details.
     */
    private void setData(final ProductDetailBean productDetailBean) {
        List<FloorItemDetail> advertisements = new ArrayList<>();
        FloorItemDetail floorItemDetail;
        List<String> list_string = productDetailBean.getCommoAttachPaths();
        for (String img : list_string
        ) {
            floorItemDetail = new FloorItemDetail();
            floorItemDetail.setImg(img);
            advertisements.add(floorItemDetail);
        }
        initAdvView(advertisements);

        productdetailName.setText(productDetailBean.getCommoName());
        // The unit label follows the price, e.g. unit "kg" shows 元/kg.
        productdetailUnit.setText("元/" + productDetailBean.getCommoUnit());

        // The sales count is hidden when the logged-in user's salesShow setting is "0";
        // getSalesShow must not return null here.
        if (MApplication.getInstance().getCurrentUser().getSalesShow().equals("0")) {
            productdetailBuyNum.setVisibility(View.GONE);
        } else {
            productdetailBuyNum.setVisibility(View.VISIBLE);
            productdetailBuyNum.setText(productDetailBean.getCommoSales() + "人购买");
        }

        productdetailPrice.setText(productDetailBean.getCommoPrice());

        // A null harvest timestamp shows 暂无 in place of a formatted date.
        if (productDetailBean.getHarvestDate() != null) {
            productdetailGetDate.setText("采收日期 " + DateUtil.stampToDate(productDetailBean.getHarvestDate()));
        } else {
            productdetailGetDate.setText("采收日期 暂无");
        }

        ImageUtil.displayImage(productDetailBean.getMerchant().getCustAvatarUrl(),
                productdetailShopimg);

        productdetailShopName.setText(productDetailBean.getMerchant().getCustName());
        // Separators in the area path are stripped, e.g. "A>B>C" becomes "ABC".
        productdetailShopAddress.setText(productDetailBean.getMerchant().getAreaPath().replace(">", ""));

        // The follower count arrives as a string; a non-numeric value throws NumberFormatException
        // here and the fields after it are not filled. For "12" the row reads 12人关注了它.
        follow_num = Integer.valueOf(productDetailBean.getMerchant().getFollowerNum());
        productdetailShopNum.setText(follow_num + "人关注了它");

        if (TextUtils.equals("1", productDetailBean.getMerchant().getRealNameAuth())) {
            productdetailShopWdrzRen.setVisibility(View.VISIBLE);
        } else {
            productdetailShopWdrzRen.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", productDetailBean.getMerchant().getAptitudeAuth())) {
            productdetailShopWdrzZi.setVisibility(View.VISIBLE);
        } else {
            productdetailShopWdrzZi.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", productDetailBean.getMerchant().getEnterpriseAuth())) {
            productdetailShopWdrzQi.setVisibility(View.VISIBLE);
        } else {
            productdetailShopWdrzQi.setVisibility(View.GONE);
        }

        if (TextUtils.equals("1", productDetailBean.getMerchant().getVipAuth())) {
            productdetailShopWdrzV.setVisibility(View.VISIBLE);
        } else {
            productdetailShopWdrzV.setVisibility(View.GONE);
        }

        // TextUtils.equals treats a null flag as not followed.
        if (TextUtils.equals("true", productDetailBean.getMerchant().getIsFollowCustomer())) {
            productdetailShopFollow.setText("取消关注");
        } else {
            productdetailShopFollow.setText("加关注");
        }

        // canTrace "0" hides the trace button. Otherwise it is shown: it keeps its layout
        // background when greenTrace is "true" and switches to the green icon background in every
        // other case.
        if (TextUtils.equals("0", productDetailBean.getCanTrace())) {
            productdetailZsxxBtn.setVisibility(View.GONE);
        } else if (TextUtils.equals("true", productDetailBean.getGreenTrace())) {
            productdetailZsxxBtn.setVisibility(View.VISIBLE);
        } else {
            productdetailZsxxBtn.setVisibility(View.VISIBLE);
            productdetailZsxxBtn.setBackgroundResource(R.drawable.productdetail_green_icon);
        }

        // Each count goes in brackets after its label, e.g. 5 good comments show 好评(5).
        productdetailReplyGood.setText("好评(" + productDetailBean.getCommentNum().getGoodCommentNum() + ")");
        productdetailReplyMidle.setText("中评(" + productDetailBean.getCommentNum().getMediumCommentNum() + ")");
        productdetailReplyBad.setText("差评(" + productDetailBean.getCommentNum().getBadCommentNum() + ")");


        // Only the first comment is previewed; an empty list hides the whole reply section
        // instead.
        if (productDetailBean.getComments().size() > 0) {
            ImageUtil.displayImage(productDetailBean.getComments().get(0).getCustomer().getCustAvatarUrl(),
                    productdetailReplyUserImg);
            productdetailReplyName.setText(productDetailBean.getComments().get(0).getCustomer().getCustName());

            // commentType "0", "1" and "2" map to good, medium and bad; any other value leaves the
            // label and icon as the layout has them.
            if (TextUtils.equals("0", productDetailBean.getComments().get(0).getCommentType())) {
                productdetailReplyType.setText("好评");
                productdetailReplyImgType.setImageResource(R.drawable.icon_haopin);
            } else if (TextUtils.equals("1", productDetailBean.getComments().get(0).getCommentType())) {
                productdetailReplyType.setText("中评");
                productdetailReplyImgType.setImageResource(R.drawable.icon_zhongpin);
            } else if (TextUtils.equals("2", productDetailBean.getComments().get(0).getCommentType())) {
                productdetailReplyType.setText("差评");
                productdetailReplyImgType.setImageResource(R.drawable.icon_chapin);
            }

            productdetailReplyContent.setText(productDetailBean.getComments().get(0).getCommentDetails());

            // Each attachment slot is filled from its own URL or hidden when that URL is null or
            // empty; nothing here makes a hidden slot visible again.
            if (!TextUtils.isEmpty(productDetailBean.getComments().get(0).getAttachPath1Url())) {
                ImageUtil.displayImage(productDetailBean.getComments().get(0).getAttachPath1Url(),
                        productdetailImgProduct);
            } else {
                productdetailImgProduct.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(productDetailBean.getComments().get(0).getAttachPath2Url())) {
                ImageUtil.displayImage(productDetailBean.getComments().get(0).getAttachPath2Url(),
                        productdetailImgProduct1);
            } else {
                productdetailImgProduct1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(productDetailBean.getComments().get(0).getAttachPath3Url())) {
                ImageUtil.displayImage(productDetailBean.getComments().get(0).getAttachPath3Url(),
                        productdetailImgProduct2);
            } else {
                productdetailImgProduct2.setVisibility(View.GONE);
            }


            // The comment's purchase quantity is appended directly after the × sign.
            productdetailFollowBuyNum.setText("购买数量：×\ufe0f" + productDetailBean.getComments().get(0).getCommoNum());
        } else {
            productdetailReplyLl.setVisibility(View.GONE);
        }


        // One LayoutParams instance is shared by every added image: full width and content height,
        // with FIT_XY stretching each picture to those bounds.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < productDetailBean.getCommoAttachPaths().size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageUtil.displayImage(productDetailBean.getCommoAttachPaths().get(i), imageView);
            // Views are appended to productdetailImgLl, so each call adds another full set rather
            // than replacing the old one.
            productdetailImgLl.addView(imageView);
        }

        // The HTML description loads its images over the network, so it is parsed off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Html.fromHtml calls imgGetter for each img tag while it parses, so the downloads
                // run on this worker thread; the null tag handler leaves tags that Html does not
                // know unhandled.
                final Spanned text = Html.fromHtml(productDetailBean.getCommoDetails(), imgGetter, null);
                // Views may only be changed on the main thread, so the finished text goes through
                // handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        productdetailIntroduceTxt.setText(text);

                    }
                });

            }
        }).start();
    }

    // Loads the images of the HTML description and sizes them to the screen width
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Yields null when the URL is malformed, the download fails or the stream cannot be
            // decoded, because every exception below is caught and turned into a null return.
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);

                // try-with-resources closes the stream once decoding ends, also when decoding
                // throws.
                try (InputStream in = url.openStream()) {
                    drawable = Drawable.createFromStream(in, "img");
                }
                int width = DensityUtil.getScreenWidth(ProductDetailActivity.this);
                float scale = (float) width / drawable.getIntrinsicWidth();

                if (drawable != null) {
                    // The width is the screen width minus 20 dp, e.g. 1080 px at density 3 gives
                    // 1080 − 60 = 1020 px. The height keeps the image's shape at the screen width:
                    // for a 500×300 image, 1080 / 500 = 2.16, so the height is 648 px.
                    drawable.setBounds(0,0,width-DensityUtil.dip2px(ProductDetailActivity.this,20), (int) (scale * drawable.getIntrinsicHeight()));
                }
            } catch (Exception e) {
                return null;
            }
            return drawable;

        }
    };

    /**
     * Single handler for the eight click bindings, chosen by view id. Trace, cart, chat,
     * add-to-cart and buy-now first check the login token and send the user to
     * RegisterAndLoginActivity when it is empty; shop, follow and evaluate skip that check but
     * need the loaded detail.
     */
    @OnClick({R.id.productdetail_zsxx_btn, R.id.productdetail_shop_ll, R.id.productdetail_shop_follow,
            R.id.productdetail_evaluate_ll, R.id.productdetail_cart, R.id.productdetail_chat,
            R.id.productdetail_add_cart, R.id.productdetail_buy_now})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.productdetail_zsxx_btn:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                } else {
                    bundle = new Bundle();
                    // The trace page gets the user's token and the product id as query parameters;
                    // the web screen opens without a right button and with going back enabled.
                    bundle.putString("web_url", "https://h5app.trace.example/#/goodsTrace?accessToken="
                            + MApplication.getInstance().getCurrentUser().getToken()
                            + "&commoId=" + commoId);
                    bundle.putString("title", "追溯信息");
                    bundle.putBoolean("is_right_btn", false);
                    bundle.putBoolean("is_go_back", true);
                    ActivityUtil.next(this, WebActivity.class, bundle, false);
                }
                break;
            case R.id.productdetail_shop_ll:
                bundle = new Bundle();
                if (mProductDetailBean != null) {
                    // The shop screen receives the merchant's custId under the key "merchantId".
                    bundle.putString("merchantId", mProductDetailBean.getMerchant().getCustId());
                    ActivityUtil.next(this, ShopDetailActivity.class, bundle, false);

                }
                break;
            case R.id.productdetail_shop_follow:
                // When the merchant is already followed, flag "0" is sent to unfollow; otherwise
                // flag "1" is sent to follow. Does nothing until the detail has loaded.
                if (mProductDetailBean != null) {
                    if (mProductDetailBean.getMerchant().getIsFollowCustomer().equals("true"))
                        httpRequestAttention("0", mProductDetailBean.getMerchant().getCustId());
                    else
                        httpRequestAttention("1", mProductDetailBean.getMerchant().getCustId());
                }
                break;
            case R.id.productdetail_evaluate_ll:
                bundle = new Bundle();
                if (mProductDetailBean != null) {
                    // The product id comes from the loaded detail, not from commoId.
                    bundle.putString("commoId", mProductDetailBean.getCommoId());
                    ActivityUtil.next(this, EvalueateListAcitivty.class, bundle, false);
                }
                break;
            case R.id.productdetail_cart:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                } else {
                    ActivityUtil.next(this, ShoppingCarActivity.class);
                }
                break;

            // Chat needs both a token and a loaded detail.
            case R.id.productdetail_chat:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                } else if (mProductDetailBean != null) {

                    // The current user's id, name and avatar are registered with the IM client
                    // only when an avatar is set, and messages then carry that user info.
                    if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getIcon())) {
                        RongIM.getInstance().
                                setCurrentUserInfo(new UserInfo(MApplication.getInstance().getCurrentUser().getUserId(),
                                        MApplication.getInstance().getCurrentUser().getName(),
                                        Uri.parse(MApplication.getInstance().getCurrentUser().getIcon())));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                    }

                    // Sends a product summary into the merchant's private conversation before
                    // opening it, e.g. name 苹果, price 12.5 and unit kg give 苹果, a line break, then
                    // 12.5元/kg.
                    sendIMMessage(mProductDetailBean.getCommoName()
                            + "\n" + mProductDetailBean.getCommoPrice() + "元/" + mProductDetailBean.getCommoUnit()
                            ,mProductDetailBean.getMerchant().getCustId());
                    RongIM.getInstance()
                            .startConversation(ProductDetailActivity.this, Conversation.ConversationType.PRIVATE, mProductDetailBean.getMerchant().getCustId(), "聊天");
                }
                break;

            case R.id.productdetail_add_cart:

                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                } else {
                    bundle = new Bundle();
                    // The bean goes into the bundle before the null check, but the edit screen
                    // opens only when it is non-null; "intent_btn" marks which button was tapped.
                    bundle.putSerializable("productDetailBean", mProductDetailBean);
                    bundle.putString("intent_btn", "cart");
                    if (mProductDetailBean != null)
                        ActivityUtil.next(this, ProductEditActivity.class, bundle, false);
                }

                break;

            // Same flow as add-to-cart apart from the "buy" value.
            case R.id.productdetail_buy_now:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(this, RegisterAndLoginActivity.class);
                } else {
                    bundle = new Bundle();
                    bundle.putSerializable("productDetailBean", mProductDetailBean);
                    bundle.putString("intent_btn", "buy");
                    if (mProductDetailBean != null)
                        ActivityUtil.next(this, ProductEditActivity.class, bundle, false);

                }

                break;

        }
    }

    /**
     * Sends the detail request for one product id. On success the bean is stored before setData
     * runs, so the click handlers see it from then on; a failure only shows the server's error
     * text and leaves the page unfilled.
     */
    private void httpRequestProductDetail(String commoId) {
        ProductDetailTask task = new ProductDetailTask(this, commoId);
        task.setCallBack(true, new AbstractHttpResponseHandler<ProductDetailBean>() {
            @Override
            public void onSuccess(ProductDetailBean data) {
                mProductDetailBean = data;
                setData(data);
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();

    }

    /**
     * Follows (flag "1") or unfollows (flag "0") the merchant with the given id. flag is final
     * because the success callback reads it to decide which way to update.
     */
    private void httpRequestAttention(final String flag, String id) {
        FollowonoffTask task = new FollowonoffTask(this, flag, id);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                // The local state is patched instead of reloaded: the bean's follow flag, the
                // button label and follow_num, e.g. following a merchant with 12 followers shows
                // 13人关注了它. mProductDetailBean must still be set when the response arrives.
                if (TextUtils.equals("0", flag)) {
                    mProductDetailBean.getMerchant().setIsFollowCustomer("false");
                    productdetailShopFollow.setText("加关注");
                    follow_num--;
                    showToastMsg("取消关注成功");

                } else {
                    mProductDetailBean.getMerchant().setIsFollowCustomer("true");
                    productdetailShopFollow.setText("取消关注");
                    follow_num++;
                    showToastMsg("关注成功");

                }

                productdetailShopNum.setText(follow_num + "人关注了它");
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the label, flag and count stay as they were.
                showToastMsg(error);
            }
        });
        task.send();
    }


    /**
     * Sends msg as a plain text message into the private conversation with targetId. Send errors
     * are not shown to the user, and the caller opens the chat screen right away without waiting
     * for the result.
     */
    private void sendIMMessage(String msg, String targetId) {

        TextMessage myTextMessage = TextMessage.obtain(msg);

        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, myTextMessage);

        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {
                //消息已存储
            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功
                message.toString();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
