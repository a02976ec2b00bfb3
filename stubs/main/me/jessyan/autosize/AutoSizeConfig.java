/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: the settings
 * AutoSize.autoConvertDensity reads.
 */
package me.jessyan.autosize;

/**
 * Screen adaptation settings.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean mExcludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * True to size text by the adapted density alone, leaving out the user's font scale.
     */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        mExcludeFontScale = excludeFontScale;
        return this;
    }

    boolean isExcludeFontScale() {
        return mExcludeFontScale;
    }
}
