// Stand-in for a shrunk class of merged library statics (window helpers of the maker's library, image-header lookups) and an emoji loader callback.
package com.bumptech.glide;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import app.delegate.SpeedTestResult;

import bitmaps.PooledBufferedInputStream;

import com.bumptech.glide.load.ImageHeaderParser;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Window helpers every screen calls in onCreate. E, F and G leave the window as it is; z keeps the
 * screen on and M hides the system bars, as the player screens need. K and J are the loader
 * callback's success and failure hooks. The image-header lookups answer an unknown type.
 */
public class c_2 {

    public static void E(Activity activity) {
    }

    public static void F(Activity activity) {
    }

    public static void G(Activity activity) {
    }

    public static void z(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void M(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static ImageHeaderParser.ImageType y(List parsers, ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType x(List parsers, PooledBufferedInputStream stream, SpeedTestResult arrayPool) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public void K(Object result) {
    }

    public void J(Throwable error) {
    }
}
