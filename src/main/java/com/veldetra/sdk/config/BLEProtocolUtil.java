/*
 * Holds the SDK configuration and the locations of two debug log files in a single process-wide
 * instance. init must run first: it picks the config, resolves the log directory, fixes both file
 * names, and only then initializes BLEManager with the application. Until init runs, parent and
 * the names are null, so writeFile and writeBlueFile skip writing. Builder gathers options into a
 * BLEProtocolConfig that is passed to init.
 */
package com.veldetra.sdk.config;

import android.app.Application;
import android.text.TextUtils;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.FileUtil;

import java.io.File;

public class BLEProtocolUtil {

    private String parent, fileName, fileNameBlue;
    private Application application;
    /**
     * Default used only until init, which always replaces it.
     */
    private BLEProtocolConfig mConfig = new Builder().create();


    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * once, even if several threads make that first call together.
     */
    private static final class SingletonHolder {
        private static final BLEProtocolUtil INSTANCE = new BLEProtocolUtil();
    }

    private BLEProtocolUtil() {

    }

    public static BLEProtocolUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Application application) {
        init(application, null);
    }

    public void init(Application application, BLEProtocolConfig config) {
        if (config == null) {
            // A null config gets a default-constructed BLEProtocolConfig with no options set, like
            // the Builder default above.
            mConfig = new BLEProtocolConfig();
        } else {
            mConfig = config;
        }
        this.application = application;
        if (TextUtils.isEmpty(mConfig.mLogRootPath)) {
            // getExternalFilesDir("log") gives a directory such as /x/files/log, so parent becomes
            // "/x/files/log/". A null result, meaning external storage is unavailable, leaves
            // parent "" and turns off file logging.
            File externalCacheDir = application.getExternalFilesDir("log");
            if (externalCacheDir == null || TextUtils.isEmpty(externalCacheDir.getParent())) {
                parent = "";
            } else {
                parent = externalCacheDir.getParent() + File.separator + "log" + File.separator;
            }
        } else {
            // For root "/data/app" the path is "/data/app/log/". The mkdirs result is unchecked,
            // and getAbsolutePath drops the trailing separator, unlike the other branch.
            String path = mConfig.mLogRootPath + File.separator + "log" + File.separator;
            File f = new File(path);
            if (!f.exists()) {
                f.mkdirs();
            }
            parent = f.getAbsolutePath();
        }
        fileName = "DebugLog.txt";
        fileNameBlue = "DebugLogBlue.txt";

        // Called last so the paths and config are already set when BLEManager starts.
        BLEManager.getInstance().initConfig(application);
    }

    public void release() {
        BLEManager.getInstance().destroyConfig();
    }

    public void clearData() {
        // deleteFile ignores files that do not exist, so clearing is harmless when nothing has
        // been logged yet.
        deleteFile(new File(parent, fileName));
        deleteFile(new File(parent, fileNameBlue));
    }

    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public Application getApplication() {
        return application;
    }

    public BLEProtocolConfig getBLEProtocolConfig() {
        return mConfig;
    }


    /**
     * 写入文件
     *
     * @param content 内容
     */
    public void writeFile(String content) {
        // Writes are dropped when no log directory was resolved, when init has not run, or when
        // content is empty.
        if (TextUtils.isEmpty(parent) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return;
        }
        FileUtil.writeFile(parent, fileName, content);
    }

    /**
     * 获取蓝牙log文件
     *
     * @return 文件
     */
    public File getBlueFile() {
        // Only builds the path; the file may not exist yet if nothing was written.
        return new File(parent, fileNameBlue);
    }

    /**
     * 写蓝牙log
     *
     * @param content 内容
     */
    public void writeBlueFile(String content) {
        if (TextUtils.isEmpty(parent) || TextUtils.isEmpty(fileNameBlue) || TextUtils.isEmpty(content)) {
            return;
        }
        FileUtil.writeFile(parent, fileNameBlue, content);
    }

    public static class Builder {
        /**
         * One config object per Builder; every setter changes it in place.
         */
        private BLEProtocolConfig mConfig = new BLEProtocolConfig();

        public Builder setDebugEnable(boolean debugEnable) {
            mConfig.debugEnable = debugEnable;
            return this;
        }

        public Builder setCommandTimeOutDelay(long delay) {
            mConfig.mCommandTimeOutDelay = delay;
            return this;
        }

        public Builder setCommandWaitTime(long time) {
            mConfig.mCommandWaitTime = time;
            return this;
        }

        public Builder setReplyDataCallBack(boolean reply) {
            mConfig.mReplyDataCallBack = reply;
            return this;
        }

        public Builder setCommandAliveTime(long time) {
            mConfig.mCommandAliveTime = time;
            return this;
        }

        public Builder setLogRootPath(String path) {
            mConfig.mLogRootPath = path;
            return this;
        }

        public BLEProtocolConfig create() {
            // Returns that same object rather than a copy, so setters called on this builder later
            // also change a config already handed out.
            return mConfig;
        }
    }
}
