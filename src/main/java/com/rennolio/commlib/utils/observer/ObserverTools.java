package com.rennolio.commlib.utils.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named notifications within the process. Each name keeps a list of callbacks; a post calls them
 * in the order they were added, on the posting thread.
 */
public class ObserverTools {
    private static final ObserverTools observerTools = new ObserverTools();

    private final Map<String, List<ObserverCallBack>> observers = new HashMap<>();

    private ObserverTools() {
    }

    public static ObserverTools getInstance() {
        return observerTools;
    }

    /**
     * Adds the callback beside any already held under this name (the same callback only once).
     */
    public synchronized void addObserver(String name, ObserverCallBack callBack) {
        List<ObserverCallBack> list = observers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(name, list);
        }
        if (!list.contains(callBack)) {
            list.add(callBack);
        }
    }

    /**
     * Replaces every callback held under this name with this one.
     */
    public synchronized void addOneObserver(String name, ObserverCallBack callBack) {
        List<ObserverCallBack> list = new ArrayList<>();
        list.add(callBack);
        observers.put(name, list);
    }

    public synchronized void removeObserver(String name) {
        observers.remove(name);
    }

    /**
     * Takes off this one callback held under the name, leaving the others.
     */
    public synchronized void removeObserver(String name, ObserverCallBack callBack) {
        List<ObserverCallBack> list = observers.get(name);
        if (list != null) {
            list.remove(callBack);
        }
    }

    public void postNotification(String name) {
        postNotification(name, null);
    }

    public void postNotification(String name, Object obj) {
        List<ObserverCallBack> list;
        synchronized (this) {
            List<ObserverCallBack> held = observers.get(name);
            if (held == null) {
                return;
            }
            // A copy, so a callback may add or remove observers while the post runs.
            list = new ArrayList<>(held);
        }
        for (ObserverCallBack callBack : list) {
            callBack.onCall(name, obj);
        }
    }
}
