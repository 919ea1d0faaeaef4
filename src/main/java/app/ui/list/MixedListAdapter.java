/*
 * Drives one RecyclerView with one of six row kinds, fixed by the mode given at construction: 0
 * clear options, 1 cast members, 2 notifications, 3 VPN profiles, 4 login options, and any other
 * value wallpapers. Every callback switches on that same mode. onCreateViewHolder builds the
 * holder class that onBindViewHolder later casts to, and the items list must hold the model class
 * matching the mode. Binding copies text and images from the item and attaches click listeners
 * that receive this adapter plus the holder or the item. The list is stored by reference, so later
 * changes to it are seen by getItemCount and later binds.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

import model.CastMember;
import model.ClearOption;
import model.LoginOption;
import model.NotificationItem;
import model.VpnProfile;
import model.Wallpaper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and set only by the constructor, so one adapter never mixes row kinds.
     */
    public final int mode;
    /**
     * Indexed by adapter position. Each element must be the mode's model class, for example
     * ClearOption for mode 0 or Wallpaper for mode 5, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public final List items;
    public final Object listener;

    public MixedListAdapter(int mode, List arrayList, Object obj) {
        this.mode = mode;
        this.items = arrayList;
        this.listener = obj;
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0 -> {
                return items.size();
            }
            case 1 -> {
                return items.size();
            }
            case 2 -> {
                return items.size();
            }
            case 3 -> {
                return items.size();
            }
            // Every mode returns the list size, but here the list is cast first, so in mode 4 it
            // must be an ArrayList.
            case 4 -> {
                return ((ArrayList) items).size();
            }
            default -> {
                return items.size();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0 -> {
                return super.getItemId(position);
            }
            // Only mode 1 uses the position as its id. Other modes return the base adapter's
            // default, RecyclerView.NO_ID. The constructor never calls setHasStableIds, so these
            // ids matter only if a caller turns stable ids on.
            case 1 -> {
                return position;
            }
            default -> {
                return super.getItemId(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clear, parent, false);
                ClearHolder clearHolder = new ClearHolder(view);
                return clearHolder;
            }
            case 1 -> {
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_cast, parent, false);
                SportsTaskHolder sportsTaskHolder = new SportsTaskHolder(view2);
                return sportsTaskHolder;

            }
            case 2 -> {
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
                DetailViewHolder detailViewHolder = new DetailViewHolder(view3);
                // The holder's view fields are filled here instead of in its constructor.
                // onBindViewHolder reads all five, so every one of these ids must exist in
                // row_notification.
                detailViewHolder.firstText = view3.findViewById(R.id.tv_notify_title);
                detailViewHolder.secondText = view3.findViewById(R.id.tv_notify_sub_title);
                detailViewHolder.thirdText = view3.findViewById(R.id.tv_notify_on);
                detailViewHolder.fourthText = view3.findViewById(R.id.tv_remove_notification);
                detailViewHolder.container = view3.findViewById(R.id.rl_notify);
                return detailViewHolder;
            }
            case 3 -> {
                View view4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_open_vpn_profile, parent, false);
                ProfileViewHolder profileViewHolder = new ProfileViewHolder(view4);
                return profileViewHolder;
            }
            case 4 -> {
                View view5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_login_list, parent, false);
                ListViewHolder listViewHolder = new ListViewHolder(view5);
                return listViewHolder;
            }
            default -> {
                View view6 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wallpaper, parent, false);
                WallpaperHolder wallpaperHolder = new WallpaperHolder(view6);
                // As in mode 2, the holder's fields are filled here, and the wallpaper bind below
                // reads both of them.
                wallpaperHolder.wallpaper = view6.findViewById(R.id.iv_wallpaper);
                wallpaperHolder.wallpaperLayout = view6.findViewById(R.id.rl_wallpaper);
                return wallpaperHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Scratch variable for the trimmed name and username in mode 3.
        String trim;
        switch (mode) {
            case 0 -> {
                ClearHolder clearHolder = (ClearHolder) holder;
                ClearOption itemDetails = (ClearOption) items.get(position);
                clearHolder.clearText.setText(itemDetails.title);
                // Any exception from setting the icon is swallowed, so the click listener below is
                // still attached.
                try {
                    clearHolder.clearIcon.setImageResource(itemDetails.icon);
                } catch (Exception e) {
                }
                // A fresh listener is made on each bind, replacing the one a recycled holder
                // carried from its previous item.
                clearHolder.clearLayout.setOnClickListener(new ClickDispatcher(13, this, clearHolder));
            }
            case 1 -> {
                SportsTaskHolder sportsTaskHolder = (SportsTaskHolder) holder;
                CastMember itemDetails2 = (CastMember) items.get(position);
                sportsTaskHolder.nameText.setText(itemDetails2.name);
                try {
                    String string2 = itemDetails2.profilePath;
                    // A null or empty profile path shows the local credits drawable and starts no
                    // network load.
                    if (string2 == null || string2.isEmpty()) {
                        sportsTaskHolder.photo.setImageResource(R.drawable.ic_credits);
                    } else {
                        // The full address is a fixed TMDB image base with the item's path
                        // appended. For example, a path "/abc.jpg" is added straight after the
                        // base with nothing in between.
                        StringBuilder sb = new StringBuilder();
                        sb.append("https://image.tmdb.org/t/p/w300");
                        sb.append(string2);
                        RequestCreator load = Picasso.get().load(sb.toString());
                        // The same credits drawable covers both the wait for the download and a
                        // failed download.
                        load.placeholder(R.drawable.ic_credits);
                        load.error(R.drawable.ic_credits);
                        load.into(sportsTaskHolder.photo, null);
                    }
                } catch (Exception e2) {
                }
                sportsTaskHolder.castLayout.setOnClickListener(new ClickDispatcher(20, this, sportsTaskHolder));
            }
            case 2 -> {
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                NotificationItem itemDetails3 = (NotificationItem) items.get(position);
                detailViewHolder.firstText.setText(itemDetails3.title);
                detailViewHolder.secondText.setText(itemDetails3.message);
                detailViewHolder.thirdText.setText(itemDetails3.date);
                // Each notification row has two targets, the whole row and the remove text. Each
                // gets its own listener, and both receive the item itself.
                detailViewHolder.container.setOnClickListener(new ClickDispatcher(this, detailViewHolder, itemDetails3));
                detailViewHolder.fourthText.setOnClickListener(new ActionClickListener(this, detailViewHolder, itemDetails3, 1));
            }
            case 3 -> {
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
                VpnProfile itemDetails5 = (VpnProfile) items.get(position);
                profileViewHolder.titleView.setText(itemDetails5.name);
                String string5 = itemDetails5.username;
                // A null username falls back to a localized unknown-user string. An empty one is
                // shown as empty, because only null is tested.
                profileViewHolder.usernameView.setText(string5 != null ? string5 : profileViewHolder.usernameView.getContext().getString(R.string.vpn_profile_unknown_user));
                String string6 = itemDetails5.source;
                // Likewise, only a null source is replaced by the unknown-source string.
                profileViewHolder.sourceView.setText(string6 == null ? profileViewHolder.sourceView.getContext().getString(R.string.vpn_profile_unknown_source) : string6);
                String string7 = itemDetails5.name;
                // Initial from the profile name, else from the user name
                String str2 = "V";
                if (string7 != null && !(trim = string7.trim()).isEmpty()) {
                    str2 = trim.substring(0, 1).toUpperCase();
                } else if (string5 != null && !(trim = string5.trim()).isEmpty()) {
                        str2 = trim.substring(0, 1).toUpperCase();
                }
                profileViewHolder.initialView.setText(str2);
                // Short press and long press are both wired on the whole row, and each receives
                // the profile instead of the holder.
                profileViewHolder.itemView.setOnClickListener(new ClickDispatcher(22, this, itemDetails5));
                profileViewHolder.itemView.setOnLongClickListener(new ActionLongClickListener(this, itemDetails5, 1));
            }
            case 4 -> {
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                // Needs an ArrayList here, as getItemCount does in this mode.
                LoginOption itemDetails6 = (LoginOption) ((ArrayList) items).get(position);
                listViewHolder.title.setText(itemDetails6.title);
                // The more icon shows only when showMore is Boolean.TRUE. False or null hides it
                // with GONE, so it takes no space.
                listViewHolder.moreIcon.setVisibility(Boolean.TRUE.equals(itemDetails6.showMore) ? View.VISIBLE : View.GONE);
                try {
                    listViewHolder.logo.setImageResource(itemDetails6.icon);
                } catch (Exception e3) {
                }
                listViewHolder.loginLayout.setOnClickListener(new ClickDispatcher(26, this, listViewHolder));
            }
            default -> {
                // Any mode outside 0 to 4 lands here, so the list must hold Wallpaper items.
                Wallpaper itemDetails4 = (Wallpaper) items.get(position);
                WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
                // randomSize is not random. It is 170 when the width and height read as landscape
                // and 525 otherwise, and it goes to load4.resize together with 300.
                int randomSize = DeviceUtils.isLandscapeView(itemDetails4.width, itemDetails4.height) ? 170 : 525;
                try {
                    String string4 = itemDetails4.filePath;
                    // With no file path, the image is simply filled with the loading background
                    // color.
                    if (string4 == null || string4.isEmpty()) {
                        wallpaperHolder.wallpaper.setImageResource(R.color.bg_color_load);
                    } else {
                        StringBuilder sb2 = new StringBuilder();
                        // The original-size image is requested, then resized with centerCrop. That
                        // scales the image to cover the whole target box and trims whatever spills
                        // over.
                        sb2.append("https://image.tmdb.org/t/p/original");
                        sb2.append(string4);
                        RequestCreator load4 = Picasso.get().load(sb2.toString());
                        load4.resize(300, randomSize);
                        load4.centerCrop();
                        load4.placeholder(R.color.bg_color_load);
                        load4.error(R.color.bg_color_load);
                        load4.into(wallpaperHolder.wallpaper, null);
                    }
                } catch (Exception e4) {
                }
                // Unlike the other modes, the wallpaper row gets a HolderClickListener with code
                // 0.
                wallpaperHolder.wallpaperLayout.setOnClickListener(new HolderClickListener(0, this, wallpaperHolder));
            }
        }
    }
}
