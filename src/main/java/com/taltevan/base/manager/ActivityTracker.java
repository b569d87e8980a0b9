/*
 * Process-wide record of live activities, kept as one stack in a single instance created eagerly.
 * Callers push and remove activities, read the top one or fall back to the application context,
 * and can close every tracked activity at once.
 */
package com.taltevan.base.manager;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities. The base activities add themselves in onCreate and remove
 * themselves in onDestroy, so the top is the activity the user sees.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    /**
     * Stack is a Vector, so each single call is synchronized.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry wherever it sits; an activity that is not in the stack
        // is ignored.
        activityStack.remove(activity);
    }

    /**
     * Null when no activity is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * The current activity, or the application context when none is open.
     */
    public Context currentContext() {
        Activity activity = currentActivity();
        return activity != null ? activity : com.taltevan.base.common.BaseApplication.getAppContext();
    }

    /**
     * Finishes every open activity; with killProcess the process ends too.
     */
    public void exitApp(Context context, boolean killProcess) {
        while (!activityStack.isEmpty()) {
            // Pops from the top, so the newest activity is finished first and the stack ends
            // empty.
            activityStack.pop().finish();
        }
        if (killProcess) {
            // Exits with status 0 once every finish call has been made.
            System.exit(0);
        }
    }
}
