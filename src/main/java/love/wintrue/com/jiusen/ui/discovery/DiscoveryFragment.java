package love.wintrue.com.jiusen.ui.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.config.AppConfig;

/**
 * Discovery tab: the H5 home page (AppConfig.HTTP_HTML_URL) with the user's token, in a WebView.
 */
public class DiscoveryFragment extends BaseFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_fragment_discovery, container, false);
        webView = (WebView) view.findViewById(R.id.screen_discovery_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this WebView, so the back key can walk them back.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
        return view;
    }

    private String getUrl() {
        return AppConfig.HTTP_HTML_URL + "?accessToken=" + MApplication.getInstance().getCurrentUser().getToken();
    }

    /**
     * Loads the page again, with the token of who is logged in now.
     */
    @Override
    protected void onNotifyData() {
        super.onNotifyData();
        if (webView != null) {
            webView.loadUrl(getUrl());
        }
    }

    /**
     * Goes one page back. Returns false when it did, true when there is nothing to go back to.
     */
    public boolean GoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
