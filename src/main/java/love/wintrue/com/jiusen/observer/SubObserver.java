package love.wintrue.com.jiusen.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps observers per key and tells those of a key when its data changes.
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
    public synchronized void registerObserver(Observer observer, String observerKey) {
        List<Observer> list = observers.get(observerKey);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(observerKey, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    @Override
    public synchronized void unregisterObserver(Observer observer) {
        Iterator<List<Observer>> it = observers.values().iterator();
        while (it.hasNext()) {
            List<Observer> list = it.next();
            list.remove(observer);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void unregisterAllObserver() {
        observers.clear();
    }

    /**
     * Calls notifyChanged(observerKey, obj) on each observer of the key, on the caller's thread.
     */
    @Override
    public void notifyDataChanged(Object obj, String observerKey) {
        List<Observer> copy;
        synchronized (this) {
            List<Observer> list = observers.get(observerKey);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Observer observer : copy) {
            observer.notifyChanged(observerKey, obj);
        }
    }
}
