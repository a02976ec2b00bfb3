package com.valneza.steren.network.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one shared instance of each sync parser, found by its class.
 */
public class ParserFactory {

    private final static Map<Class<? extends BaseParser>, BaseParser> parsers = new HashMap<>();

    static {
        addParser(new StepParser());
        addParser(new SleepParser());
        addParser(new AllDayHRParser());
        addParser(new BloodPressureParser());
        addParser(new BoParser());
        addParser(new BloodSugarParser());
        addParser(new PressureParser());
        addParser(new EcgParser());
        addParser(new BodyTemperatureParser());
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseParser> T from(Class<T> clazz) {
        return (T) parsers.get(clazz);
    }

    private static void addParser(BaseParser parser) {
        parsers.put(parser.getClass(), parser);
    }
}
