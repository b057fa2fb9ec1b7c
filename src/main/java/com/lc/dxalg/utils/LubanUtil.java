package com.lc.dxalg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks a picked photo before upload: the image is decoded at a reduced sample size (longest
 * side at most MAX_SIDE) and saved again as a JPEG in the cache folder. The new path is handed to
 * the callback on the main thread; if the image cannot be read or written, the original path is
 * handed on instead.
 */
public class LubanUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private CallBack callBack;

    public LubanUtil(CallBack callBack) {
        this.callBack = callBack;
    }

    public void LubanCompress(Context context, final String path) {
        final File cacheDir = context.getApplicationContext().getCacheDir();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String compressed = path;
                try {
                    compressed = compress(cacheDir, path);
                } catch (Exception | OutOfMemoryError e) {
                    // decodeFile throws on some unreadable images: the original path is handed on
                }
                final String result = compressed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.LubanImg(result);
                    }
                });
            }
        }, "LubanUtil").start();
    }

    private static String compress(File cacheDir, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(cacheDir, "luban_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                return path;
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            bitmap.recycle();
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public interface CallBack {
        void LubanImg(String fileName);
    }
}
