/*
 * Holds one process-wide Configure parsed from a raw JSON resource and exposes it, plus its
 * support and trinity sections, through static methods. init reads the resource as UTF-8, strips
 * block comments and parses the text with fastjson. getConfigure falls back to a default Configure
 * when init has not run or parsing produced null.
 */
package com.lanlatro.epark.configure;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 系统配置 >>> 系统功能、权限管理
 */

public class Configurator {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile Configurator sConfigurator;

    private Configure mConfigure;

    private Configurator() {

    }

    private static Configurator getInstance() {
        if (null == sConfigurator) {
            synchronized (Configurator.class) {
                if (null == sConfigurator) {
                    sConfigurator = new Configurator();
                }
            }
        }
        return sConfigurator;
    }

    public static void init(Context context, int rawId) {
        String json = getInstance().read(context, rawId);
        if (null != json) {
            // The reluctant match removes each comment up to its first closing marker; because
            // read joins lines without newlines, comments that spanned several lines are removed
            // too.
            getInstance().mConfigure = JSON.parseObject(json.replaceAll("\\/\\*.*?\\*\\/", ""), Configure.class);
        }
        // Logs success only when both the read and the parse produced a value.
        Log.d(getInstance().getClass().getSimpleName(), null != json && null != getInstance().mConfigure ? "配置数据加载成功！" : "配置数据加载失败！");
    }

    public static Configure getConfigure() {
        if (null == getInstance().mConfigure) {
            // Lazily creates a default Configure, so callers get an object even without a
            // successful init.
            getInstance().mConfigure = new Configure();
        }
        return getInstance().mConfigure;
    }

    public static SupportConfigure support() {
        return getConfigure().getSupport();
    }

    public static TrinityConfigure trinity() {
        return getConfigure().getTrinity();
    }

    private String read(Context context, int rawId) {
        return read(context, rawId, "utf-8");
    }

    private String read(Context context, int rawId, String charset) {
        InputStream inputStream = context.getResources().openRawResource(rawId);
        if (null != inputStream) {
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
                StringBuilder stringBuilder = new StringBuilder();
                String string;
                // readLine drops line terminators, so the returned text is one single line.
                while (null != (string = bufferedReader.readLine())) {
                    stringBuilder.append(string);
                }
                inputStream.close();
                return stringBuilder.toString();
            } catch (IOException ioException) {
                // On a read error the stack trace is printed and null is returned, which init logs
                // as a failed load, leaving any earlier Configure unchanged.
                ioException.printStackTrace();
            }
        }
        return null;
    }
}
