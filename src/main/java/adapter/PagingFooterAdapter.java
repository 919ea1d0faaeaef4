package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

/**
 * The "load more" row under a paged grid. It shows only while hasMore is true: a progress bar
 * while isLoading, else a button that runs the screen's listener, and "loaded / total".
 */
public final class PagingFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer row's views.
     */
    public static final class FooterHolder extends RecyclerView.ViewHolder {

        public final LinearLayout loadMore;
        public final ProgressBar progress;
        public final TextView count;

        public FooterHolder(View view) {
            super(view);
            loadMore = view.findViewById(R.id.ll_load_more);
            progress = view.findViewById(R.id.pb_load_more);
            count = view.findViewById(R.id.tv_load_count);
        }
    }

    public final Context context;
    public final View.OnClickListener listener;
    public boolean hasMore;
    public boolean isLoading;
    public int loadedCount;
    public int totalCount;

    public PagingFooterAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return hasMore ? 1 : 0;
    }

    /**
     * 1001 marks the footer, which LiveSpanSizeLookup stretches over the whole grid row.
     */
    @Override
    public int getItemViewType(int position) {
        return 1001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FooterHolder footer = (FooterHolder) holder;
        footer.progress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        footer.loadMore.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        footer.count.setText(loadedCount + " / " + totalCount);
        footer.loadMore.setOnClickListener(listener);
    }
}
