package love.wintrue.com.jiusen.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Base of the tab fragments.
 */
public class BaseFragment extends Fragment {

    /**
     * Called when the fragment is chosen; may come before it is attached, so it touches no view.
     */
    public void notifyData() {
        onNotifyData();
    }

    /**
     * Hook for subclasses.
     */
    protected void onNotifyData() {
    }

    /**
     * Shows a short toast while attached; null or empty text shows nothing.
     */
    public void showToastMsg(String msg) {
        if (getActivity() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
