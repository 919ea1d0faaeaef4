// Stand-in for appcompat's AlertDialog.Builder (renamed): hands on to the platform android.app.AlertDialog.Builder.
package compat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {

    public final DialogParams params = new DialogParams();
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /**
     * This gives a platform android.app.AlertDialog, unlike appcompat's builder, whose create
     * gives an appcompat AlertDialog.
     */
    public AlertDialog create() {
        if (params.items != null) {
            if (params.isSingleChoice) {
                builder.setSingleChoiceItems(params.items, params.checkedItem, params.itemClickListener);
            } else {
                builder.setItems(params.items, params.itemClickListener);
            }
        }
        return builder.create();
    }
}
