/*
 * Looks up single settings in an assets properties file, opening and parsing the whole file again
 * on every call.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取assets中的SDK配置文件
 */
public class FileUtil {
    /**
     * assets中的配置文件，每行一项 KEY=VALUE
     */
    public static final String CONFIG_FILE = "csdk_config.properties";

    /**
     * 读取配置文件中key对应的值，没有该项或文件不可读时返回null
     */
    public static String getStrConfigFassets(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // Properties also accepts key:value lines and # comments, and a repeated key keeps its
            // last value.
            properties.load(in);
        } catch (IOException e) {
            Log.e("FileUtil", "getStrConfigFassets " + CONFIG_FILE + ": " + e.getMessage());
            return null;
        }
        // A missing key gives null just as an unreadable file does; only the log tells the two
        // cases apart.
        return properties.getProperty(key);
    }
}
