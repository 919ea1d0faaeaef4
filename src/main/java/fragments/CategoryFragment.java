/*
 * Shows the live categories as a list page. onCreateView starts CategoryLoadTask with a
 * TargetDelegate of kind 15, which fills categories and the adapter. A chosen row updates
 * selectedPosition and calls openCategory, which starts the live screen with that category's id.
 * showEmptyState swaps the list for the empty view.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delegate.TargetDelegate;
import app.loader.CategoryLoadTask;
import app.ui.list.CategoryAdapter;

import com.gecko.player.R;

import java.util.ArrayList;

import lantevik.welmetro.activity.LiveTvActivity;

import model.Category;

/**
 * The live categories as a page: TargetDelegate kind 15 fills the list (favourite, recent and
 * recently added first); the chosen category opens the live screen.
 */
public class CategoryFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public CategoryAdapter adapter;
    /**
     * Shared with the delegate that fills it and with the click listener; openCategory indexes it
     * by selectedPosition.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    public String firstCategoryId = "0";
    public int selectedPosition = 0;
    public boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        progressDialog = new ProgressDialog(requireContext());
        recyclerView = rootView.findViewById(R.id.rv_cat);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        new CategoryLoadTask(requireContext(), 1, new TargetDelegate(this, 15)).execute();
        return rootView;
    }

    /**
     * Opens the live screen on the selected category.
     */
    public final void openCategory() {
        // selectedPosition must index an entry of categories. The live screen gets the "online"
        // page type and that category's id.
        Intent intent = new Intent(requireActivity(), LiveTvActivity.class);
        intent.putExtra("pageType", "online");
        intent.putExtra("cat_id", categories.get(selectedPosition).id);
        startActivity(intent);
    }

    public final void showEmptyState() {
        // The list is hidden and the empty view shown in its place.
        recyclerView.setVisibility(View.GONE);
        rootView.findViewById(R.id.fl_empty).setVisibility(View.VISIBLE);
    }
}
