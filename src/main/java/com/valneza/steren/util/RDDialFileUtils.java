/*
 * Builds a watch-dial package from a fixed assets folder. getDataCustom2 lists the folder, parses
 * the dial info and format JSON files with Gson into a RuWatchEntryBean, and collects each .bmp
 * file as a named byte array. The asset readers below open files through the App instance's
 * AssetManager. They return either text with the line breaks removed or raw bytes.
 */
package com.valneza.steren.util;

import com.valneza.steren.App;
import com.valneza.steren.constant.AppConstant;
import com.google.gson.Gson;
import com.rd.rdnordic.bean.other.NordicFileEntryBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialFormatBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuDialInfoBean;
import com.rd.rdnordic.ruwatchdial.rudialbean.RuWatchEntryBean;
import com.rd.rdutils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RDDialFileUtils {

    private static final String RD_FILE_DIAL_ROOT_PATH = "rd_zip";

    /**
     * 获取表盘的根路径
     */
    private static String getRootPath() {
        // Joins the app cache directory and the rd_zip folder name with the platform separator.
        return AppConstant.APP_CACHE_DIR + File.separator + RD_FILE_DIAL_ROOT_PATH;
    }

    /**
     * Delegates to getDataCustom2 and passes on its result, including null.
     */
    public static RuWatchEntryBean getDataCustom() {
        return getDataCustom2();
    }

    /**
     * 从assets目录下读取表盘配置信息
     *
     * @return 表盘配置信息
     */
    public static RuWatchEntryBean getDataCustom2() {
        Gson gson = new Gson();
        try {
            RuWatchEntryBean ruWatchEntryBean = new RuWatchEntryBean();

            //assets中的表盘目录名称
            String DIAL_PATH = "249";
            // The asset readers below catch their own errors, so the listing is the only call
            // whose IOException reaches the catch here; that case makes the method return null.
            String[] names = App.getInstance().getAssets().list(DIAL_PATH);
            List<NordicFileEntryBean> nordicFileEntryBeans = new ArrayList<>();
            // Files are matched by exact name or by the .bmp suffix, and any other names are
            // skipped. If a JSON file is absent, its bean is simply never set. Bitmaps are added
            // in the order the listing returns them.
            for (String name : names) {
                if (!StringUtils.isEmpty(name)) {
                    String filePath = DIAL_PATH + "/" + name;
                    //表盘信息
                    if (name.equals("dialinfo.json")) {
                        String json = getAssetsJson(filePath);
                        RuDialInfoBean dialInfoBean = gson.fromJson(json, RuDialInfoBean.class);
                        ruWatchEntryBean.setRuDialInfoBean(dialInfoBean);
                    }
                    //配置信息
                    else if (name.equals("dialformat.json")) {
                        String json = getAssetsJson(filePath);
                        RuDialFormatBean dialInfoBean = gson.fromJson(json, RuDialFormatBean.class);
                        ruWatchEntryBean.setRuDialFormatBean(dialInfoBean);
                    } else if (name.endsWith(".bmp")) {
                        NordicFileEntryBean nordicFileEntryBean = new NordicFileEntryBean();
                        nordicFileEntryBean.setFileName(name);
                        byte[] dataBytes = getAssetsBytes(filePath);
                        nordicFileEntryBean.setDataBytes(dataBytes);
                        nordicFileEntryBeans.add(nordicFileEntryBean);
                    }
                }
            }
            ruWatchEntryBean.setList(nordicFileEntryBeans);
            return ruWatchEntryBean;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 获取输入流
     */
    public static InputStream getAssetsInputStream(String path) {
        InputStream is = null;
        try {
            is = App.getInstance().getResources().getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * 获取数据
     *
     * @param path 路径
     */
    public static String getAssetsJson(String path) {
        BufferedReader bufReader;
        String line;
        StringBuilder builder = new StringBuilder();
        InputStream in = getAssetsInputStream(path);
        try {
            bufReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // readLine strips line terminators and the lines are appended with no separator, so
            // "{\n \"a\": 1\n}" becomes "{ \"a\": 1}". JSON needs no line breaks between tokens,
            // so the result still parses.
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            in.close();
            bufReader.close();
        } catch (IOException e) {
            // After an IOException, the text read so far is still returned.
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * 获取数据
     *
     * @param path 路径
     */
    public static byte[] getAssetsBytes(String path) {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        InputStream in = getAssetsInputStream(path);
        try {
            byte[] buf = new byte[1024];
            int len;
            // 循环读取
            while ((len = in.read(buf)) > 0) {
                bais.write(buf, 0, len);
            }
            in.close();
            bais.close();
        } catch (IOException e) {
            // After an IOException, the bytes gathered so far are still returned.
            e.printStackTrace();
        }
        return bais.toByteArray();
    }

}
