package app.listeners;

import android.graphics.Bitmap;

/**
 * Receives a loaded poster bitmap (null when none) and is told when loading is over.
 */
public interface BitmapLoadListener {

    void onBitmapLoaded(Bitmap bitmap);

    void onFinished();
}
