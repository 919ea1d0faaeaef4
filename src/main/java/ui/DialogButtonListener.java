package ui;

import android.view.View;

import androidx.media3.decoder.mpegh.ScreenCallbacks;

/**
 * Hands a dialog button's code to the dialog handler it was built with.
 */
public final class DialogButtonListener implements View.OnClickListener {

    public final ScreenCallbacks handler;
    public final int code;

    public DialogButtonListener(ScreenCallbacks handler, int code) {
        this.handler = handler;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        handler.onDialogClick(code);
    }
}
