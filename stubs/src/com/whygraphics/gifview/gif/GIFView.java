package com.whygraphics.gifview.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the GIFView library (not served): setGifResource("url:...") loads the image on a
 * worker thread and shows its first frame, then tells the listener whether that worked.
 */
public class GIFView extends ImageView {

    private OnSettingGifListener onSettingGifListener;

    public interface OnSettingGifListener {
        void onSuccess(GIFView view, Exception e);

        void onFailure(GIFView view, Exception e);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSettingGifListener(OnSettingGifListener listener) {
        onSettingGifListener = listener;
    }

    public void setGifResource(final String resource) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            // Only the first frame is decoded, so an animated GIF stays still in this stub, unlike
            // the GIFView library, which plays its frames.
            try (InputStream in = new URL(resource.replaceFirst("^url:", "")).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null)
                    error = new IOException("not an image: " + resource);
            } catch (IOException e) {
                error = e;
            }
            final Bitmap frame = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (frame != null)
                    setImageBitmap(frame);
                if (onSettingGifListener == null)
                    return;
                if (failure == null)
                    onSettingGifListener.onSuccess(this, null);
                else
                    onSettingGifListener.onFailure(this, failure);
            });
        }).start();
    }
}
