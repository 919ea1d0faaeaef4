package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Receives an image loaded for a view that is not an ImageView (a blurred backdrop): the bitmap,
 * or a failure. As a Picasso target it can be handed to RequestCreator.into.
 */
public interface BitmapLoadListener extends Target {

    void onBitmapReady(Bitmap bitmap);

    void onFailure();

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onBitmapReady(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onFailure();
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
