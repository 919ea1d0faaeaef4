/*
 * Sends the report off the main thread and answers a FeedbackSender screen, reached through the
 * handler's target. onPreExecute, doInBackground and onPostExecute run in that order;
 * doInBackground returns "1" or "0" and leaves the server's text in message for onPostExecute to
 * show.
 */
package task;

import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;

import app.welmetro.handlers.ForwardingHandler;

import com.gecko.player.R;

import util.AppSettings;
import common.AsyncTaskExecutor;

import feedback.FeedbackSender;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a problem report to the app's panel. The handler's onStart shows the progress dialog; the
 * answer {"GECKO_MACKO_APP":[{"success":"1","MSG":...}]} closes the form on success.
 */
public final class ReportTask extends AsyncTaskExecutor {

    public final ForwardingHandler handler;
    public final MultipartBody body;
    /**
     * Starts empty; only doInBackground fills it, and it is read only after that step has
     * finished.
     */
    public String message = "";

    public ReportTask(ForwardingHandler handler, MultipartBody body) {
        super(0);
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void onPreExecute() {
        handler.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            JSONArray jsonArray = new JSONObject(AppSettings.responsePost("https://panel.example/api.php", body))
                    .getJSONArray("GECKO_MACKO_APP");
            // Stays "0" when the array is empty; with several entries, the success and MSG of the
            // last entry win.
            String success = "0";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objJson = jsonArray.getJSONObject(i);
                success = objJson.getString("success");
                message = objJson.getString("MSG");
            }
            return success;
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        FeedbackSender sender = (FeedbackSender) handler.target;
        // A finishing screen gets nothing, not even the progress dialog's dismissal.
        if (sender.activity.isFinishing()) {
            return;
        }
        ((ProgressDialog) sender.progressDialog).dismiss();
        if ("1".equals(result)) {
            if (sender.dialog != null) {
                sender.dialog.dismiss();
            }
            Toast.makeText(sender.activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toasty.makeText(sender.activity, sender.activity.getString(R.string.err_server_not_connected), 0);
        }
    }
}
