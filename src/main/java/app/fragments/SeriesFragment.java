package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;

import com.gecko.player.R;

import java.util.ArrayList;

import lantevik.welmetro.utils.helper.DataLoader;

import prefs.PrefManager;

/**
 * The series page: ForwardingHandler reports a refresh of the series data (its start and end);
 * FragmentReloadTask then reads the stored series again and the page shows how many there are.
 */
public class SeriesFragment extends Fragment {

    public View rootView;
    public ProgressDialog progressDialog;
    public PrefManager helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_series, container, false);
        progressDialog = new ProgressDialog(requireContext());
        helper = new PrefManager(requireContext());
        showSeries(loadSeries());
        return rootView;
    }

    /**
     * Loading shows the spinner in place of the count.
     */
    public static void setLoading(SeriesFragment fragment, boolean loading) {
        fragment.rootView.findViewById(R.id.pb_add).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final ArrayList loadSeries() {
        try {
            return new DataLoader(requireContext(), 0).getSeriesList();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    public final void showSeries(ArrayList items) {
        ((TextView) rootView.findViewById(R.id.tv_total_serials)).setText(String.valueOf(items.size()));
    }
}
