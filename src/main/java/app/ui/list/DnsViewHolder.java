/*
 * Row view holder that resolves its tick image, name text and list layout by R.id lookups once in
 * the constructor, keeping them in final fields for binding code.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

public final class DnsViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout dnsList;
    public final TextView dnsName;
    public final ImageView tick;
    
    public DnsViewHolder(View view) {
        super(view);
        tick = view.findViewById(R.id.iv_tick);
        dnsName = view.findViewById(R.id.tv_dns);
        dnsList = view.findViewById(R.id.ll_dns_list);
    }
}
