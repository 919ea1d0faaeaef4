// Stand-in for the player control view's settings row holder (renamed media3 UI internal).
package common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

public class SettingsViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final View checkView;

    public SettingsViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.exo_text);
        checkView = itemView.findViewById(R.id.exo_check);
    }
}
