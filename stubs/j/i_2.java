// Stand-in for appcompat's AlertDialog.Builder under its shrunk name: collects the parameters in a, and create() builds the real androidx.appcompat AlertDialog.
package j;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class i_2 {
    public final e_2 a = new e_2();
    private final Context context;
    private final int themeResId;
    private CharSequence title;

    public i_2(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public i_2 setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setMessage(a.f)
                .setCancelable(a.k);
        if (a.g != null) {
            builder.setPositiveButton(a.g, a.h);
        }
        if (a.i != null) {
            builder.setNegativeButton(a.i, a.j);
        }
        return builder.create();
    }
}
