/*
 * Reads a channel name from the name of an entry under META-INF in the installed APK, read as a
 * zip file, and falls back to a given default when none is found.
 */
package com.sellavan.stock.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    public static final String CHANNEL_KEY = "channel";

    /**
     * Returns channelDef when no entry matches or nothing follows the first '_' in the entry name.
     */
    public static String getChannelName(Context context, String channelDef){
        String channelName = getChannelNameFromApk(context,CHANNEL_KEY);
        if(TextUtils.isEmpty(channelName)){
            channelName = channelDef;
        }
        return channelName;
    }

    private static String getChannelNameFromApk(Context context,
                                                String channelKey) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = "META-INF/" + channelKey;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // Takes the first matching entry in zip order; the prefix test means
                // "META-INF/channelX" also matches.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // On an I/O error ret stays empty, so the caller ends up with its default.
            LogUtil.printException(e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    LogUtil.printException(e);
                }
            }
        }
        String channel = "";
        // Keeps everything after the first '_'; e.g. "META-INF/channel_a_b" splits into a first
        // part of 16 chars, so substring(17) gives "a_b". A name ending in '_' splits to one part
        // and yields "".
        if(ret.contains("_")){
            String[] split = ret.split("_");
            if(split.length >= 2){
                channel = ret.substring(split[0].length() + 1);
            }
        }
        return channel;
    }

    /**
     * The same scan as getChannelNameFromApk, but returns the whole matching entry name, or ""
     * when none matches or the zip cannot be read.
     */
    public static String readApkSourceDir(Context context, String channelKey){
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = "META-INF/" + channelKey;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            LogUtil.printException(e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    LogUtil.printException(e);
                }
            }
        }
        return ret;
    }
}
