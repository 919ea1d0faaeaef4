/*
 * Receives the outcome of a bitmap load for a details screen and puts the result into one
 * ImageView. The mode fixed at construction picks the screen: 0 casts owner to
 * DetailsMovieActivity and any other value casts it to DetailsSeriesActivity, so owner must be of
 * the matching class or the cast throws ClassCastException. On failure the view gets that screen's
 * fallback drawable resource. On success it gets a blurred copy of the bitmap. Both paths do
 * nothing once the activity is finishing.
 */
package app.welmetro.handlers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.nemosofts.material.BlurImage;

import app.image.BitmapLoadListener;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;

public final class BlurImageCallback implements BitmapLoadListener {
    /**
     * Only 0 is tested, so 1, 2 or -5 all take the series branch.
     */
    public final int mode;
    public final BaseLayoutActivity owner;
    public final ImageView imageView;

    public BlurImageCallback(BaseLayoutActivity baseLayoutActivity, ImageView imageView, int mode) {
        this.mode = mode;
        this.owner = baseLayoutActivity;
        this.imageView = imageView;
    }

    @Override
    public final void onFailure() {
        switch (this.mode) {
            case 0: {
                DetailsMovieActivity activity = (DetailsMovieActivity) this.owner;
                if (!activity.isFinishing()) {
                    this.imageView.setImageResource(activity.themeResId);
                }
                return;
            }
            default: {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) this.owner;
                if (!activity.isFinishing()) {
                    this.imageView.setImageResource(activity.themeBg);
                }
                return;
            }
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) this.owner;
                ImageView imageView = this.imageView;
                // A null bitmap is skipped, so the view keeps whatever it showed before and no
                // fallback resource is set.
                if (detailsMovieActivity.isFinishing() || bitmap == null) {
                    return;
                }
                try {
                    // Passes 1.0f and the blur amount from preferences to fastBlur; the amount is
                    // read on each call, so a changed setting takes effect on the next load.
                    imageView.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, detailsMovieActivity.prefManager.getBlurAmount()));
                    return;
                } catch (Exception e) {
                    // The image is left unblurred when blurring fails
                    return;
                }
            default:
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) this.owner;
                ImageView imageView2 = this.imageView;
                if (detailsSeriesActivity.isFinishing() || bitmap == null) {
                    return;
                }
                try {
                    imageView2.setImageBitmap(BlurImage.fastBlur(bitmap, 1.0f, detailsSeriesActivity.prefManager.getBlurAmount()));
                    return;
                } catch (Exception e10) {
                    // The image is left unblurred when blurring fails
                    return;
                }
        }
    }
}
