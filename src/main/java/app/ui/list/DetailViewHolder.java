/*
 * Holds four text views and a container that the constructor leaves null, so whoever creates it
 * must assign them.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public RelativeLayout container;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
