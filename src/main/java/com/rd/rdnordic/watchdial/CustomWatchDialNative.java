package com.rd.rdnordic.watchdial;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Packs a dial's JSON (RuDialInfoBean) into the dial file the watch takes. All numbers are
 * big-endian: the widget count (2 bytes), then per widget its type (1 byte, the hex text of the
 * JSON, e.g. "9A" gives 0x9A), x, y, width and height (2 bytes each) and its image count (1);
 * per image the name's length (1) and UTF-8 bytes, then the data's length (4) and bytes.
 */
public class CustomWatchDialNative {

    /**
     * @return the dial file, or an empty array when the JSON holds no dial
     */
    public static byte[] makeJsonToWatchBin(String json) {
        RuDialInfoBean dial;
        try {
            dial = new Gson().fromJson(json, RuDialInfoBean.class);
        } catch (JsonParseException e) {
            return new byte[0];
        }
        if (dial == null || dial.getWidget() == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<RuDialInfoBean.Widget> widgets = dial.getWidget();
        writeBig(out, widgets.size(), 2);
        for (RuDialInfoBean.Widget widget : widgets) {
            out.write(Integer.parseInt(widget.getType(), 16));
            writeBig(out, widget.getX(), 2);
            writeBig(out, widget.getY(), 2);
            writeBig(out, widget.getWidth(), 2);
            writeBig(out, widget.getHight(), 2);
            List<RuDialInfoBean.Res> resList = widget.getRes();
            out.write(resList == null ? 0 : resList.size());
            if (resList == null) continue;
            for (RuDialInfoBean.Res res : resList) {
                byte[] name = res.getFile_name() == null ? new byte[0] : res.getFile_name().getBytes(StandardCharsets.UTF_8);
                byte[] data = ByteUtils.string2Byte2(res.getData());
                out.write(name.length);
                out.write(name, 0, name.length);
                writeBig(out, data.length, 4);
                out.write(data, 0, data.length);
            }
        }
        return out.toByteArray();
    }

    private static void writeBig(ByteArrayOutputStream out, int value, int length) {
        for (int shift = (length - 1) * 8; shift >= 0; shift -= 8) {
            out.write(value >> shift);
        }
    }
}
