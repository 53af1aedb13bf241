/*
 * Robolectric test of the discovery tab in the main activity. Choosing the tab loads the H5 page
 * with the current user's token appended as the accessToken query parameter. Choosing it again
 * after another login must reload the page with the new token.
 */
package love.wintrue.com.jiusen.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import love.wintrue.com.jiusen.AppTestSupport;
import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.config.AppConfig;

/** The discovery tab from MainActivity: the H5 home page with the logged-in user's token. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @Rule
    public final TestRule settle = AppTestSupport.settle();

    @Test
    public void tabShowsTheH5PageWithTheCurrentTokenAndKeepsLinksInside() throws Exception {
        // The seed user's token is what the first page URL must carry.
        String seedToken = AppTestSupport.loginSeedUser().getToken();
        Activity main = AppTestSupport.launch();
        click(main, R.id.main_discovery);
        WebView web = main.findViewById(R.id.screen_discovery_web);
        assertEquals(AppConfig.HTTP_HTML_URL + "?accessToken=" + seedToken, web.getUrl());
        // When shouldOverrideUrlLoading returns false, the WebView loads the link itself, so links
        // inside the H5 page stay in the tab.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConfig.HTTP_HTML_URL + "news"));

        // Another login: choosing the tab again loads the page with the new token.
        click(main, R.id.main_home);
        // newUser logs in a different user. The tab is left for home first, so the next click
        // chooses it anew.
        String newToken = AppTestSupport.newUser().getToken();
        click(main, R.id.main_discovery);
        assertEquals(AppConfig.HTTP_HTML_URL + "?accessToken=" + newToken, web.getUrl());
    }

    private static void click(Activity main, int id) {
        main.findViewById(id).performClick();
        // The short idle lets the tab switch and the page load run before the caller checks the
        // views.
        AppTestSupport.idle(50);
    }
}
