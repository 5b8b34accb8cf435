/*
 * Keeps a process-wide registry of progress listeners keyed by an integer id, and sends
 * watched-seconds and completion events to every listener registered under that id. All access to
 * the shared static map goes through the class lock. register and unregister change the map
 * directly. update and complete copy the id's list under the lock and then call the listeners
 * after releasing it, so a callback may register or unregister without deadlocking or disturbing
 * the loop.
 */
package com.lanvarel.android.digital.util;

import com.lanvarel.android.utils.RBLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateContentProgressSync {
    public interface Listener {
        public void updateSecondsWatched(int seconds);
        public void completeWatch();
    }

    /**
     * An id's list is created on its first register and never removed, so an id keeps an empty
     * list after its last unregister.
     */
    private static final Map<Integer, List<Listener>> mMap = new HashMap<Integer, List<Listener>>();

    /**
     * Duplicates are not checked: an observer registered twice is called twice per event, and one
     * unregister removes only one of those entries.
     */
    public static synchronized void register(int id, Listener observer){
        RBLogger.d(null, "UpdateContentProgressSync.register() - id: " + id + ", listener: " + observer);
        if(!mMap.containsKey(id)){
            mMap.put(id, new ArrayList<Listener>());
        }

        List<Listener> observers = mMap.get(id);
        observers.add(observer);
    }

    public static synchronized void unregister(int id, Listener observer){
        RBLogger.d(null, "UpdateContentProgressSync.unregister() - id: " + id + ", listener: " + observer);
        if(mMap.containsKey(id)){
            List<Listener> observers = mMap.get(id);
            observers.remove(observer);
        }
    }

    /**
     * Matches on getSimpleName, which is empty for anonymous classes. Matches are collected first
     * and removed afterwards, so the list is never changed while it is being iterated.
     */
    public static synchronized void unregisterAllOfType(String className){
        RBLogger.d(null, "UpdateContentProgressSync.unregisterAllOfType() - className: " + className);
        List<Listener> deleteList = new ArrayList<Listener>();
        for(Integer id: mMap.keySet()){
            List<Listener> observers = mMap.get(id);
            deleteList.clear();
            for(Listener l: observers){
                if(l.getClass().getSimpleName().equals(className)){
                    deleteList.add(l);
                }
            }
            observers.removeAll(deleteList);
        }
    }

    public static void update(int id, int secondsWatched){
        RBLogger.d(null, "UpdateContentProgressSync.update() - id: " + id + ", seconds: " + secondsWatched);
        List<Listener> observers = null;
        synchronized (UpdateContentProgressSync.class) {
            if(mMap.containsKey(id)){
                // The copy lets the listeners run outside the lock and keeps the loop stable if a
                // callback changes the registry.
                observers = new ArrayList<Listener>(mMap.get(id));
            }
        }
        if(observers != null){
            for(Listener l: observers){
                l.updateSecondsWatched(secondsWatched);
            }
        }
    }

    public static void complete(int id){
        RBLogger.d(null, "UpdateContentProgressSync.update() - id: " + id);
        List<Listener> observers = null;
        synchronized (UpdateContentProgressSync.class) {
            if(mMap.containsKey(id)){
                observers = new ArrayList<Listener>(mMap.get(id));
            }
        }
        if(observers != null){
            for(Listener l: observers){
                l.completeWatch();
            }
        }
    }

    private UpdateContentProgressSync(){}
}
