/*
 * Serializable callback that receives an action string and its payload object.
 */
package love.wintrue.com.jiusen.observer;

import java.io.Serializable;

public interface Observer extends Serializable {
    public void notifyChanged(String action, Object obj);
}
