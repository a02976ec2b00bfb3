/*
 * Creates a new version-2 parser for the requested Type, passing push and day through unchanged.
 * The two-argument overload uses day -1, matching DataParser's own default.
 */
package com.veldetra.sdk.util.parser.version.v2;

public class DataParserFactory {

    public static DataParser createParser(Type type, boolean push, int day) {
        switch (type) {
            case TYPE_HR:
                return new HRDataParser(push, day);
            case TYPE_SLEEP:
                return new SleepDataParser(push, day);
            case TYPE_STEP:
                return new StepDataParser(push, day);
            case TYPE_EXERCISE:
                return new SportDataParser(push, day);
            case TYPE_SMART_CLOCK:
                return new SmartClockParser(push, day);
            // Every current Type constant has a case, so null is returned only for a constant
            // without one.
            default:
                return null;
        }
    }

    public static DataParser createParser(Type type, boolean push) {
        return createParser(type, push, -1);
    }

    public enum Type {
        TYPE_HR,
        TYPE_SLEEP,
        TYPE_STEP,
        TYPE_EXERCISE,
        TYPE_SMART_CLOCK,
    }
}
