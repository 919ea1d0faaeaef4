// Stand-in for appcompat's AlertController.AlertParams (renamed): the list part of a dialog, applied by DialogBuilder.
package compat;

import android.content.DialogInterface;

public class DialogParams {

    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
}
