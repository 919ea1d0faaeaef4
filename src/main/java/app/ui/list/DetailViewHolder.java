package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.BaseViewHolder;

/**
 * The constructor leaves every view field null; code using this holder must assign them before
 * binding.
 */
public final class DetailViewHolder extends BaseViewHolder {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public RelativeLayout container;

    public DetailViewHolder(View itemView) {
        super(itemView);
    }
}
