package loader;

import androidx.nemosofts.material.Toasty;

import app.welmetro.handlers.ForwardingHandler;

import com.gecko.player.R;

import util.AppSettings;
import common.AsyncTaskExecutor;

import lantevik.welmetro.activity.TrialAccountActivity;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the app's panel whether this device may use a trial account (get_trial). The handler's
 * onStart shows the progress dialog. A "success" of "1" means a trial account exists and offers
 * its login, "0" offers to create one; the panel's message is shown in both cases.
 */
public final class AccountLoader extends AsyncTaskExecutor {

    public final ForwardingHandler handler;
    public final MultipartBody body;
    public String message = "";

    public AccountLoader(ForwardingHandler handler, MultipartBody body) {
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
            String success = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objJson = jsonArray.getJSONObject(i);
                success = objJson.getString("success");
                message = objJson.getString("MSG");
            }
            return success;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        TrialAccountActivity activity = (TrialAccountActivity) handler.target;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if ("1".equals(result) || "0".equals(result)) {
            activity.messageText.setText(message);
            TrialAccountActivity.updateActionButton(activity, "0".equals(result));
        } else {
            Toasty.makeText(activity, activity.getString(R.string.err_server_not_connected), 0);
        }
    }
}
