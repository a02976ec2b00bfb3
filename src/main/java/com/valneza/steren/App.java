/*
 * Application subclass that publishes itself through a static instance and starts the task manager
 * on creation. It also holds a selected position and two mutable static flags.
 */
package com.valneza.steren;

import android.app.Application;

import com.valneza.steren.constant.AppConstant;
import com.valneza.steren.launcher.task.manager.TaskManager;

public class App extends Application {
    private int mPosition;

    public static boolean isChina = true;
    public static int mapType = AppConstant.MAP_NONE;

    private static App INSTANCE;

    public static App getInstance() {
        return INSTANCE;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isTargetPosition(int position) {
        return mPosition == position;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the task manager starts, so tasks that call getInstance() see this object;
        // before onCreate it returns null.
        INSTANCE=this;
        TaskManager.getInstance().start(this);
    }


}
