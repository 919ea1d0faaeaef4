/*
 * Takes a loaded bitmap and hands it to PaletteBuilder to extract colours, delivering the result
 * to a MultiActionCallback whose code depends on mode. Mode 0 targets this callback itself with
 * code 7, mode 1 a MovieBannerAdapter with 11, and any other mode a SeriesBannerAdapter with 12.
 * target is cast to match, so it must have that type. onFinished acts only in mode 0, where it
 * reveals MovieUiActivity content the first time.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import app.listeners.BitmapLoadListener;
import app.welmetro.handlers.MultiActionCallback;

import app.ui.list.MovieBannerAdapter;
import app.ui.list.SeriesBannerAdapter;

import palette.PaletteBuilder;

import lantevik.welmetro.activity.ui.MovieUiActivity;

public final class ColorPaletteCallback implements BitmapLoadListener {

    public final int mode;
    /**
     * Declared Object because its type depends on mode: MovieUiActivity for 0, MovieBannerAdapter
     * for 1 and SeriesBannerAdapter otherwise.
     */
    public final Object target;

    public ColorPaletteCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        switch (mode) {
            case 0:
                // Unlike the other modes there is no null check here, and any exception from
                // palette generation is dropped without logging.
                try {
                    new PaletteBuilder(bitmap).generate(new MultiActionCallback(this, 7));
                } catch (Exception e) {
                    // palette errors are ignored here
                }
                break;
            case 1:
                if (bitmap != null) {
                    try {
                        new PaletteBuilder(bitmap).generate(new MultiActionCallback((MovieBannerAdapter) target, 11));
                    } catch (Exception e) {
                        Log.e("AdapterMovieBanner", "Error in color", e);
                    }
                }
                break;
            default:
                if (bitmap != null) {
                    try {
                        new PaletteBuilder(bitmap).generate(new MultiActionCallback((SeriesBannerAdapter) target, 12));
                    } catch (Exception e) {
                        Log.e("AdapterSeriesBanner", "Error in color", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onFinished() {
        switch (mode) {
            case 0:
                Boolean bool = Boolean.TRUE;
                MovieUiActivity activity = (MovieUiActivity) target;
                // Boolean.TRUE.equals also copes with a null isFirstLoad, which counts as not
                // first. Setting it to FALSE before showContent means content is shown once per
                // true value.
                if (bool.equals(activity.isFirstLoad)) {
                    activity.isFirstLoad = Boolean.FALSE;
                    MovieUiActivity.showContent(activity);
                }
                break;
        }
    }

    private void clearCache() {
    }

    private void clearSession() {
    }
}
