package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;

import app.delegate.TargetDelegate;

import com.gecko.player.R;

import lantevik.welmetro.utils.helper.DataLoader;

import loader.LoadDataTask;

import prefs.PrefManager;

/**
 * The movies page: its button loads the account's movie list into storage (TargetDelegate reports
 * the load); the page shows how many movies are stored.
 */
public class AddMovieFragment extends Fragment {

    public View rootView;
    public ProgressDialog progressDialog;
    public PrefManager database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_movie, container, false);
        progressDialog = new ProgressDialog(requireContext());
        database = new PrefManager(requireContext());
        rootView.findViewById(R.id.ll_btn_add).setOnClickListener(view ->
                new LoadDataTask(requireActivity(), new TargetDelegate(this, 16), 1).execute());
        reloadData();
        return rootView;
    }

    /**
     * Busy disables the add button and shows its spinner.
     */
    public static void setBusy(AddMovieFragment fragment, boolean busy) {
        fragment.rootView.findViewById(R.id.ll_btn_add).setEnabled(!busy);
        fragment.rootView.findViewById(R.id.pb_add).setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the number of stored movies again.
     */
    public final void reloadData() {
        int count;
        try {
            count = new DataLoader(requireContext(), 0).getMovieList().size();
        } catch (Exception e) {
            count = 0;
        }
        ((TextView) rootView.findViewById(R.id.tv_total_movies)).setText(String.valueOf(count));
    }
}
