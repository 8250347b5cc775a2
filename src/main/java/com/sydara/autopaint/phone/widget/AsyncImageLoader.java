/*
 * Loads remote images into ImageViews off the UI thread and keeps decoded bitmaps in a
 * memory-bounded LRU cache. loadDrawable tags the view with its URL and queues loadImg on a shared
 * pool of five threads. loadImg serves the bitmap from the cache or downloads it with
 * loadImageFromUrl, then posts setImageView through the handler. That handler is built without a
 * Looper argument, so it belongs to the thread that constructs the loader, which must therefore
 * have a Looper. Download failures reach ImageViewCallback.onError on that same thread.
 */
package com.sydara.autopaint.phone.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载类
 */
public class AsyncImageLoader {
    private static final String TAG = "AsyncImageLoader";
    private static final boolean DEBUG = true; // 日志开关
    /**
     * 固定长度为5的线程池
     */
    private static ExecutorService fixedThreadPool = Executors
            .newFixedThreadPool(5);
    /**
     * 声明处理程序定义在类加载器的线程
     */
    final Handler handler = new Handler();

    /**
     * Keyed by the full URL string; capacity and entry sizes are both counted in kilobytes, so the
     * two can be compared.
     */
    private LruCache<String, Bitmap> imageCache;

    /**
     * 初始化缓存对象
     */
    public AsyncImageLoader() {
        // 缓存最大限制
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 默认情况下的缓存最大空间
        int memoryCacheSize = maxMemory / 8;
        // 初始化缓存大小
        imageCache = new LruCache<String, Bitmap>(memoryCacheSize) {
            /**
             * 获取每张图片实际大小（单位：KB）
             */
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Example: a 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes, counted as 3906 KB
                // against a budget of one eighth of the heap limit, which is 32768 KB when the
                // limit is 256 MB.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Always returns null, because the bitmap reaches the view later. The tag set here is what
     * setImageView compares against, so calling again for the same view with another URL makes the
     * earlier pending result be dropped.
     */
    public Drawable loadDrawable(final ImageView iv, final String imageUrl,
                                 final ImageViewCallback imageViewCallback) {
        // 为view指定url,因为list时异步调用,view有可能已经复位
        iv.setTag(imageUrl);

        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                loadImg(iv, imageUrl, imageViewCallback);
            }
        });
        return null;
    }

    /**
     * 本地定义回调接口
     */
    public interface ImageViewCallback {
        void onError(String errorMsg);

        void onImageLoad(ImageView imageView, Bitmap bitmap, String erroeMsg);
    }

    /**
     * 加载网络图片
     */
    public static Bitmap loadImageFromUrl(String url) throws IOException {
        URL m = new URL(url);
        InputStream i = (InputStream) m.getContent();
        try {
            // Undecodable data yields a null Drawable, which is passed on as a null bitmap rather
            // than as an exception.
            Drawable d = Drawable.createFromStream(i, "src");
            if (d == null) {
                return null;
            }
            BitmapDrawable b = (BitmapDrawable) d;
            Bitmap bitm = b.getBitmap();
            return bitm;
        } finally {
            // Runs whether decoding succeeded or not, so the connection's stream is released on
            // every path.
            i.close();
        }
    }

    private void loadImg(final ImageView iv, final String imageUrl,
                         final ImageViewCallback imageViewCallback) {
        // The cache is read twice, and the second result is checked again because another pool
        // thread can evict the entry between the two reads.
        if (imageCache.get(imageUrl) != null) {
            if (DEBUG)
                Log.i(TAG, "**************catch*****************");
            final Bitmap bitmapTmp = imageCache.get(imageUrl);
            if (bitmapTmp != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageView(iv, bitmapTmp, imageUrl);
                    }
                });
            }
        } else {
            try {
                if (DEBUG)
                    Log.i(TAG, "**************url*****************" + imageUrl);
                // 放入缓存中
                final Bitmap bitmap = AsyncImageLoader
                        .loadImageFromUrl(imageUrl);
                // A null bitmap is not cached, so the URL is fetched again on the next request. It
                // is still posted, which clears the view's current image.
                if (bitmap != null) {
                    imageCache.put(imageUrl, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageView(iv, bitmap, imageUrl);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // Errors surface only through the callback; with a null callback they are just
                // printed.
                if (imageViewCallback != null) {
                    final String errorMsg = e.getMessage();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageViewCallback.onError(errorMsg);
                        }
                    });
                }
            }
        }
    }

    private void setImageView(ImageView iv, Bitmap bitmap, String url) {
        // The tag was set in loadDrawable; a mismatch means the view now belongs to a newer URL,
        // so this stale result is ignored.
        if (iv.getTag().equals(url)) {
            // Clears any background colour behind the image before the bitmap is shown.
            iv.setBackgroundColor(0x00000000);
            iv.setImageBitmap(bitmap);
        }
    }
}
