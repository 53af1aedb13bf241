package love.wintrue.com.jiusen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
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

    /**
     * Largest width or height a loaded image keeps; bigger ones are scaled down.
     */
    private static final int MAX_SIDE = 1024;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ImageUtil");
            t.setDaemon(true);
            return t;
        }
    });

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return Math.max(1, value.getByteCount());
        }
    };

    /**
     * The url each view should show last, so a slow older load does not overwrite a newer one.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, 0);
    }

    /**
     * Shows placeholderRes (when not 0) at once, then the image of url when it has loaded. url is
     * absolute, a local file, or relative to AppConfig.HTTP_FILE_URL; null or empty loads nothing.
     */
    public static void displayImage(String url, final ImageView view, int placeholderRes) {
        if (view == null) {
            return;
        }
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        final String fullUrl = fullUrl(url);
        synchronized (PENDING) {
            if (fullUrl == null) {
                PENDING.remove(view);
                return;
            }
            PENDING.put(view, fullUrl);
        }
        Bitmap cached = CACHE.get(fullUrl);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(fullUrl);
                if (bitmap == null) {
                    return;
                }
                CACHE.put(fullUrl, bitmap);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (!fullUrl.equals(PENDING.get(view))) {
                                return;
                            }
                            PENDING.remove(view);
                        }
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * The picture of a local file, scaled down when large; null when it can't be read.
     */
    public static Bitmap getImage(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static String fullUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return null;
        }
        url = url.trim();
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || new File(url).isFile()) {
            return url;
        }
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        return AppConfig.HTTP_FILE_URL + url;
    }

    private static Bitmap load(String fullUrl) {
        try {
            if (fullUrl.startsWith("file:")) {
                return getImage(fullUrl.substring("file:".length()).replaceFirst("^//", ""));
            }
            if (!fullUrl.startsWith("http")) {
                return getImage(fullUrl);
            }
            byte[] bytes = download(fullUrl);
            if (bytes == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] download(String fullUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[8192];
            int n;
            while ((n = in.read(buff)) != -1) {
                out.write(buff, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (width / sample > MAX_SIDE || height / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
