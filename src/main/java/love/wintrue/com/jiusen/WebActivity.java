package love.wintrue.com.jiusen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * H5 page container. Extras: web_url (page to load), title (bar title), is_right_btn (unused, no
 * right button) and is_go_back (back goes back in the page first).
 */
public class WebActivity extends BaseActivity {

    private CommonActionBar actionBar;
    private WebView webView;
    private boolean isGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.screen_activity_web);
        actionBar = (CommonActionBar) findViewById(R.id.common_action_bar);
        webView = (WebView) findViewById(R.id.screen_web_view);

        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("title");
        isGoBack = getIntent().getBooleanExtra("is_go_back", false);

        actionBar.setActionBarTitleColor(title == null ? "" : title, Color.BLACK);
        actionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView, so they join its back history.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * One step back in the page when allowed and possible, else the screen closes.
     */
    private void goBack() {
        if (isGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
