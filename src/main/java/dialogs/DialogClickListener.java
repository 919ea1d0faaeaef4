package dialogs;

import android.app.Dialog;
import android.view.View;

import app.parental.ParentalControlDialog;

/**
 * Close (0) and cancel (1) of the parental control dialog: both dismiss it.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final ParentalControlDialog owner;
    public final int kind;

    public DialogClickListener(ParentalControlDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) owner.secondary).dismiss();
    }
}
