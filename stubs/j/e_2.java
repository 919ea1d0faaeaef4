// Stand-in for appcompat's AlertController.AlertParams under its shrunk name: the texts, listeners and flag j.i_2 hands to the real dialog.
package j;

import android.content.DialogInterface;

public class e_2 {
    /** Message. */
    public CharSequence f;
    /** Positive button text and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** Negative button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    /** Whether back or an outside touch may cancel the dialog. */
    public boolean k = true;
}
