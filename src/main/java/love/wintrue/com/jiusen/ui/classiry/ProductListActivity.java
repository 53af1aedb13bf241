/*
 * Shows a paged product list for one category path, narrowed by filters, and lets the user add
 * products to the cart. onCreate splits the incoming path into level ids and builds the list and
 * its callbacks in setData. It then sends the first product request, the cart badge request and
 * the full category request, whose response builds the 分类, 品种 and 筛选 tabs. Every filter change
 * (area, category, variety, checks, search text, pull-down) writes its own field, resets page to 1
 * and calls httpRequestProductList with the whole shared filter set. As a result, the current
 * value of every filter goes out with each request.
 */
package love.wintrue.com.jiusen.ui.classiry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.KeyValueBean;
import com.warmtel.expandtab.PopOneCheckListView;
import com.warmtel.expandtab.PopOneListView;
import com.warmtel.expandtab.PopTwoListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;
import love.wintrue.com.jiusen.bean.CartBaseBean;
import love.wintrue.com.jiusen.bean.CartItemBean;
import love.wintrue.com.jiusen.bean.CartItemsBean;
import love.wintrue.com.jiusen.bean.Classiry1_2Bean;
import love.wintrue.com.jiusen.bean.ClassiryChidrenBean;
import love.wintrue.com.jiusen.bean.ProductListBean;
import love.wintrue.com.jiusen.bean.ProductListItemBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddCartTask;
import love.wintrue.com.jiusen.http.task.CartListTask;
import love.wintrue.com.jiusen.http.task.ClassiryAllTask;
import love.wintrue.com.jiusen.http.task.ClassiryThressTask;
import love.wintrue.com.jiusen.http.task.ProductListTask;
import love.wintrue.com.jiusen.ui.classiry.adapter.ProductListdapter;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.ui.mine.RegisterAndLoginActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.area.AddressSelector;
import love.wintrue.com.jiusen.widget.area.OnAddressSelectedListener;

/**
 * Implements OnAddressSelectedListener so the area selector placed in the 地区 tab reports picks
 * back through onAddressSelected.
 */
public class ProductListActivity extends BaseActivity implements OnAddressSelectedListener {
    @Bind(R.id.productlist_back)
    ImageView productlistBack;
    @Bind(R.id.m_icon_search)
    ImageView mIconSearch;
    @Bind(R.id.tv_search)
    EditText tvSearch;
    @Bind(R.id.m_ll_center_content)
    LinearLayout mLlCenterContent;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.productlist_expandtab_view)
    ExpandPopTabView productlistExpandtabView;
    @Bind(R.id.productlist_list)
    PullToRefreshListView productlistList;
    @Bind(R.id.merchant_nodata)
    LinearLayout merchantNodata;
    @Bind(R.id.productlist_gwc_text)
    TextView productlistGwcText;
    @Bind(R.id.productlist_gwc_rl)
    RelativeLayout productlistGwcRl;
    /**
     * Next page to request, counted from 1; each filter change sets it back to 1.
     */
    private int page = 1;
    /**
     * Number of rows per request, sent as a string with every product list call.
     */
    private int size = 20;
    /**
     * Each of the four auth and trace filters holds either "1" or "". The 筛选 tab's callback
     * recomputes all four at once, and they are sent as they stand.
     */
    private String realNameAuth = "";//实名认证
    private String enterpriseAuth = "";//企业认证
    private String aptitudeAuth = "";//资质认证
    private String canTrace = "";//是否可以追溯

    /**
     * Region id sent with product requests. It stays "" until an area is picked, then holds a
     * county id or, if no county was chosen, a province id.
     */
    private String areaCode = "";


    private String keyword = "";
    private String commoTyParentId;
    /**
     * Filled by splitting the incoming path in onCreate. Levels 2 and 3 change later when the 分类
     * tab reports a new pair.
     */
    private String commoTyParentId1;//一级id
    private String commoTyParentId2;//二级id
    private String commoTyParentId3;//三级id
    private String commoTyParentId4;//四级id
    /**
     * Starts as the incoming path and is replaced whole by the 分类 or 品种 tab, so whichever tab was
     * used last decides the category filter.
     */
    private String commoTyPath = "";//商品列表接口传参
    /**
     * The path as received in the intent, kept only for the split in onCreate.
     */
    private String commoTyPath_id;
    /**
     * Level-2 categories under the current level-1 id. It stays null until the full category
     * response sets it, and the 分类 callback searches it on every pick.
     */
    private List<ClassiryChidrenBean> children2_list;//分类二
    private List<ClassiryChidrenBean> children3_list;//分类三
    /**
     * Created in setData. Both the row click listener and the add-to-cart handler read products
     * from it by index.
     */
    ProductListdapter adapter;
    /**
     * The 品种 tab, kept so the 分类 callback can refill it with the level-4 choices of a newly picked
     * level 3.
     */
    PopOneListView popOneListView;
    /**
     * Receives row button presses from the adapter; a message with what == 1 asks to add the
     * product at index arg1 to the cart.
     */
    Handler handler;

    /**
     * List handed to the adapter in setData; the adapter starts out with no rows.
     */
    List<ProductListItemBean> baseBeenlist = new ArrayList<>();
    /**
     * Request body for the add-to-cart call. It is cleared before each add, so it always holds
     * exactly one item.
     */
    List<CartItemsBean> cartItemsBeanList = new ArrayList<>();

    /**
     * Parents of the 分类 tab. Entry i of mChildren_data holds the children of entry i here, and
     * GetDefaultSelectBykey relies on that index match.
     */
    private List<KeyValueBean> mParent_data = new ArrayList<>();
    private List<ArrayList<KeyValueBean>> mChildren_data = new ArrayList<ArrayList<KeyValueBean>>();

    /**
     * Choices for the 品种 tab, keyed by level-4 path. The full category response fills it first and
     * the 分类 callback refills it later.
     */
    private List<KeyValueBean> mVarietyLists = new ArrayList<>();//品种
    /**
     * The four 筛选 options. Their order (real name, enterprise, aptitude, trace) is the order the
     * check tab shows.
     */
    private List<KeyValueBean> mChangeLists = new ArrayList<>();//更多

    /**
     * Scratch list reused by GetDefaultSelectBykey for the children of the matched parent.
     */
    private List<KeyValueBean> childrenItem = new ArrayList<KeyValueBean>();
    /**
     * Shown by the list in place of rows whenever the adapter is empty.
     */
    private View emptyView;
    private TextView emptyBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the binder can find every bound view.
        super.setContentView(R.layout.productlist);
        ButterKnife.bind(this);

        productlistBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        productlistGwcRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login token the cart icon opens the login screen instead of the cart.
                if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                    ActivityUtil.next(ProductListActivity.this, RegisterAndLoginActivity.class);
                } else {
                    ActivityUtil.next(ProductListActivity.this, ShoppingCarActivity.class);
                }
            }
        });


        // Both extras are read directly from the intent. The keyword seeds the search and
        // commoTyPath seeds the product filter before any tab is touched.
        commoTyPath_id = getIntent().getExtras().getString("commoTyPath");
        keyword = getIntent().getExtras().getString("keyWord");
        commoTyPath = commoTyPath_id;


        if (!TextUtils.isEmpty(commoTyPath_id)) {
            // 路径形如 "_一级_二级_三级_四级"，按层数拆出各级id
            String ids[] = commoTyPath_id.split("_");
            if (ids.length == 2) {
                commoTyParentId1 = ids[1];
                commoTyParentId2 = "";
                commoTyParentId3 = "";
                commoTyParentId4 = "";

            } else if (ids.length == 3) {
                commoTyParentId1 = ids[1];
                commoTyParentId2 = ids[2];
                commoTyParentId3 = "";
                commoTyParentId4 = "";
            } else if (ids.length == 4) {
                commoTyParentId1 = ids[1];
                commoTyParentId2 = ids[2];
                commoTyParentId3 = ids[3];
                commoTyParentId4 = "";
            } else if (ids.length == 5) {
                commoTyParentId1 = ids[1];
                commoTyParentId2 = ids[2];
                commoTyParentId3 = ids[3];
                commoTyParentId4 = ids[4];
            }
            // The 地区 tab is added only when a category path came in. It therefore comes before the
            // three tabs that the category response adds later.
            AddressSelector selector = new AddressSelector(this, "address_selcet", "", "", "", "");
            selector.setOnAddressSelectedListener(this);
            productlistExpandtabView.addItemToExpandTab("地区", "不限", (ViewGroup) selector.getView());


        }
        // setData must run first, because it creates the adapter that the product request's
        // success callback fills.
        setData();
        httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));
        // The badge request needs a login; without a token the badge stays hidden.
        if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {//购物车
            httpRequestCart();
        } else {
            productlistGwcText.setVisibility(View.GONE);
        }

        // Its response builds the tabs from commoTyParentId1 to 3, so the split above must already
        // have run.
        httpRequestClassifyAll();

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action on the search field takes its text as the new keyword and
                // restarts at page 1. Returning false leaves the action unconsumed.
                keyword = tvSearch.getText().toString();
                page = 1;
                httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));
                return false;
            }
        });
    }

    private void setData() {
        // Inflated without a parent. Its error text is blanked, its image set to the no-data icon
        // and its reload button hidden, so it reads as an empty-result view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.widget_loading_failed, null);
        ((TextView) (emptyView.findViewById(R.id.txt_view_error))).setText("");
        ((ImageView) (emptyView.findViewById(R.id.iv_img))).setImageResource(R.drawable.icon_data_null);
        emptyBt = (TextView) emptyView.findViewById(R.id.txt_view_reload);
        emptyBt.setVisibility(View.GONE);
        productlistList.setEmptyView(emptyView);


        // Every option gets key "1" and a label. The order of the adds below fixes each option's
        // place in the 筛选 tab.
        KeyValueBean item_changeTitle_rz1 = new KeyValueBean();
        item_changeTitle_rz1.setKey("1");
        item_changeTitle_rz1.setValue("实名认证");
        KeyValueBean item_changeTitle_rz2 = new KeyValueBean();
        item_changeTitle_rz2.setKey("1");
        item_changeTitle_rz2.setValue("企业认证");
        KeyValueBean item_changeTitle_rz3 = new KeyValueBean();
        item_changeTitle_rz3.setKey("1");
        item_changeTitle_rz3.setValue("资质认证");
        KeyValueBean item_changeTitle_rz4 = new KeyValueBean();
        item_changeTitle_rz4.setKey("1");
        item_changeTitle_rz4.setValue("是否可追溯");
        mChangeLists.add(item_changeTitle_rz1);
        mChangeLists.add(item_changeTitle_rz2);
        mChangeLists.add(item_changeTitle_rz3);
        mChangeLists.add(item_changeTitle_rz4);


//列表项回调handler－－加入购物车
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 is the row's index in the adapter list, and the product id is read from
                // that row.
                if (msg.what == 1) {
                    // Without a token the tap opens login and nothing is added.
                    if (TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken())) {
                        ActivityUtil.next(ProductListActivity.this, RegisterAndLoginActivity.class);
                    } else {
                        cartItemsBeanList.clear();
                        CartItemsBean cartItemsBean = new CartItemsBean();
                        // The single item asks to add one, with an empty count, and the list is
                        // serialised to a one-element JSON array string for the request.
                        cartItemsBean.setAddOrSubtract("1");
                        cartItemsBean.setCommoId(adapter.getList().get(msg.arg1).getCommoId());
                        cartItemsBean.setCommoNum("");
                        cartItemsBeanList.add(cartItemsBean);
                        httpRequestAddCart(JSONArray.toJSONString(cartItemsBeanList));
                    }
                } else if (msg.what == 2) {


                }
            }
        };
        // The adapter gets the handler so its row buttons can post add-to-cart messages back here.
        adapter = new ProductListdapter(this, handler);
        productlistList.setAdapter(adapter);

        adapter.setList(baseBeenlist);

        // BOTH lets pull-down reload page 1 and pull-up fetch the next page.
        productlistList.setMode(PullToRefreshBase.Mode.BOTH); // 两头刷新

        productlistList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, so the success callback replaces all rows.
                page = 1;
                httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page moves forward before the request (and back when it fails). The success
                // handler appends because the page string is no longer "1".
                page++;
                httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));
            }
        });

        productlistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list counts its header as position 0, so the first product
                // arrives as position 1 and reads index 0 of the adapter list.
                bundle.putString("commoId", adapter.getList().get(i - 1).getCommoId());
                ActivityUtil.next(ProductListActivity.this, ProductDetailActivity.class, bundle, false);
            }
        });

    }

    /**
     * 单层Tab
     *
     * @param expandTabView
     * @param lists
     * @param defaultSelect    默认选中
     * @param defaultShowText
     * @param caseType
     */
    public void addItem(ExpandPopTabView expandTabView, List<KeyValueBean> lists, String defaultSelect, String defaultShowText, int caseType) {
        // Stored in popOneListView, so the single tab built most recently here is the one the 分类
        // callback refills.
        popOneListView = new PopOneListView(this, caseType);
        popOneListView.setDefaultSelectByKey(defaultSelect);
        popOneListView.setCallBackAndData(lists, expandTabView,
                new PopOneListView.OnSelectListener() {
                    @Override
                    public void getValue(String key, String value, int CurrentPos) {

                        // The chosen variety's key is its full level-4 path. It replaces
                        // commoTyPath outright and so overrides the path last set by the 分类 tab.
                        commoTyPath = key;
                        page = 1;
                        httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));

                    }
                });
        // The tab shows defaultShowText, with 不限 as its initial selection text.
        expandTabView.addItemToExpandTab(defaultShowText, "不限", popOneListView);
    }


    /**
     * 单层选择Tab
     *
     * @param expandTabView
     * @param lists
     * @param defaultSelect
     * @param defaultShowText
     * @param caseType
     */
    public void addCheckItem(ExpandPopTabView expandTabView, List<KeyValueBean> lists, String defaultSelect, String defaultShowText, int caseType) {
        PopOneCheckListView popOneCheckListView = new PopOneCheckListView(this, caseType);
        popOneCheckListView.setCallBackAndData(lists, expandTabView,
                new PopOneCheckListView.OnSelectListener() {
                    @Override
                    public void getValue(String key, String value, int CurrentPos) {
                        // Each flag is set by whether the key contains its digit, so all four
                        // change on every pick. For example, a key holding "0" and "2" turns on
                        // realNameAuth and aptitudeAuth and clears the other two.
                        if (key.contains("0")) {
                            realNameAuth = "1";
                        } else {
                            realNameAuth = "";
                        }
                        if (key.contains("1")) {
                            enterpriseAuth = "1";
                        } else {
                            enterpriseAuth = "";
                        }
                        if (key.contains("2")) {
                            aptitudeAuth = "1";
                        } else {
                            aptitudeAuth = "";
                        }
                        if (key.contains("3")) {
                            canTrace = "1";
                        } else {
                            canTrace = "";
                        }

                        page = 1;
                        httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));


                    }
                });
        // Unlike the single tab, this one takes the caller's defaultSelect as its initial
        // selection text.
        expandTabView.addItemToExpandTab(defaultShowText, defaultSelect, popOneCheckListView);
    }

    /**
     * 多层树形Tab
     *
     * @param expandTabView
     * @param parentLists
     * @param childrenListLists
     * @param defaultParentSelect   默认选中父项
     * @param defaultChildSelect    默认选中子项
     * @param defaultShowText       Tab默认显示文字
     */
    public void addItem(ExpandPopTabView expandTabView, List<KeyValueBean> parentLists,
                        List<ArrayList<KeyValueBean>> childrenListLists, String defaultParentSelect,
                        String defaultChildSelect, String defaultShowText) {
        PopTwoListView popTwoListView = new PopTwoListView(this);
        popTwoListView.setDefaultSelectByKey(defaultParentSelect, defaultChildSelect);
        popTwoListView.setCallBackAndData(expandTabView, parentLists, childrenListLists,
                new PopTwoListView.OnSelectListener() {
                    @Override
                    public void getValue(String showText, String parentKey, String childrenKey) {

                        // An empty parentKey keeps the current level-2 id, so only the level-3
                        // choice changes.
                        if (!TextUtils.isEmpty(parentKey)) {
                            commoTyParentId2 = parentKey;

                        }
                        commoTyParentId3 = childrenKey;
                        // With level 1 = 5, level 2 = 8 and child 13 the path becomes "_5_8_13_".
                        // Any level-4 id is dropped, so the list widens to the whole level 3.
                        commoTyPath = "_" + commoTyParentId1 + "_" + commoTyParentId2 + "_" + commoTyParentId3 + "_";


                        page = 1;
                        httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));


                        // Finds the chosen level-2 and level-3 entries and rebuilds the 品种 choices
                        // from level 3's children. The list is cleared only when a level-3 match
                        // is found; otherwise the previous choices stay.
                        for (ClassiryChidrenBean classiryChidrenBean2 : children2_list) {
                            if (classiryChidrenBean2.getCommoTyId().equals(commoTyParentId2)) {
                                for (ClassiryChidrenBean classiryChidrenBean3 : classiryChidrenBean2.getChildren()) {
                                    if (classiryChidrenBean3.getCommoTyId().equals(childrenKey)) {
                                        mVarietyLists.clear();
                                        for (ClassiryChidrenBean classiryChidrenBean4 : classiryChidrenBean3.getChildren()) {
                                            KeyValueBean keyValueBean_child = new KeyValueBean();
                                            keyValueBean_child.setKey(classiryChidrenBean4.getCommoTyPath());
                                            keyValueBean_child.setValue(classiryChidrenBean4.getCommoTyName());
                                            mVarietyLists.add(keyValueBean_child);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // popOneListView is the 品种 tab, which the category response adds right
                        // after this tab and before any pick can happen.
                        popOneListView.setData(mVarietyLists);
                    }
                });
        // The initial text is worked out from the same default keys that the pop view was told to
        // select.
        expandTabView.addItemToExpandTab(defaultShowText, GetDefaultSelectBykey(parentLists, childrenListLists, defaultParentSelect, defaultChildSelect), popTwoListView);
    }


    @Override
    public void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
        String address = (province == null ? "" : province.getArea_name())
                + (city == null ? "" : "\n" + city.getArea_name())
                + (county == null ? "" : "\n" + county.getArea_name())
                + (street == null ? "" : "\n" + street.getArea_name());
        // A county pick filters by county. Otherwise the province id is used, so a province or
        // city pick without a county filters by province.
        if (county != null) {


            areaCode = county.getArea_id();
            // The tab label shows the chosen area's name, then page 1 is requested with the new
            // area.
            productlistExpandtabView.setToggleButtonText(county.getArea_name());

            page = 1;
            httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));

            // The tab bar is told to handle its pop view after the new request has been sent.
            productlistExpandtabView.onExpandPopView();
        } else {

            areaCode = province.getArea_id();
            productlistExpandtabView.setToggleButtonText(province.getArea_name());

            page = 1;
            httpRequestProductList(aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, String.valueOf(page), String.valueOf(size));

            productlistExpandtabView.onExpandPopView();
        }
    }

    /**
     * Required by the listener interface; this selection and dialog dismissal have no effect here.
     */
    @Override
    public void onShopTypeSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {

    }

    @Override
    public void onDialogDismiss() {

    }


    private void httpRequestProductList(String aptitudeAuth, String areaCode, String canTrace, String commoTyPath, String enterpriseAuth, String keyword, String realNameAuth, String page, String size) {
        // Every filter goes out as a string. The parameters shadow the fields, so page below means
        // the value sent with this request.
        ProductListTask task = new ProductListTask(this, aptitudeAuth, areaCode, canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, page, size);
        task.setCallBack(true, new AbstractHttpResponseHandler<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                // Stops the pull animation on success as well as on failure, so the list leaves
                // its refreshing state either way.
                productlistList.onRefreshComplete();
                baseBeenlist.clear();
                // Compares the page value captured for this request, not the field, so a later
                // change to the field cannot alter how this response is merged.
                if (page.equals("1")) {
                    adapter.setList(data.getList());
                } else {
                    adapter.addList(data.getList());
                }


            }

            @Override
            public void onFailure(String code, String error) {
                productlistList.onRefreshComplete();
                // A failed next page is asked for again on the next pull-up.
                if (!page.equals("1")) {
                    // Only the field steps back. If page 3 fails, the field drops to 2, so the
                    // next pull-up sends 3 again.
                    ProductListActivity.this.page--;
                }
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void httpRequestAddCart(String items) {
        AddCartTask task = new AddCartTask(this, items);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("加入购物车成功");
                // After a successful add, the badge is brought up to date by fetching the whole
                // cart again.
                httpRequestCart();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void httpRequestCart() {
        CartListTask task = new CartListTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<CartBaseBean>() {
            @Override
            public void onSuccess(CartBaseBean data) {
                // Sums commoNum over every item in every cart group. Each count is a decimal
                // string parsed with Integer.valueOf.
                int carnum = 0;
                for (CartItemBean cartItemBean : data.getList()) {
                    for (ProductListItemBean productListItemBean : cartItemBean.getItems()) {
                        carnum = carnum + Integer.valueOf(productListItemBean.getCommoNum());
                    }
                }
                // 0 hides the badge, 1 to 99 shows the number, and anything larger shows "99+".
                // For example, items of 60 and 45 give 105, shown as "99+".
                if (carnum == 0) {
                    productlistGwcText.setVisibility(View.GONE);
                } else if (carnum <= 99) {
                    productlistGwcText.setVisibility(View.VISIBLE);
                    productlistGwcText.setText(carnum + "");
                } else {
                    productlistGwcText.setVisibility(View.VISIBLE);
                    productlistGwcText.setText("99+");

                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    private void httpRequestClassifyAll() {
        ClassiryAllTask task = new ClassiryAllTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<Classiry1_2Bean>() {
            @Override
            public void onSuccess(Classiry1_2Bean data) {
                // Only the level-1 entry whose id equals commoTyParentId1 is used, and the loop
                // breaks after it. Without a match no tabs are added.
                for (ClassiryChidrenBean classiryChidrenBean : data.getList()) {
                    if (classiryChidrenBean.getCommoTyId().equals(commoTyParentId1)) {


                        // Kept for the 分类 callback, which searches it again on each pick.
                        children2_list = classiryChidrenBean.getChildren();
                        for (ClassiryChidrenBean classiryChidrenBean1 : classiryChidrenBean.getChildren()) {


                            // The current level-3 entry is looked up only under the current
                            // level-2 entry. Its children, keyed by their paths, become the 品种
                            // choices.
                            if (classiryChidrenBean1.getCommoTyId().equals(commoTyParentId2)) {
                                children3_list = classiryChidrenBean1.getChildren();
                                for (ClassiryChidrenBean classiryChidrenBean2 : classiryChidrenBean1.getChildren()) {
                                    if (classiryChidrenBean2.getCommoTyId().equals(commoTyParentId3)) {
                                        mVarietyLists.clear();
                                        for (ClassiryChidrenBean classiryChidrenBean3 : classiryChidrenBean2.getChildren()) {
                                            KeyValueBean keyValueBean_child4 = new KeyValueBean();
                                            keyValueBean_child4.setKey(classiryChidrenBean3.getCommoTyPath());
                                            keyValueBean_child4.setValue(classiryChidrenBean3.getCommoTyName());
                                            mVarietyLists.add(keyValueBean_child4);
                                        }
                                    }
                                }

                            }
                            // Every level-2 entry becomes a parent in the 分类 tab, and its children
                            // form the child list at the same index.
                            KeyValueBean keyValueBean = new KeyValueBean();
                            keyValueBean.setKey(classiryChidrenBean1.getCommoTyId());
                            keyValueBean.setValue(classiryChidrenBean1.getCommoTyName());
                            mParent_data.add(keyValueBean);
                            ArrayList<KeyValueBean> chidl_data = new ArrayList<>();
                            for (int i = 0; i < classiryChidrenBean1.getChildren().size(); i++) {
                                KeyValueBean keyValueBean_child = new KeyValueBean();
                                keyValueBean_child.setKey(classiryChidrenBean1.getChildren().get(i).getCommoTyId());
                                keyValueBean_child.setValue(classiryChidrenBean1.getChildren().get(i).getCommoTyName());
                                chidl_data.add(keyValueBean_child);
                            }
                            mChildren_data.add(chidl_data);

                        }

                        // Tab order is fixed here: 分类, then 品种, then 筛选. The 分类 tab's defaults are
                        // the current level-2 and level-3 ids.
                        addItem(productlistExpandtabView, mParent_data, mChildren_data, commoTyParentId2, commoTyParentId3, "分类");//两个层级的

                        // The variety default key is the full path built from all four ids. With
                        // ids 7, 8, 9 and an empty fourth it is "_7_8_9__", which must equal a
                        // level-4 path to select anything.
                        addItem(productlistExpandtabView, mVarietyLists, "_" + commoTyParentId1 + "_" + commoTyParentId2 + "_" + commoTyParentId3 + "_" + commoTyParentId4 + "_", "品种", 1);//单层级的

                        // The 筛选 tab starts with 不限 as its selection text and case type 3.
                        addCheckItem(productlistExpandtabView, mChangeLists, "不限", "筛选", 3);//更多


                        break;
                    }
                }
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    //三级分类
    private void httpRequestClassifyThree(String commoTyParentId) {
        // Builds the same three tabs as the full category response, but from a flat list in which
        // each entry is a parent and its children form the child list. mVarietyLists is used as it
        // stands.
        ClassiryThressTask task = new ClassiryThressTask(this, commoTyParentId);

        task.setCallBack(true, new AbstractHttpResponseHandler<Classiry1_2Bean>() {
            @Override
            public void onSuccess(Classiry1_2Bean data) {


                for (ClassiryChidrenBean classiryChidrenBean : data.getList()) {

                    KeyValueBean keyValueBean = new KeyValueBean();
                    keyValueBean.setKey(classiryChidrenBean.getCommoTyId());
                    keyValueBean.setValue(classiryChidrenBean.getCommoTyName());
                    mParent_data.add(keyValueBean);
                    ArrayList<KeyValueBean> chidl_data = new ArrayList<>();
                    for (int i = 0; i < classiryChidrenBean.getChildren().size(); i++) {
                        KeyValueBean keyValueBean_child = new KeyValueBean();
                        keyValueBean_child.setKey(classiryChidrenBean.getChildren().get(i).getCommoTyId());
                        keyValueBean_child.setValue(classiryChidrenBean.getChildren().get(i).getCommoTyName());
                        chidl_data.add(keyValueBean_child);
                    }
                    mChildren_data.add(chidl_data);
                }

                addItem(productlistExpandtabView, mParent_data, mChildren_data, commoTyParentId2, commoTyParentId3, "分类");//两个层级的

                addItem(productlistExpandtabView, mVarietyLists, "_" + commoTyParentId1 + "_" + commoTyParentId2 + "_" + commoTyParentId3 + "_" + commoTyParentId4 + "_", "品种", 1);//单层级的

                addCheckItem(productlistExpandtabView, mChangeLists, "不限", "筛选", 3);//更多
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    // 根据默认父项和子项的key查找Tab默认显示的文字，子项匹配时优先显示子项，
    // 否则显示匹配到的父项，都不匹配则为空
    private String GetDefaultSelectBykey(List<KeyValueBean> parentLists,
                                         List<ArrayList<KeyValueBean>> childrenListLists,
                                         String mDefaultParentkey, String mDefaultChildredkey) {
        // Example: parents [A:1, B:2], children [[x:11], [y:21]], defaults 2 and 21. Parent B sets
        // position 1, the children at index 1 are searched, and y's name replaces B's.
        String default_ = "";
        // With no child lists at all the result is "", even when a parent key matches.
        if (childrenListLists.size() > 0) {
            int position = 0;
            for (KeyValueBean keyValueBean : parentLists) {
                if (keyValueBean.getKey().equals(mDefaultParentkey)) {
                    default_ = keyValueBean.getValue();
                    break;
                }
                // position counts the parents before the match; with no match it ends equal to
                // parentLists.size().
                position++;
            }

            childrenItem.clear();
            // The bounds check skips the child search when position is past the last child list,
            // leaving childrenItem empty; with index-aligned lists this happens when no parent
            // matched.
            if (position < childrenListLists.size()) {
                childrenItem.addAll(childrenListLists.get(position));
            }

            for (KeyValueBean keyValueBean : childrenItem) {
                if (keyValueBean.getKey().equals(mDefaultChildredkey)) {
                    default_ = keyValueBean.getValue();
                    break;
                }
            }

            return default_;
        }
        return default_;
    }
}
