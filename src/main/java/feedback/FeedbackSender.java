package feedback;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.material.ProgressDialog;

import app.ui.list.ActionClickListener;

import com.gecko.player.R;

import prefs.PrefManager;

import lantevik.welmetro.utils.helper.AdManager;

/**
 * Shows the problem-report form for a title and sends it to the app's panel (ActionClickListener
 * mode 3, then ReportTask). target serves a library case that only passes it along.
 */
public final class FeedbackSender {

    public final Activity activity;
    public final Object prefManager;
    public final Object adManager;
    public final Object progressDialog;
    public Dialog dialog;
    public Object target;

    public FeedbackSender(Activity activity) {
        this.activity = activity;
        this.prefManager = new PrefManager(activity);
        this.adManager = new AdManager(activity);
        this.progressDialog = new ProgressDialog(activity);
    }

    public void send(String title) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_report);
        ((TextView) dialog.findViewById(R.id.tv_report_title)).setText(title);
        EditText editText = dialog.findViewById(R.id.et_report);
        dialog.findViewById(R.id.ll_report_send).setOnClickListener(new ActionClickListener(this, editText, title, 3));
        dialog.show();
    }
}
