/*
 * Runs the home search screen, which keeps past keywords in one comma-joined preference string
 * with the newest at the end and shows up to ten of them, newest first, in the history list.
 * Submitting a keyword from the keyboard stores it if it is new and opens ProductListActivity with
 * that keyword; tapping a history row opens the same screen with the row's text. Typing switches
 * visibility between the history section and the product result list, and the clear text wipes the
 * stored history. The history adapter and the product adapter are separate and are created once in
 * init, after ButterKnife has bound the views.
 */
package love.wintrue.com.jiusen.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.ProductListBean;
import love.wintrue.com.jiusen.bean.ProductListItemBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.ProductListTask;
import love.wintrue.com.jiusen.ui.classiry.ProductListActivity;
import love.wintrue.com.jiusen.ui.home.adapter.SearchAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.PrefersUtil;
import love.wintrue.com.jiusen.utils.StringUtils;
import love.wintrue.com.jiusen.widget.MyListView;

/**
 * @类 说 明: 首页搜索Activity
 */
public class SearchActivity extends BaseActivity {

    @Bind(R.id.quxiao)
    TextView quxiao;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @Bind(R.id.goods_sort_ll)
    LinearLayout goodsSortLl;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.history_list)
    MyListView historyList;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.product_list)
    MyListView productList;
    /**
     * Backs historyList; its rows are built from stored keywords with only the name set.
     */
    private SearchAdapter searchAdapter;
    private String keyWord;
    /**
     * Backs productList; it is filled from ProductListTask results in httpRequestProductList.
     */
    private SearchAdapter adapter;
    private int page = 1;
    private int size = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search);
        // Binding must come before init, which uses the bound views immediately.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.goods_sort_ll)
    public void closeInput(View view) {
        //强制隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests a plain hide, using the window token of whichever view was tapped.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Dropping focus keeps the field from holding the cursor after the keyboard closes.
        etSearch.clearFocus();
    }

    //显示搜索历史
    private void showHistoryView() {
        // The value is the whole history as one string, e.g. "a,b,c" with c the latest search.
        String historyStr = PrefersUtil.getInstance().getStrValue("PARAM_HISTORY_SEARSHM_");
        if (StringUtils.isNotEmpty(historyStr)) {
            historyList.setVisibility(View.VISIBLE);
            String[] historyListStr = historyStr.split(",");

            List<ProductListItemBean> valueList = new ArrayList<ProductListItemBean>();

            //数组长度小于11， 则全部显示，，大于十条，则隐藏前面几条
            if (historyListStr.length < 11) {
                for (int i = 0; i < historyListStr.length; i++) {
                    ProductListItemBean productBean = new ProductListItemBean();
                    productBean.setCommoName(historyListStr[historyListStr.length - i - 1]);
                    valueList.add(productBean);
                }

            } else {
                for (int i = 0; i < 10; i++) {
                    ProductListItemBean productBean = new ProductListItemBean();
                    productBean.setCommoName(historyListStr[historyListStr.length - i - 1]);
                    valueList.add(productBean);
                }

            }
            // Replaces the whole list on each call, so repeated calls from the text watcher do not
            // stack duplicate rows.
            searchAdapter.setList(valueList);
            searchAdapter.notifyDataSetChanged();
        } else {
            historyList.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // Both adapters start with a null list and get their data later through setList.
        searchAdapter = new SearchAdapter(this, null);
        historyList.setAdapter(searchAdapter);

        //显示搜索历史
        showHistoryView();

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a history entry neither reorders nor rewrites the stored history; it
                // only fills the field and navigates.
                ProductListItemBean productBean = searchAdapter.getItem(position);
                etSearch.setText(productBean.getCommoName());
                etSearch.setSelection(productBean.getCommoName().length());
                keyWord = productBean.getCommoName();
                Bundle bundle = new Bundle();
                // Same extras as the keyboard-submit path below, so both routes open the product
                // list the same way.
                bundle.putString("commoTyPath", "");
                bundle.putString("keyWord", keyWord);
                ActivityUtil.next(SearchActivity.this, ProductListActivity.class, bundle, false);
            }
        });

        adapter = new SearchAdapter(this, null);

        productList.setAdapter(adapter);

        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Reads the product id straight from the adapter's list at the tapped position.
                bundle.putString("commoId", adapter.getList().get(position).getCommoId());
                ActivityUtil.next(SearchActivity.this, ProductDetailActivity.class, bundle, false);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action is handled, because actionId is never checked.
                keyWord = etSearch.getText().toString();
                if (!StringUtils.isEmpty(keyWord)) {
                    String historyStr = PrefersUtil.getInstance().getStrValue("PARAM_HISTORY_SEARSHM_");

                    if (StringUtils.isNotEmpty(historyStr)) {
                        String[] historyListStr = historyStr.split(",");
                        //判断该关键字在历史记录中是否已经存在，如果已经存在就不再进行添加，不存在进行添加
                        boolean isExist = false;
                        // Exact, case-sensitive match; an existing keyword keeps its old position,
                        // so it is not moved to the newest end.
                        for (String value : historyListStr) {
                            if (keyWord.equals(value)) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            // Appending at the end is what makes the last element the most recent
                            // for showHistoryView.
                            historyStr = historyStr + "," + keyWord;
                        }
                    } else {
                        historyStr = keyWord;
                    }
                    PrefersUtil.getInstance().setValue("PARAM_HISTORY_SEARSHM_", historyStr);

                    //跳转到商品列表页
                    if (StringUtils.isNotEmpty(keyWord)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("commoTyPath", "");
                        bundle.putString("keyWord", keyWord);
                        ActivityUtil.next(SearchActivity.this, ProductListActivity.class, bundle, false);
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }

        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");
                // Reads the field rather than s; both hold the new text by the time onTextChanged
                // runs.
                String str = etSearch.getText().toString();
                if (StringUtils.isEmpty(str)) {
                    productList.setVisibility(View.GONE);
                    historyList.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.VISIBLE);
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    // Reloads history from preferences so keywords saved by earlier submits appear
                    // once the field is emptied.
                    showHistoryView();
                } else {
                    // The result list is shown whenever there is text; its contents come only from
                    // the product adapter's last setList.
                    productList.setVisibility(View.VISIBLE);
                    tvClear.setVisibility(View.GONE);
                    searchHistoryLayout.setVisibility(View.GONE);
                    historyList.setVisibility(View.GONE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");


            }
        });
    }

    @OnClick({R.id.quxiao, R.id.tv_clear})
    public void onViewClicked(View view) {
        // Dispatch is by id, since both bound views share this handler.
        switch (view.getId()) {
            case R.id.quxiao:
                finish();
                break;
            case R.id.tv_clear:
                // An empty value makes the next isNotEmpty check fail, so the next submit starts
                // the history with that keyword alone.
                PrefersUtil.getInstance().setValue("PARAM_HISTORY_SEARSHM_", "");
                searchAdapter.setList(null);
                searchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Every filter, page and size included, goes to ProductListTask as a string. A success
     * replaces the product adapter's list, and a failure shows the returned error text as a toast.
     */
    private void httpRequestProductList(String aptitudeAuth, String areaCode, String canTrace,
                                        String commoTyPath, String enterpriseAuth, String keyword, String realNameAuth,
                                        String page, String size) {
        ProductListTask task = new ProductListTask(this, aptitudeAuth, areaCode,
                canTrace, commoTyPath, enterpriseAuth, keyword, realNameAuth, page, size);

        task.setCallBack(true, new AbstractHttpResponseHandler<ProductListBean>() {
            @Override
            public void onSuccess(ProductListBean data) {
                adapter.setList(data.getList());
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * Copies s into a StringBuffer and returns it reversed, e.g. "abc" becomes "cba".
     */
    public static StringBuffer buffer(String s) {
        StringBuffer sb = new StringBuffer();
        sb.append(s);
        return sb.reverse();
    }

}
