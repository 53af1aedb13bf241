/*
 * Broadcast receiver that reads the active network on each broadcast and reports it to a static
 * list of observers: onConnect with wifi or CMNET when connected, onDisConnect otherwise.
 * isNetworkAvailable runs the same connected check on demand.
 */
package love.wintrue.com.jiusen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state: tells the registered NetChangeObservers when the connection changes.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance the system creates; adding the same
     * observer twice lists it twice.
     */
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    public static void registerObserver(NetChangeObserver observer) {
        observers.add(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when there is no default network, which counts as disconnected.
        NetworkInfo info = getActiveNetworkInfo(context);
        for (NetChangeObserver observer : observers) {
            if (info != null && info.isConnected()) {
                // Any connected type other than wifi, such as mobile data, is reported as CMNET.
                observer.onConnect(info.getType() == ConnectivityManager.TYPE_WIFI
                        ? NetChangeObserver.NetType.wifi : NetChangeObserver.NetType.CMNET);
            } else {
                observer.onDisConnect();
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
