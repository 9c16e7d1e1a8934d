/*
 * Holds one process-wide registry of open activities in two lists, ordinary activities and pages,
 * so that exitApp can finish all of them. Pages are finished first, then the other activities, and
 * finally both lists are emptied.
 */
package com.ellator.card.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开界面的登记表，退出程序时逐一关闭。
 * 
 */
public final class ActivityRegistry {

    private static ActivityRegistry instance;

    private List activities = new ArrayList();

    private List pageActivities = new ArrayList();

    private ActivityRegistry() {
    }

    /**
     * Creates the single instance lazily under the class lock, so two threads cannot each create
     * their own.
     */
    public static synchronized ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addPageActivity(Activity activity) {
        pageActivities.add(activity);
    }

    public void removePageActivity(Activity activity) {
        // Removes the first matching entry. An activity that was never added leaves the list
        // unchanged.
        pageActivities.remove(activity);
    }

    /**
     * Finishes every registered activity, pages included, and forgets them.
     */
    public void exitApp() {
        for (Object activity : pageActivities) {
            ((Activity) activity).finish();
        }
        for (Object activity : activities) {
            ((Activity) activity).finish();
        }
        // Both lists are cleared only after both loops have run, so neither list changes while it
        // is being iterated.
        pageActivities.clear();
        activities.clear();
    }
}
