package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.List;

/**
 * The dial's layout options (dialformat.json, read with Gson, so field names are the JSON keys):
 * for each location a list of widget positions.
 */
public class RuDialFormatBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One layout: its location number and the positions of the widgets in it.
     */
    public static class Data {
        private int location;
        private List<Detail> detail;

        public int getLocation() {
            return location;
        }

        public List<Detail> getDetail() {
            return detail;
        }
    }

    /**
     * Position of the widget of one type (a hex string, e.g. "61").
     */
    public static class Detail {
        private String type;
        private int x;
        private int y;

        public String getType() {
            return type;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
