/*
 * Base listener for network state changes whose connect and disconnect callbacks do nothing until
 * a subclass overrides them.
 */
package love.wintrue.com.jiusen.receiver;

/**
 * 网络状态改变监听
 */
public class NetChangeObserver {


    public enum NetType {
        wifi, CMNET, CMWAP, noneNet, G2, G3, G4,
    }

    /**
     * 网络连接连接时调用
     */
    public void onConnect(NetType type) {

    }



    public void onDisConnect() {
    }
}
