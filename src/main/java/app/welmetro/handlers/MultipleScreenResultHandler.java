/*
 * Receives the result of a stream picker launched for one of four player slots in the multi-screen
 * activity. The kind chosen at construction names the slot; on an accepted result the handler
 * reads the picked stream id, looks the stream up through findStream, stores it in that slot's
 * stream field and starts that slot's player with it.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.net.CookieManager;

import lantevik.welmetro.activity.MultipleScreenActivity;

public final class MultipleScreenResultHandler implements ActivityResultCallback {

    /**
     * Slot index: 0 to 2 mean slots one to three, and any other value means slot four.
     */
    public final int kind;
    public final MultipleScreenActivity activity;

    public MultipleScreenResultHandler(MultipleScreenActivity multipleScreenActivity, int i) {
        this.kind = i;
        this.activity = multipleScreenActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // The raw ActivityResultCallback hands the result over as Object, so it is cast here;
        // passing anything other than an ActivityResult throws ClassCastException.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (kind) {
            case 0: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                // -1 is RESULT_OK
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A cancelled result or one without an Intent leaves the slot's stream field
                    // and player as they were.
                    if (data != null) {
                        String streamId = data.getStringExtra("stream_id");
                        // The looked-up stream is stored on the activity before startPlayerOne
                        // runs, so the field and the started stream match; getStringExtra returns
                        // null when the extra is absent, and that null is passed on to findStream
                        // as is.
                        multipleScreenActivity.streamOne = multipleScreenActivity.findStream(streamId);
                        multipleScreenActivity.startPlayerOne(multipleScreenActivity.streamOne);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String streamId = data.getStringExtra("stream_id");
                        multipleScreenActivity.streamTwo = multipleScreenActivity.findStream(streamId);
                        multipleScreenActivity.startPlayerTwo(multipleScreenActivity.streamTwo);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                CookieManager cookieManager = MultipleScreenActivity.cookieManager;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String streamId = data.getStringExtra("stream_id");
                        multipleScreenActivity.streamThree = multipleScreenActivity.findStream(streamId);
                        multipleScreenActivity.startPlayerThree(multipleScreenActivity.streamThree);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String streamId = data.getStringExtra("stream_id");
                        multipleScreenActivity.streamFour = multipleScreenActivity.findStream(streamId);
                        multipleScreenActivity.startPlayerFour(multipleScreenActivity.streamFour);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
