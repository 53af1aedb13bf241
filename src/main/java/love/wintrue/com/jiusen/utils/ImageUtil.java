package love.wintrue.com.jiusen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import love.wintrue.com.jiusen.config.AppConfig;

/**
 * Loads images into ImageViews on background threads, with an in-memory cache.
 */
public class ImageUtil {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageUtil");
            t.setDaemon(true);
            return t;
        }
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /**
     * The url each view should show last, so a slow older load does not overwrite a newer one.
     * Used on the main thread only.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    /**
     * Shows placeholderRes (when not 0) at once, then the image of url when it has loaded. url is
     * absolute or relative to AppConfig.HTTP_FILE_URL; null or empty loads nothing.
     */
    public static void displayImage(String url, final ImageView view, int placeholderRes) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        if (TextUtils.isEmpty(url)) {
            PENDING.remove(view);
            return;
        }
        final String fullUrl = url.startsWith("http") ? url : AppConfig.HTTP_FILE_URL + url;
        Bitmap cached = CACHE.get(fullUrl);
        if (cached != null) {
            PENDING.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        PENDING.put(view, fullUrl);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(fullUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                CACHE.put(fullUrl, bitmap);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fullUrl.equals(PENDING.get(view))) {
                            PENDING.remove(view);
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * The picture of a local file; null when it can't be read.
     */
    public static Bitmap getImage(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}
