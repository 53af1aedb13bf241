/*
 * Registry that groups Observer instances under string keys and, when notifyDataChanged is called
 * for a key, calls notifyChanged on each observer under that key. One observer can be listed under
 * several keys, and unregisterObserver removes it from all of them.
 */
package love.wintrue.com.jiusen.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps observers per key and tells those of a key when its data changes, on the caller's thread.
 */
public class SubObserver implements IObserver {
    private static SubObserver instance;

    private final Map<String, List<Observer>> observers = new HashMap<>();

    public static synchronized SubObserver getInstance() {
        if (instance == null) {
            instance = new SubObserver();
        }
        return instance;
    }

    private SubObserver() {
    }

    @Override
    public void registerObserver(Observer observer, String observerKey) {
        List<Observer> list = observers.get(observerKey);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(observerKey, list);
        }
        // A second registration under the same key is ignored, so one notify reaches each observer
        // at most once per key.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    @Override
    public void unregisterObserver(Observer observer) {
        for (List<Observer> list : observers.values()) {
            list.remove(observer);
        }
    }

    @Override
    public void unregisterAllObserver() {
        // Drops every key together with its list.
        observers.clear();
    }

    @Override
    public void notifyDataChanged(Object obj, String observerKey) {
        List<Observer> list = observers.get(observerKey);
        // A key that nobody registered does nothing; otherwise observers are called in
        // registration order.
        if (list != null) {
            for (Observer observer : list) {
                observer.notifyChanged(observerKey, obj);
            }
        }
    }
}
