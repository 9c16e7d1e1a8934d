/*
 * Resolves files in category folders of the app cache, using the external cache while external
 * storage is mounted and the internal cache otherwise. A category such as "img", "ads" or
 * "app_update" plus a file name always gives the same path while the storage state stays the same.
 * saveString and readString keep one UTF-8 string per key: a save writes to a "temp" file in the
 * category and then renames it onto the key's file.
 */
package com.ellator.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class FileUtil {
    public static File getCacheFile(Context context, String category, String name) {
        return getOrCreateCacheFile(context, category, name, true);
    }

    /**
     * An empty or null name returns null without touching storage; with isCreate false the
     * category folder is not made, so a read never creates empty folders.
     */
    public static File getOrCreateCacheFile(Context context, String category, String name, boolean isCreate) {
        File file = null;
        if (!StringUtil.isEmpty(name)) {
            long start = System.nanoTime();
            File cacheRoot = getCacheRoot(context);
            Logger.debug("FileUtil", "getCacheRootPath() time:" + (System.nanoTime() - start));
            file = new File(cacheRoot, category);
            if (!file.exists() && isCreate) {
                file.mkdirs();
            }
            file = new File(file, name);
        }

        return file;
    }

    public static void initCacheDirs(Context context) {
        File cacheRoot = getCacheRoot(context);
        ensureDir(cacheRoot, "img");
        ensureDir(cacheRoot, "ads");
    }

    public static void saveString(Context context, String category, String key, String value) {
        File file = FileUtil.getOrCreateCacheFile(context, category, key, true);
        // The value is written to the temp file and only then renamed onto the key's file, so a
        // write that fails midway leaves the previous value readable.
        File tmp = FileUtil.getOrCreateCacheFile(context, category, "temp", true);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmp);
            // A null value throws NullPointerException here, which none of the catches handle, so
            // it reaches the caller after the finally closes the stream.
            byte[] bytes = value.getBytes("UTF-8");
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            tmp.renameTo(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void ensureDir(File parent, String name) {
        File file = new File(parent, name);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private static File getCacheRoot(Context context) {
        File cacheRoot;
        // getExternalCacheDir can return null even while storage is mounted; new File(null,
        // category) then treats category as a relative path.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            cacheRoot = context.getExternalCacheDir();
        } else {
            cacheRoot = context.getCacheDir();
        }
        return cacheRoot;
    }

    public static String encoding = "UTF-8";
    public static String charset = "UTF-8";

    public static String readString(Context context, String category, String key) {
        String value = "";
        // A missing file or an empty key gives "", so callers cannot tell an absent entry from a
        // stored empty string.
        File file = FileUtil.getOrCreateCacheFile(context, category, key, false);
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // readStream already closes the stream; the close in finally just closes it again.
                value = IoUtil.readStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return value;
    }
}
