/*
 * Keeps one static list of the SDK's delegates, filled lazily with one instance of each of seven
 * delegate classes on the first getDelegates call. init and release walk that list in insertion
 * order and call the same method on every delegate. The find methods return an instance by exact
 * class, but they read the list directly, so they return null until getDelegates, init or release
 * has filled it.
 */
package com.valneza.steren.sdk.manager.delegate.helper;

import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.ConnectDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.KeyEventDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.MeasureDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.MusicDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.PullDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.PushDelegate;
import com.valneza.steren.sdk.manager.delegate.biz.ant.SyncDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理管理工具
 */
public class DelegateHelper {

    /**
     * 代理管理器列表对象
     */
    private static final List<BaseDelegate> mDelegates = new ArrayList<>();

    public static List<BaseDelegate> getDelegates() {
        // Filling only when the list is empty lets repeated calls reuse the same instances. The
        // order added here is the order in which init and release run.
        if (mDelegates.isEmpty()) {
            mDelegates.add(new ConnectDelegate());
            mDelegates.add(new PullDelegate());
            mDelegates.add(new SyncDelegate());
            mDelegates.add(new PushDelegate());
            mDelegates.add(new MusicDelegate());
            mDelegates.add(new KeyEventDelegate());
            mDelegates.add(new MeasureDelegate());
        }
        return mDelegates;
    }

    /**
     * 根据类型查找
     *
     * @param findClass 类型
     */
    public static <T extends BaseDelegate> T findDelegate(Class<T> findClass) {
        for (BaseDelegate delegate : mDelegates) {
            // Compares the exact runtime class, so a subclass of findClass is not matched. The
            // unchecked cast holds because the classes are equal.
            if (delegate.getClass().equals(findClass)) {
                return (T) delegate;
            }
        }
        // Returned when no delegate of that class is in the list, including before the list has
        // been filled.
        return null;
    }

    public static ConnectDelegate getConnectDelegate() {
        return findDelegate(ConnectDelegate.class);
    }

    public static PullDelegate getPullDelegate() {
        return findDelegate(PullDelegate.class);
    }

    public static SyncDelegate getSyncDelegate() {
        return findDelegate(SyncDelegate.class);
    }

    /**
     * 初始化
     */
    public static void init() {
        for (BaseDelegate delegate : getDelegates()) {
            delegate.init();
        }
    }

    /**
     * 反初始化
     */
    public static void release() {
        // Runs in the same order as init, not reversed. The instances stay in the list afterwards,
        // so a later init reuses them.
        for (BaseDelegate delegate : getDelegates()) {
            delegate.release();
        }
    }

}
