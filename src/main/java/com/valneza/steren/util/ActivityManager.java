package com.valneza.steren.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the app's live activities, newest on top. Activities add themselves when created and
 * remove themselves when destroyed.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> mActivities = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Context context) {
        if (context instanceof Activity && !mActivities.contains(context)) {
            mActivities.push((Activity) context);
        }
    }

    public synchronized void remove(Context context) {
        mActivities.remove(context);
    }

    /** Finishes every activity of the stack and empties it. */
    public synchronized void removeAll() {
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }

    /** The newest activity, or null when there is none. */
    public synchronized Activity lastElement() {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    public synchronized int size() {
        return mActivities.size();
    }

    /** Whether the newest activity is an instance of one of the given classes. */
    public static boolean isTopActivity(Class<?>... classes) {
        Activity top = getInstance().lastElement();
        if (top == null) {
            return false;
        }
        for (Class<?> cls : classes) {
            if (cls == top.getClass()) {
                return true;
            }
        }
        return false;
    }
}
