/*
 * Holder that pairs a filter string with a payload object for a notification.
 */
package love.wintrue.com.jiusen.observer;

public class ObsNotifyObj {
    public String filter;
    public Object obj;

    public ObsNotifyObj(String filter, Object obj) {
        this.filter = filter;
        this.obj = obj;
    }
}
