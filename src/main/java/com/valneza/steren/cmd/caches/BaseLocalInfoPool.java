/*
 * Keeps beans in a HashMap under a key that each subclass derives with getKey. add keeps the first
 * bean stored for a key and ignores later ones. update looks a bean up by key and hands it to the
 * refresh hook, which does nothing here.
 */
package com.valneza.steren.cmd.caches;

import com.valneza.steren.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLocalInfoPool<K, T> {
    protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(this.getClass());
    protected Map<K, T> mCaches;

    protected BaseLocalInfoPool() {
        this.mCaches = new HashMap<>();
    }


    public void add(T cmdBean) {
        K cmdID = this.getKey(cmdBean);
        if (cmdBean == null || cmdID == null) {
            return;
        }
        if (this.mCaches.containsKey(cmdID)) {
            return;
        }
        this.mCaches.put(cmdID, cmdBean);
    }

    public T find(K cmdID) {
        return this.mCaches.get(cmdID);
    }

    public void clear() {
        this.mCaches.clear();
    }

    public void update(K cmdID) {
        T t = find(cmdID);
        if (t == null)
            return;
        refresh(t);
    }

    protected void refresh(T cmd){

    }

    /**
     * True only when a non-null bean was stored under the key.
     */
    public boolean remove(K key) {
        return this.mCaches.remove(key) != null;
    }


    public abstract K getKey(T bean);
}
