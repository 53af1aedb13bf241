/*
 * Runs the home tab: a pull-to-refresh two-column product grid whose header holds an ad banner,
 * shortcut icons, news and procurement tickers and a merchant strip. Home data is shown from the
 * local cache first, then fetched again; each home response is saved, rebuilds the header and,
 * through initAdvView, reloads page 1 of hot products. Paging, the chosen area code and the grid
 * adapter are shared by pull-down, pull-up, the area picker and the banner rebuild, all of which
 * go through httpRequestHotProduct. Clicks either open a screen, post a classify event to EventBus
 * or, when no token is stored, send the user to login. The cart badge is refreshed on every resume
 * while a token exists.
 */
package love.wintrue.com.jiusen.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeadGridView;
import com.warmtel.expandtab.MyPopwindows;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;
import love.wintrue.com.jiusen.bean.AutoVerticalViewDataData;
import love.wintrue.com.jiusen.bean.CartBaseBean;
import love.wintrue.com.jiusen.bean.CartItemBean;
import love.wintrue.com.jiusen.bean.FloorItemDetail;
import love.wintrue.com.jiusen.bean.HomeBean;
import love.wintrue.com.jiusen.bean.HomeHotBean;
import love.wintrue.com.jiusen.bean.HomeMerchantsBean;
import love.wintrue.com.jiusen.bean.HotBean;
import love.wintrue.com.jiusen.bean.ProductListItemBean;
import love.wintrue.com.jiusen.config.PreferenceConfig;
import love.wintrue.com.jiusen.eventBus.MessageEvent;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.CartListTask;
import love.wintrue.com.jiusen.http.task.FollowonoffTask;
import love.wintrue.com.jiusen.http.task.GetHomeDataTask;
import love.wintrue.com.jiusen.http.task.HotProductsTask;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;
import love.wintrue.com.jiusen.ui.classiry.ShoppingCarActivity;
import love.wintrue.com.jiusen.ui.home.adapter.FloorBannerAdapter;
import love.wintrue.com.jiusen.ui.home.adapter.HomeGridViewAdapter;
import love.wintrue.com.jiusen.ui.home.adapter.HomeShopAdapter;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.CircleFlowIndicator;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.HorizontalListView;
import love.wintrue.com.jiusen.widget.ViewFlow;
import love.wintrue.com.jiusen.widget.area.AddressSelector;
import love.wintrue.com.jiusen.widget.area.OnAddressSelectedListener;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.HeaderPullingListener, PullToRefreshBase.OnPullEventListener, PopupWindow.OnDismissListener, OnAddressSelectedListener {
    /**
     * These view fields carry no binding annotations, so init fills them with findViewById: the
     * top bar comes from the fragment layout, and the banner, icons, tickers and merchant strip
     * come from the grid header.
     */
    TextView homeCity;
    TextView main_msg_hint;
    RelativeLayout fragment_home_cart_rl;
    LinearLayout mainrtsjll;
    LinearLayout main_icon_cyfw;
    LinearLayout main_icon_scfw;
    LinearLayout main_icon_jyfw;
    ViewFlow mComponentViewflow;
    CircleFlowIndicator mComponentIndicator;
    LinearLayout mComponentContianer;
    AutoVerticalViewView mainDongtaiTxt;
    AutoVerticalViewGong mainGongqiuTxt;
    private HorizontalListView horizontalListView;
    LinearLayout search_layout;
    LinearLayout main_icon1;
    LinearLayout main_icon2;
    LinearLayout main_icon3;
    LinearLayout main_icon4;
    LinearLayout main_icon5;
    LinearLayout main_icon6;
    LinearLayout main_icon7;
    LinearLayout main_icon8;
    TextView main_textView1;
    TextView main_textView2;
    TextView main_textView3;
    TextView main_textView4;
    TextView main_textView5;
    TextView main_textView6;
    TextView main_textView7;
    TextView main_textView8;
    CircleImageView main_imageView1;
    CircleImageView main_imageView2;
    ImageView main_img_zjzx;
    ImageView main_img_xnxw;
    ImageView main_img_cgdt;
    ImageView main_img_thgy;
    ImageView main_icon_cyfw_img;
    ImageView main_icon_scfw_img;
    ImageView main_icon_jyfw_img;
    LinearLayout main_xwdt_ll;
    LinearLayout main_gqxx_ll;
    LinearLayout mLlCenterContent;
    FrameLayout bannerLatout;
    CircleImageView main_imageView3;
    CircleImageView main_imageView4;
    CircleImageView main_imageView5;
    CircleImageView main_imageView6;
    CircleImageView main_imageView7;
    CircleImageView main_imageView8;
    /**
     * Root of fragment_home, kept so init and initPTRGrideView can look up views after
     * onCreateView inflated it.
     */
    private View view;
    private View headerView;

    /**
     * Latest home data, either from the cache or from a successful request; the click handlers
     * read nav lists from it and do nothing while it is null.
     */
    private HomeBean homeBean;
    /**
     * Page number of the next or current hot-product request, starting at 1; size is the page
     * length sent with each request, 10 rows.
     */
    private int page = 1;
    private int size = 10;

    HomeShopAdapter adapter;

    private int mDisplayWidth;//当前屏幕宽（px）
    private int mDisplayHeight;//当前屏幕高（px）
    private MyPopwindows mPopupWindow;
    private HomeGridViewAdapter adapter_grid;
    private PullToRefreshHeadGridView scrollView;
    private boolean isBeginRefreash = true;
    private List<HotBean> byList = new ArrayList<>();
    /**
     * Starts empty and is handed to the merchant adapter in init; UpdateHomeData later gives the
     * adapter the response's merchants list instead.
     */
    List<HomeMerchantsBean> baseBeenlist = new ArrayList<>();
    AddressSelector selector;
    /**
     * Reused for every banner rebuild: UpdateHomeData clears and refills it, and the banner
     * adapter and its click listener receive this same list.
     */
    List<FloorItemDetail> advertisements = new ArrayList<>();
    /**
     * Built in init and given to the merchant adapter, which sends it follow and unfollow requests
     * with the row index in arg1.
     */
    private Handler handler;

    /**
     * Area id sent with each hot-product request; it stays empty until onAddressSelected sets it
     * from the picked county or province.
     */
    private String areaCode = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and init runs only after this, because every
        // lookup in init reads from view.
        view = inflater.inflate(R.layout.fragment_home, null, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached data from an earlier successful request lets the header fill before the network
        // replies; with no cache, only the request below fills it.
        homeBean = PreferenceConfig.readHomeData(getActivity());
        if (null != homeBean) {
            UpdateHomeData(PreferenceConfig.readHomeData(getActivity()));
        }
        // The request is sent even when the cache was used, so the cached content is replaced once
        // the server answers.
        httpRequestHomeData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is shown whenever a token exists, and httpRequestCart then either sets its
        // count or hides it when the cart is empty.
        if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
            main_msg_hint.setVisibility(View.VISIBLE);
            httpRequestCart();
        } else {
            main_msg_hint.setVisibility(View.GONE);
        }
    }

    private void init() {
        homeCity = (TextView) view.findViewById(R.id.home_city);
        // Screen width and height in pixels become the size of the area popup in expandPopView.
        mDisplayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        mDisplayHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The grid has to exist before the header is added to it below, so this runs before
        // headerView is attached.
        initPTRGrideView();
        headerView = View.inflate(getContext(), R.layout.home_header, null);
        // The header is a separate inflated layout, so it is bound on its own, and the lookups
        // that follow take header views from headerView and top-bar views from view.
        ButterKnife.bind(this, headerView);
        HeaderGridView gridViewLV = scrollView.getRefreshableView();
        //每行显示两个
        gridViewLV.setNumColumns(2);
        //添加头部
        gridViewLV.addHeaderView(headerView);
        // initBanner sets mainDongtaiTxt, mainGongqiuTxt and horizontalListView, which the
        // listener and adapter calls further down use, so it must stay before them.
        initBanner();
        mLlCenterContent = (LinearLayout) view.findViewById(R.id.m_ll_center_content);
        mainrtsjll = (LinearLayout) headerView.findViewById(R.id.main_rtsj_ll);
        main_msg_hint = (TextView) view.findViewById(R.id.main_msg_hint);
        fragment_home_cart_rl = (RelativeLayout) view.findViewById(R.id.fragment_home_cart_rl);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        main_icon_cyfw = (LinearLayout) headerView.findViewById(R.id.main_icon_cyfw);
        main_icon_scfw = (LinearLayout) headerView.findViewById(R.id.main_icon_scfw);
        main_icon_jyfw = (LinearLayout) headerView.findViewById(R.id.main_icon_jyfw);
        main_icon1 = (LinearLayout) headerView.findViewById(R.id.main_icon1);
        main_icon2 = (LinearLayout) headerView.findViewById(R.id.main_icon2);
        main_icon3 = (LinearLayout) headerView.findViewById(R.id.main_icon3);
        main_icon4 = (LinearLayout) headerView.findViewById(R.id.main_icon4);
        main_icon5 = (LinearLayout) headerView.findViewById(R.id.main_icon5);
        main_icon6 = (LinearLayout) headerView.findViewById(R.id.main_icon6);
        main_icon7 = (LinearLayout) headerView.findViewById(R.id.main_icon7);
        main_icon8 = (LinearLayout) headerView.findViewById(R.id.main_icon8);
        main_textView1 = (TextView) headerView.findViewById(R.id.main_textView1);
        main_textView2 = (TextView) headerView.findViewById(R.id.main_textView2);
        main_textView3 = (TextView) headerView.findViewById(R.id.main_textView3);
        main_textView4 = (TextView) headerView.findViewById(R.id.main_textView4);
        main_textView5 = (TextView) headerView.findViewById(R.id.main_textView5);
        main_textView6 = (TextView) headerView.findViewById(R.id.main_textView6);
        main_textView7 = (TextView) headerView.findViewById(R.id.main_textView7);
        main_textView8 = (TextView) headerView.findViewById(R.id.main_textView8);
        main_xwdt_ll = (LinearLayout) headerView.findViewById(R.id.main_xwdt_ll);
        main_gqxx_ll = (LinearLayout) headerView.findViewById(R.id.main_gqxx_ll);
        main_imageView1 = (CircleImageView) headerView.findViewById(R.id.main_imageView1);
        main_imageView2 = (CircleImageView) headerView.findViewById(R.id.main_imageView2);
        main_imageView3 = (CircleImageView) headerView.findViewById(R.id.main_imageView3);
        main_imageView4 = (CircleImageView) headerView.findViewById(R.id.main_imageView4);
        main_imageView5 = (CircleImageView) headerView.findViewById(R.id.main_imageView5);
        main_imageView6 = (CircleImageView) headerView.findViewById(R.id.main_imageView6);
        main_imageView7 = (CircleImageView) headerView.findViewById(R.id.main_imageView7);
        main_imageView8 = (CircleImageView) headerView.findViewById(R.id.main_imageView8);

        main_img_zjzx = (ImageView) headerView.findViewById(R.id.main_img_zjzx);
        main_img_xnxw = (ImageView) headerView.findViewById(R.id.main_img_xnxw);
        main_img_cgdt = (ImageView) headerView.findViewById(R.id.main_img_cgdt);
        main_img_thgy = (ImageView) headerView.findViewById(R.id.main_img_thgy);
        main_icon_cyfw_img = (ImageView) headerView.findViewById(R.id.main_icon_cyfw_img);
        main_icon_scfw_img = (ImageView) headerView.findViewById(R.id.main_icon_scfw_img);
        main_icon_jyfw_img = (ImageView) headerView.findViewById(R.id.main_icon_jyfw_img);

        mLlCenterContent.setOnClickListener(this);
        mainrtsjll.setOnClickListener(this);
        main_msg_hint.setOnClickListener(this);
        fragment_home_cart_rl.setOnClickListener(this);
        homeCity.setOnClickListener(this);
        main_icon_cyfw.setOnClickListener(this);
        main_icon_scfw.setOnClickListener(this);
        main_icon_jyfw.setOnClickListener(this);
        main_icon1.setOnClickListener(this);
        main_icon2.setOnClickListener(this);
        main_icon3.setOnClickListener(this);
        main_icon4.setOnClickListener(this);
        main_icon5.setOnClickListener(this);
        main_icon6.setOnClickListener(this);
        main_icon7.setOnClickListener(this);
        main_icon8.setOnClickListener(this);

        main_xwdt_ll.setOnClickListener(this);
        main_gqxx_ll.setOnClickListener(this);
        main_img_zjzx.setOnClickListener(this);
        main_img_xnxw.setOnClickListener(this);
        main_img_cgdt.setOnClickListener(this);
        main_img_thgy.setOnClickListener(this);

        data_news = new ArrayList<AutoVerticalViewDataData>();
        data_gongqiu = new ArrayList<AutoVerticalViewDataData>();

        // The news ticker gets the same list object that UpdateHomeData later refills, so a
        // position here indexes the news as last loaded.
        mainDongtaiTxt.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The news detail page is opened in the in-app web screen, and the access token
                // and news id are put into the URL query.
                bundle.putString("web_url", "https://h5app.shop.example/#/newsDetails?accessToken=" + MApplication.getInstance().getCurrentUser().getToken()
                        + "&tranning=" + data_news.get(position).getId() + "&type=news");
                bundle.putString("title", "新闻详情");
                bundle.putBoolean("is_right_btn", false);
                bundle.putBoolean("is_go_back", true);
                ActivityUtil.next(getActivity(), WebActivity.class, bundle, false);
            }
        });
        mainGongqiuTxt.setOnItemClickListener(new AutoVerticalViewGong.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Procurement details need a logged-in user; without a token the login screen
                // opens instead of the detail page.
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(getActivity(), RegisterAndLoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", "https://h5app.shop.example/#/purchasDetail?accessToken=" + MApplication.getInstance().getCurrentUser().getToken()
                            + "&data=" + data_gongqiu.get(position).getTitle());
                    bundle.putString("title", "采购详情");
                    bundle.putBoolean("is_right_btn", false);
                    bundle.putBoolean("is_go_back", true);
                    ActivityUtil.next(getActivity(), WebActivity.class, bundle, false);
                }
            }
        });

        // Callbacks from merchant rows: what 1 sends flag "0" and what 2 sends flag "1", both for
        // the merchant at index arg1 of the adapter's current list, and both route to login when
        // no token is stored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                        ActivityUtil.next(getActivity(), RegisterAndLoginActivity.class);
                    } else {
                        httpRequestAttention("0", adapter.getList().get(msg.arg1).getCustId());
                    }

                } else if (msg.what == 2) {
                    if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                        ActivityUtil.next(getActivity(), RegisterAndLoginActivity.class);
                    } else {
                        httpRequestAttention("1", adapter.getList().get(msg.arg1).getCustId());
                    }
                }

            }
        };
        // The merchant adapter posts its follow clicks to the handler, so the handler has to exist
        // before the adapter is built.
        adapter = new HomeShopAdapter(getActivity(), handler);
        horizontalListView.setAdapter(adapter);
        // The list set here is empty; real merchants arrive from UpdateHomeData.
        adapter.setList(baseBeenlist);

        adapter_grid = new HomeGridViewAdapter(getActivity());
        scrollView.getRefreshableView().setAdapter(adapter_grid);
        scrollView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are skipped and every later position is shifted by 2, the same
                // number as the column count set above, so position 2 opens the first product in
                // the grid adapter.
                if ((position - 2) >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("commoId", adapter_grid.getList().get(position - 2).getCommoId());
                    ActivityUtil.next(getActivity(), ProductDetailActivity.class, bundle, false);
                }

            }
        });

    }

    private void initBanner() {
        bannerLatout = (FrameLayout) headerView.findViewById(R.id.banner_latout);
        mComponentViewflow = (ViewFlow) headerView.findViewById(R.id.m_component_viewflow);
        mComponentIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.m_component_indicator);
        mComponentContianer = (LinearLayout) headerView.findViewById(R.id.m_component_contianer);

        mainDongtaiTxt = (AutoVerticalViewView) headerView.findViewById(R.id.main_dongtai_txt);
        mainGongqiuTxt = (AutoVerticalViewGong) headerView.findViewById(R.id.main_gongqiu_txt);
        horizontalListView = (HorizontalListView) headerView.findViewById(R.id.main_shop_list);
    }

    public void initAdvView(final List<FloorItemDetail> advertisements) {

        // A new adapter is built on every call, so each home response replaces the banner pages
        // and their click listener.
        FloorBannerAdapter mAdapter = new FloorBannerAdapter(getContext(), advertisements);

        // The banner frame shows only when there are two or more ads. With one ad or none it turns
        // INVISIBLE, which keeps its space in the header.
        if (null != advertisements && advertisements.size() > 1) {
            bannerLatout.setVisibility(View.VISIBLE);
        } else {
            bannerLatout.setVisibility(View.INVISIBLE);
        }
        mAdapter.setList(advertisements);
        mAdapter.setDefaultImg(R.drawable.bg_jz);
        mComponentViewflow.setAdapter(mAdapter);
        mComponentViewflow.setTimeSpan(6000);
        mComponentViewflow.setSelection(0);
        // Only the real ad count is given as the valid count, and the click listener below maps a
        // position back into range with a modulo.
        mComponentViewflow.setValidCount(advertisements.size());
        mComponentViewflow.setFlowIndicator(mComponentIndicator);
        mComponentViewflow.startAutoFlowTimer();
        mComponentIndicator.requestLayout();
        mComponentViewflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FloorBannerAdapter adapter = (FloorBannerAdapter) parent.getAdapter();
                // Positions are reduced modulo the ad count before lookup; with 3 ads, position 4
                // gives index 1.
                FloorItemDetail floorItemDetail = (FloorItemDetail) adapter.getItem(position % advertisements.size());
                if (null != floorItemDetail) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", "https://h5app.shop.example/#/adDetails?accessToken=" + MApplication.getInstance().getCurrentUser().getToken()
                            + "&tranning=" + floorItemDetail.getPageId() + "&type=ad&title=" + floorItemDetail.getTitle_is_bold());
                    bundle.putString("title", floorItemDetail.getTitle_is_bold());
                    bundle.putBoolean("is_right_btn", false);
                    bundle.putBoolean("is_go_back", true);
                    ActivityUtil.next(getActivity(), WebActivity.class, bundle, false);
                }
            }
        });

        // Every banner rebuild also requests hot products, from page 1 with the current area code.
        // So a home data response, including the cached one read at start, reloads the product
        // grid as well.
        page = 1;
        httpRequestHotProduct(areaCode, page, size);
    }

    /**
     * Mode BOTH turns on both gestures: pulling down reloads home data and page 1, and pulling up
     * requests the next page.
     */
    private void initPTRGrideView() {
        scrollView = (PullToRefreshHeadGridView) view.findViewById(R.id.home_scrollview);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnHeaderPullingListener(this);
        scrollView.setOnScrollListener(this);
        scrollView.setOnPullEventListener(this);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                Log.e("TAG", "onPullDownToRefresh");
                // The last-updated label shows the current date and time in abbreviated form, set
                // each time a pull-down starts.
                String label = DateUtils.formatDateTime(getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isBeginRefreash = true;
                // Page 1 makes the reply replace the grid contents, and httpRequestHomeData then
                // triggers another page-1 request through initAdvView when it succeeds.
                page = 1;
                httpRequestHomeData();
                httpRequestHotProduct(areaCode, page, size);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                Log.e("TAG", "onPullUpToRefresh");
                // The page advances before the request is sent, and goes back if it fails. The
                // response for any page above 1 is appended to the grid.
                page++;
                httpRequestHotProduct(areaCode, page, size);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The service icons, icon 8, and the news and procurement list links work without home
        // data; the other shortcuts do nothing until homeBean is set.
        switch (view.getId()) {
            case R.id.m_ll_center_content:
                ActivityUtil.next(getActivity(), SearchActivity.class);
                break;
            case R.id.home_city:
                selectAddress();
                break;
            case R.id.fragment_home_cart_rl:
                // The cart, expert consulting and procurement ticker items are the only targets
                // here that check for login first; the other web links append whatever token is
                // stored.
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(getActivity(), RegisterAndLoginActivity.class);
                } else {
                    ActivityUtil.next(getActivity(), ShoppingCarActivity.class);
                }
                break;
            case R.id.main_rtsj_ll:
                ActivityUtil.next(getActivity(), ShopListActivity.class);
                break;
            // The three service icons use navs indices 0, 1 and 2, once home data is there. The
            // nav name is posted to EventBus as MESSAGE_UPDAT_CLASSIFY, and this fragment doesn't
            // open a screen itself.
            case R.id.main_icon_cyfw:
                if (null != homeBean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", homeBean.getNavs().get(0).getNavName());
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_CLASSIFY", bundle));
                }
                break;
            case R.id.main_icon_scfw:
                if (null != homeBean) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", homeBean.getNavs().get(1).getNavName());
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_CLASSIFY", bundle2));
                }
                break;
            case R.id.main_icon_jyfw:
                if (null != homeBean) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", homeBean.getNavs().get(2).getNavName());
                    EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_CLASSIFY", bundle3));
                }
                break;
            // Icons 1 to 7 read commoTyNavs indices 0 to 6 and open the product list filtered by
            // that category path, with an empty keyword.
            case R.id.main_icon1:
                if (null != homeBean) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("commoTyPath", homeBean.getCommoTyNavs().get(0).getCommoTyPath());
                    bundle4.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle4, false);
                }
                break;
            case R.id.main_icon2:
                if (null != homeBean) {
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("commoTyPath", homeBean.getCommoTyNavs().get(1).getCommoTyPath());
                    bundle5.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle5, false);
                }
                break;
            case R.id.main_icon3:
                if (null != homeBean) {
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("commoTyPath", homeBean.getCommoTyNavs().get(2).getCommoTyPath());
                    bundle6.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle6, false);
                }
                break;
            case R.id.main_icon4:
                if (null != homeBean) {
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("commoTyPath", homeBean.getCommoTyNavs().get(3).getCommoTyPath());
                    bundle7.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle7, false);
                }
                break;
            case R.id.main_icon5:
                if (null != homeBean) {
                    Bundle bundle8 = new Bundle();
                    bundle8.putString("commoTyPath", homeBean.getCommoTyNavs().get(4).getCommoTyPath());
                    bundle8.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle8, false);
                }
                break;
            case R.id.main_icon6:
                if (null != homeBean) {
                    Bundle bundle9 = new Bundle();
                    bundle9.putString("commoTyPath", homeBean.getCommoTyNavs().get(5).getCommoTyPath());
                    bundle9.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle9, false);
                }
                break;
            case R.id.main_icon7:
                if (null != homeBean) {
                    Bundle bundle10 = new Bundle();
                    bundle10.putString("commoTyPath", homeBean.getCommoTyNavs().get(6).getCommoTyPath());
                    bundle10.putString("keyWord", "");
                    ActivityUtil.next(getActivity(), ProductListActivity.class, bundle10, false);
                }
                break;
            case R.id.main_icon8:
                // Icon 8 has no nav entry behind it; it posts a fixed title through the same
                // classify event that the service icons use.
                Bundle bundle11 = new Bundle();
                bundle11.putString("title", "推荐分类");
                EventBus.getDefault().post(new MessageEvent("MESSAGE_UPDAT_CLASSIFY", bundle11));
                break;
            case R.id.main_img_zjzx:
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(getActivity(), RegisterAndLoginActivity.class);
                } else {
                    if (null != homeBean) {
                        Bundle bundle12 = new Bundle();
                        bundle12.putString("web_url", homeBean.getPicNavs().get(0).getNavLinkUrl() + "?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                        bundle12.putString("title", "专家咨询");
                        bundle12.putBoolean("is_right_btn", false);
                        bundle12.putBoolean("is_go_back", true);
                        ActivityUtil.next(getActivity(), WebActivity.class, bundle12, false);
                    }
                }
                break;
            case R.id.main_img_xnxw:
                if (null != homeBean) {
                    Bundle bundle13 = new Bundle();
                    bundle13.putString("web_url", homeBean.getPicNavs().get(1).getNavLinkUrl() + "?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                    bundle13.putString("title", "协农新闻");
                    bundle13.putBoolean("is_right_btn", false);
                    bundle13.putBoolean("is_go_back", true);
                    ActivityUtil.next(getActivity(), WebActivity.class, bundle13, false);
                }
                break;
            case R.id.main_img_cgdt:
                if (null != homeBean) {
                    Bundle bundle14 = new Bundle();
                    // With exactly three picture navs this opens index 2, and otherwise index 3,
                    // which matches where UpdateHomeData puts each index on the cgdt image.
                    bundle14.putString("web_url", homeBean.getPicNavs().get(homeBean.getPicNavs().size() == 3 ? 2 : 3).getNavLinkUrl() + "?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                    bundle14.putString("title", "采购大厅");
                    bundle14.putBoolean("is_right_btn", false);
                    bundle14.putBoolean("is_go_back", true);
                    ActivityUtil.next(getActivity(), WebActivity.class, bundle14, false);
                }
                break;
            case R.id.main_img_thgy:
                if (null != homeBean) {
                    Bundle bundle15 = new Bundle();
                    bundle15.putString("web_url", homeBean.getPicNavs().get(2).getNavLinkUrl() + "?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                    bundle15.putString("title", "桃花公益");
                    bundle15.putBoolean("is_right_btn", false);
                    bundle15.putBoolean("is_go_back", true);
                    ActivityUtil.next(getActivity(), WebActivity.class, bundle15, false);
                }
                break;

            // The news list and procurement hall pages have fixed addresses and don't depend on
            // home data.
            case R.id.main_xwdt_ll:
                Bundle bundle16 = new Bundle();
                bundle16.putString("web_url", "https://h5app.shop.example/#/newsList?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                bundle16.putString("title", "新闻动态");
                bundle16.putBoolean("is_right_btn", false);
                bundle16.putBoolean("is_go_back", true);
                ActivityUtil.next(getActivity(), WebActivity.class, bundle16, false);
                break;
            case R.id.main_gqxx_ll:
                Bundle bundle17 = new Bundle();
                bundle17.putString("web_url", "https://h5app.shop.example/#/purchasingHall?accessToken=" + MApplication.getInstance().getCurrentUser().getToken());
                bundle17.putString("title", "供求信息");
                bundle17.putBoolean("is_right_btn", false);
                bundle17.putBoolean("is_go_back", true);
                ActivityUtil.next(getActivity(), WebActivity.class, bundle17, false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHeaderPulling(int orientation, int scrollDistance) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    //初始化城市PopupWindow选择器
    private void selectAddress() {
        // The selector is created once and reused, but its listener is set again on every open.
        if (selector == null) {
            selector = new AddressSelector(getActivity(), "address_selcet", "", "", "", "");
        }
        selector.setOnAddressSelectedListener(this);
        expandPopView(selector.getView());
    }

    //单独的popview预留接口
    private void expandPopView(View view) {
        // The popup is built only on the first call, so the view passed on later calls is ignored
        // and the window keeps the view it was first given.
        if (null == mPopupWindow) {
            mPopupWindow = new MyPopwindows(view, mDisplayWidth, mDisplayHeight);
            mPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            // 这个是为了点击“返回Back”也能使其消失，并且能够取消该界面;
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
        }
        mPopupWindow.isShowing();
        if (!mPopupWindow.isShowing()) {//使用isShowing()检查popup窗口是否在显示
            showPopView();
        } else {
            mPopupWindow.setOnDismissListener(this);
            mPopupWindow.dismiss();
        }
    }

    //外部获取当前的popview状态
    public boolean onExpandPopView() {
        // Returns true only when it has just closed a visible popup, which lets the caller know
        // that the event was consumed.
        boolean mIsHasShows = false;
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mIsHasShows = true;
        }
        return mIsHasShows;
    }

    public void showPopView() {
        // Opens the popup right under the search bar; this needs mPopupWindow, which only
        // expandPopView creates.
        mPopupWindow.showAsDropDown(search_layout);
    }

    @Override
    public void onDismiss() {
        // The dismiss listener is added only when expandPopView closes the popup, and it removes
        // itself here so it does not fire again on later closes.
        mPopupWindow.setOnDismissListener(null);
    }

    @Override
    public void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
        // The popup is closed before the result is applied, so a pick always leaves the picker
        // hidden.
        mPopupWindow.dismiss();
        // The county is preferred and the province is the fallback; city and street are ignored.
        // The new areaCode is used by all later product requests, and paging starts again at 1.
        if (null != county) {
            homeCity.setText(county.getArea_name());
            areaCode = county.getArea_id();
        } else {
            homeCity.setText(province.getArea_name());
            areaCode = province.getArea_id();
        }
        page = 1;
        httpRequestHotProduct(areaCode, page, size);
    }

    @Override
    public void onShopTypeSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {

    }

    @Override
    public void onDialogDismiss() {

    }

    /**
     * Ticker data, created in init and refilled by UpdateHomeData, and read by the ticker click
     * listeners by position.
     */
    List<AutoVerticalViewDataData> data_news;
    List<AutoVerticalViewDataData> data_gongqiu;

    private void httpRequestHomeData() {
        // Any reply replaces homeBean and the cache; a failure only shows the error and leaves the
        // cached or earlier data in place.
        GetHomeDataTask task = new GetHomeDataTask(getActivity());
        task.setCallBack(false, new AbstractHttpResponseHandler<HomeBean>() {
            @Override
            public void onSuccess(HomeBean data) {
                // A reply that lands after onDestroyView finds the views unbound and is dropped.
                if (getView() == null) {
                    return;
                }
                // Saving before the UI update means the next start shows this response straight
                // away in onActivityCreated.
                PreferenceConfig.saveHomeData(getActivity(), data);
                homeBean = data;
                UpdateHomeData(data);

            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void UpdateHomeData(HomeBean data) {
        // Each banner becomes a FloorItemDetail: its image URL, its id as pageId and its title,
        // which the banner click puts into the ad page URL.
        advertisements.clear();
        for (int i = 0; i < data.getBanners().size(); i++) {
            FloorItemDetail floorItemDetail = new FloorItemDetail();
            floorItemDetail.setImg(data.getBanners().get(i).getBannerImagePathUrl());
            floorItemDetail.setPageId(data.getBanners().get(i).getBannerId());
            floorItemDetail.setTitle_is_bold(data.getBanners().get(i).getBannerTitle());
            advertisements.add(floorItemDetail);
        }
        // This call also sends the page-1 hot-product request, so the cached data read at start
        // and each fresh response both reload the grid.
        initAdvView(advertisements);
        // All seven category icons are filled only when exactly seven navs arrive; any other
        // non-zero count fills just icon 1, and zero changes nothing.
        if (data.getCommoTyNavs().size() == 7) {
            ImageUtil.displayImage(data.getCommoTyNavs().get(0).getNavAttachPathUrl(), main_imageView1, R.drawable.bg_jz);
            main_textView1.setText(data.getCommoTyNavs().get(0).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(1).getNavAttachPathUrl(), main_imageView2, R.drawable.bg_jz);
            main_textView2.setText(data.getCommoTyNavs().get(1).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(2).getNavAttachPathUrl(), main_imageView3, R.drawable.bg_jz);
            main_textView3.setText(data.getCommoTyNavs().get(2).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(3).getNavAttachPathUrl(), main_imageView4, R.drawable.bg_jz);
            main_textView4.setText(data.getCommoTyNavs().get(3).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(4).getNavAttachPathUrl(), main_imageView5, R.drawable.bg_jz);
            main_textView5.setText(data.getCommoTyNavs().get(4).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(5).getNavAttachPathUrl(), main_imageView6, R.drawable.bg_jz);
            main_textView6.setText(data.getCommoTyNavs().get(5).getNavName());

            ImageUtil.displayImage(data.getCommoTyNavs().get(6).getNavAttachPathUrl(), main_imageView7, R.drawable.bg_jz);
            main_textView7.setText(data.getCommoTyNavs().get(6).getNavName());
        } else if (data.getCommoTyNavs().size() >= 1) {
            ImageUtil.displayImage(data.getCommoTyNavs().get(0).getNavAttachPathUrl(), main_imageView1, R.drawable.bg_jz);
            main_textView1.setText(data.getCommoTyNavs().get(0).getNavName());
        }

        // Sizes 1 to 4 are handled, and 0 or more than 4 leaves the four picture slots unchanged.
        // With four entries, index 2 goes to thgy and index 3 to cgdt, and with three, index 2
        // goes to cgdt: the same indices their click handlers read.
        if (data.getPicNavs().size() == 1) {
            ImageUtil.displayImage(data.getPicNavs().get(0).getNavAttachPathUrl(), main_img_zjzx, R.drawable.bg_jz);
        } else if (data.getPicNavs().size() == 2) {
            ImageUtil.displayImage(data.getPicNavs().get(0).getNavAttachPathUrl(), main_img_zjzx, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(1).getNavAttachPathUrl(), main_img_xnxw, R.drawable.bg_jz);
        } else if (data.getPicNavs().size() == 3) {
            ImageUtil.displayImage(data.getPicNavs().get(0).getNavAttachPathUrl(), main_img_zjzx, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(1).getNavAttachPathUrl(), main_img_xnxw, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(2).getNavAttachPathUrl(), main_img_cgdt, R.drawable.bg_jz);
        } else if (data.getPicNavs().size() == 4) {
            ImageUtil.displayImage(data.getPicNavs().get(0).getNavAttachPathUrl(), main_img_zjzx, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(1).getNavAttachPathUrl(), main_img_xnxw, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(2).getNavAttachPathUrl(), main_img_thgy, R.drawable.bg_jz);
            ImageUtil.displayImage(data.getPicNavs().get(3).getNavAttachPathUrl(), main_img_cgdt, R.drawable.bg_jz);
        }

        // The three service icons are read without a size check, so navs must hold at least three
        // entries, the same indices the service icon clicks read.
        ImageUtil.displayImage(data.getNavs().get(0).getNavAttachPathUrl(), main_icon_cyfw_img, R.drawable.bg_jz);
        ImageUtil.displayImage(data.getNavs().get(1).getNavAttachPathUrl(), main_icon_scfw_img, R.drawable.bg_jz);
        ImageUtil.displayImage(data.getNavs().get(2).getNavAttachPathUrl(), main_icon_jyfw_img, R.drawable.bg_jz);

        // The news ticker list is cleared and refilled in place, which keeps its index lookups
        // lined up with the new data.
        data_news.clear();
        for (int j = 0; j < data.getNews().size(); j++) {
            data_news.add(new AutoVerticalViewDataData(data.getNews().get(j).getNewsTitle(), data.getNews().get(j).getNewsIntro(),
                    data.getNews().get(j).getNewsImagePathUrl(), data.getNews().get(j).getNewsId()));
        }
        mainDongtaiTxt.setViews(data_news);
        data_gongqiu.clear();
        for (int j = 0; j < data.getProcurements().size(); j++) {
            // Each procurement becomes a ticker item with its id in the first and fourth
            // arguments, its name in the second and an empty image.
            data_gongqiu.add(new AutoVerticalViewDataData(data.getProcurements().get(j).getProcurementId(), data.getProcurements().get(j).getProcurementName(), "", data.getProcurements().get(j).getProcurementId()));
        }
        mainGongqiuTxt.setViews(data_gongqiu);
        // Merchants are replaced as a whole, and the follow handler indexes this new list.
        adapter.setList(data.getMerchants());
    }

    private void httpRequestHotProduct(String areaCode, final int page, int size) {
        // Page and size are sent as strings; the final page parameter is what the callbacks below
        // compare, not the field, which can change before the reply arrives.
        HotProductsTask task = new HotProductsTask(getActivity(), areaCode, String.valueOf(page), String.valueOf(size));
        task.setCallBack(false, new AbstractHttpResponseHandler<HomeHotBean>() {
            @Override
            public void onSuccess(HomeHotBean data) {
                // Both outcomes end the refresh animation, whichever gesture or call started the
                // request.
                scrollView.onRefreshComplete();
                // A reply with no list leaves the grid as it was, and paging is not rolled back in
                // that case.
                if (null != data.getList()) {
                    // Page 1 replaces the grid and later pages append; for example, after a
                    // pull-up from page 1, page 2 appends its ten rows under the first ten.
                    if (page == 1) {
                        adapter_grid.setList(data.getList());
                    } else {
                        adapter_grid.addList(data.getList());
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                scrollView.onRefreshComplete();
                // A failed page above 1 sets the field back one: a failed request for page 3
                // leaves the field at 2, so the next pull-up asks for 3 again.
                if (page > 1) {
                    HomeFragment.this.page = page - 1;
                }
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void httpRequestCart() {
        // Counts every item quantity in the cart to drive the red badge on the cart icon.
        CartListTask task = new CartListTask(getActivity());
        task.setCallBack(false, new AbstractHttpResponseHandler<CartBaseBean>() {
            @Override
            public void onSuccess(CartBaseBean data) {
                int total = 0;
                for (CartItemBean cartItemBean : data.getList()) {
                    for (ProductListItemBean productListItemBean : cartItemBean.getItems()) {
                        // Each commoNum is parsed as an integer, so it must hold numeric text;
                        // quantities are added across every cart group.
                        total += Integer.valueOf(productListItemBean.getCommoNum());
                    }
                }
                // A total of 0 hides the badge, 1 to 99 shows the number, and above that it shows
                // "99+": items of 60 and 50 give 110, shown as "99+".
                if (total == 0) {
                    main_msg_hint.setVisibility(View.GONE);
                } else if (total <= 99) {
                    main_msg_hint.setText(total + "");
                } else {
                    main_msg_hint.setText("99+");
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    private void httpRequestAttention(final String flag, String merchantId) {
        FollowonoffTask task = new FollowonoffTask(getActivity(), flag, merchantId);
        // Flag "0" means unfollow and any other flag means follow, as the success toasts show.
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.equals("0", flag)) {
                    showToastMsg("取消关注成功");
                } else {
                    showToastMsg("关注成功");
                }
                // Home data is requested again after a change so that the merchant strip reloads
                // from the server, which also reloads the banner and page 1 of the grid.
                httpRequestHomeData();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }
}
