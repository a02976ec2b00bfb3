/*
 * Base for page delegates: the page passes each lifecycle or visibility change in as a State, and
 * this default onViewStateChanged ignores it, so subclasses override only what they need.
 */
package com.valneza.steren.moudle.home.delegate;

public class BaseActionDelegate {

    public void onViewStateChanged(BaseActionDelegate.State state) {

    }

    public enum State {
        /**
         * 页面暂停
         */
        Pause,
        /**
         * 页面恢复
         */
        Resume,
        /**
         * 页面创建
         */
        Create,
        /**
         * 用户可见
         */
        Showing,
        /**
         * 用户看不见
         */
        Hidden,
        /**
         * 销毁
         */
        Destroy
    }
}
