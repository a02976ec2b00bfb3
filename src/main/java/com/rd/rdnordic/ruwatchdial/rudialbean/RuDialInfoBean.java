package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.List;

/**
 * The dial itself (dialinfo.json, read and written with Gson, so field names are the JSON keys):
 * its widgets, each with a type (a hex string, e.g. "11" for the background), a position, a
 * size and its images. An image's data is its file's bytes as hex text (ByteUtils.byteToString2).
 */
public class RuDialInfoBean {
    private List<Widget> widget;

    public List<Widget> getWidget() {
        return widget;
    }

    public static class Widget {
        private String type;
        private int x;
        private int y;
        private int width;
        private int hight;
        private List<Res> res;

        public String getType() {
            return type;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getWidth() {
            return width;
        }

        public int getHight() {
            return hight;
        }

        public List<Res> getRes() {
            return res;
        }

        public void setRes(List<Res> res) {
            this.res = res;
        }
    }

    public static class Res {
        private String file_name;
        private String data;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
