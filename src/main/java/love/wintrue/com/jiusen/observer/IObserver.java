/*
 * Contract for a subject that registers observers under string keys and pushes changed data to
 * them by key.
 */
package love.wintrue.com.jiusen.observer;

public interface IObserver {
    public void registerObserver(Observer observer,String observerKey);
    public void unregisterObserver(Observer observer);
    public void unregisterAllObserver();
    public void notifyDataChanged(Object obj, String observerKey);
}
