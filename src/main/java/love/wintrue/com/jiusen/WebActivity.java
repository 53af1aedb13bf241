package love.wintrue.com.jiusen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * H5 page container. Extras: web_url (page to load) and title (bar title); the callers also pass
 * is_right_btn false (no right button) and is_go_back true (back goes back in the page first).
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_web);
        CommonActionBar actionBar = (CommonActionBar) findViewById(R.id.common_action_bar);
        webView = (WebView) findViewById(R.id.screen_web_view);

        actionBar.setActionBarTitleColor(getIntent().getStringExtra("title"), Color.BLACK);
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
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * One step back in the page when possible, else the screen closes.
     */
    private void goBack() {
        if (webView.canGoBack()) {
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
