/*
 * Shows movie or series poster cards in a grid, all inflated from row_list_movie. There are four
 * modes, picked by which constructor is called: modes 0 and 2 bind Movie items, and modes 1 and 3
 * bind Series items. Each constructor reads the card-title preference, takes a column width from
 * DeviceUtils, derives a card height from it and turns on stable ids. onCreateViewHolder picks the
 * holder class for the mode, and onBindViewHolder casts to it. It then sets the title and rating
 * star, starts a Picasso poster load at columnWidth by cardHeight, and attaches a click listener
 * with a code for that mode.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.handlers.ClickDispatcher;

import com.gecko.player.R;

import androidx.recyclerview.widget.RecyclerView;

import model.Movie;
import model.Series;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import support.compat.TaggedWrapper;

import java.util.ArrayList;
import java.util.List;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Always 0, 1, 2 or 3, set by the constructor. Every switch below branches on it.
     */
    public final int mode;
    public final List items;
    public final Object listener;
    /**
     * Read once at construction from the ui_card_title preference, with a default of true. The
     * field is final, so a later preference change only shows in a new adapter.
     */
    public final Boolean showTitle;
    /**
     * Pixel width of one card and of each decoded poster. cardHeight is derived from it in the
     * constructor.
     */
    public final int columnWidth;
    public final int cardHeight;

    /**
     * Mode 2, for Movie items. DeviceUtils.getColumnWidth gets 8 on a TV box and 7 otherwise. The
     * height is 1.15 times the width, truncated toward zero by the int cast, so a width of 200
     * gives 230.
     */
    public MovieAdapter(Context context, ArrayList arrayList, MovieItemListener listener) {
        this.mode = 2;
        this.items = arrayList;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);

        new TaggedWrapper(context);
        // Only the boolean ui_card_title is read from this app-private preferences file.
        SharedPreferences prefs = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit();

        this.showTitle = prefs.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.cardHeight = (int) (columnWidth * 1.15);
        // Stable ids let RecyclerView match rows across a full data change, using the ids from
        // getItemId.
        setHasStableIds(true);
    }

    /**
     * Mode 1, for Series items. The byte argument is never read and only keeps this signature
     * apart from the mode 0 constructor. The height is 1.5 times the width, so a width of 200
     * gives 300.
     */
    public MovieAdapter(Context context, ArrayList arrayList, PlayBoxHolderB playBoxHolderB, byte b) {
        this.mode = 1;
        this.items = arrayList;
        this.listener = playBoxHolderB;

        new TaggedWrapper(context);
        SharedPreferences prefs = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit();

        this.showTitle = prefs.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.cardHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    /**
     * Mode 0, for Movie items. It is sized like mode 1, with getColumnWidth given 8 on every
     * device.
     */
    public MovieAdapter(Context context, ArrayList arrayList, PlayBoxHolderB playBoxHolderB) {
        this.mode = 0;
        this.items = arrayList;
        this.listener = playBoxHolderB;

        new TaggedWrapper(context);
        SharedPreferences prefs = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit();

        this.showTitle = prefs.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        this.cardHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    /**
     * Mode 3, for Series items. It is sized like mode 2: 8 or 7 passed to getColumnWidth, and a
     * height of 1.15 times the width.
     */
    public MovieAdapter(Context context, ArrayList arrayList, SeriesItemListener listener) {
        this.mode = 3;
        this.items = arrayList;
        this.listener = listener;
        boolean isTvBox = DeviceUtils.isTvBox(context);

        new TaggedWrapper(context);
        SharedPreferences prefs = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
        prefs.edit();

        this.showTitle = prefs.getBoolean("ui_card_title", true);
        this.columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        this.cardHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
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
            default -> {
                return items.size();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 0 -> {
                return position;
            }
            case 1 -> {
                return position;
            }
            case 2 -> {
                return position;
            }
            default -> {
                return position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new MovieCardHolder(view);
            }
            case 1 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new SeriesCardHolder(view);
            }
            case 2 -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new SportsHolder(view, columnWidth, cardHeight);
            }
            default -> {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_movie, parent, false);
                return new MovieCardViewHolder(view, columnWidth, cardHeight);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0 -> {
                MovieCardHolder movieCardHolder = (MovieCardHolder) holder;
                Movie itemDetails = (Movie) items.get(position);
                // The size is set again on every bind, so a recycled card always matches
                // columnWidth by cardHeight.
                movieCardHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                movieCardHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                movieCardHolder.movieCard.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                // GONE instead of INVISIBLE, so a hidden title takes no space.
                movieCardHolder.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String str = itemDetails.title;
                String str2 = itemDetails.rating;
                movieCardHolder.title.setText(str);

                // The star is hidden only when the rating is exactly "0". Any other text,
                // including an empty string, shows the star with that text: "7.4" shows it, and
                // "0" hides it.
                if (str2.isEmpty() || !str2.equals("0")) {
                    movieCardHolder.cardStar.setVisibility(View.VISIBLE);
                    movieCardHolder.rating.setText(str2);
                } else {
                    movieCardHolder.cardStar.setVisibility(View.GONE);
                }
                try {
                    String string2 = itemDetails.cover;
                    // Cancelling first matters for recycled holders. A load started for an earlier
                    // item could otherwise finish later and cover this placeholder with the wrong
                    // poster.
                    if (string2 == null || string2.isEmpty()) {
                        Picasso.get().cancelRequest(movieCardHolder.poster);
                        movieCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        RequestCreator load = Picasso.get().load(string2);
                        // Decodes to exactly the card size and crops the overflow, so large covers
                        // don't keep full-resolution bitmaps in memory.
                        load.resize(columnWidth, cardHeight);
                        load.centerCrop();
                        load.placeholder(R.drawable.placeholder_vertical);
                        load.error(R.drawable.placeholder_vertical);
                        load.into(movieCardHolder.poster, null);
                    }
                } catch (Exception e) {
                    // If building or starting the request throws, the poster falls back to the
                    // same placeholder, and the click listener below is still set.
                    movieCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                // The listener is rebuilt on each bind with code 17 and this holder.
                movieCardHolder.movieCard.setOnClickListener(new ClickDispatcher(17, this, movieCardHolder));
            }
            case 1 -> {
                SeriesCardHolder seriesCardHolder = (SeriesCardHolder) holder;
                Series itemDetails2 = (Series) items.get(position);
                // Same steps as mode 0, but for Series items and with click code 18.
                seriesCardHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                seriesCardHolder.poster.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                seriesCardHolder.seriesCard.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));
                seriesCardHolder.title.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String str3 = itemDetails2.title;
                String str4 = itemDetails2.rating;
                seriesCardHolder.title.setText(str3);

                if (str4.isEmpty() || !str4.equals("0")) {
                    seriesCardHolder.cardStar.setVisibility(View.VISIBLE);
                    seriesCardHolder.rating.setText(str4);
                } else {
                    seriesCardHolder.cardStar.setVisibility(View.GONE);
                }
                try {
                    String str5 = itemDetails2.cover;
                    if (str5 == null || str5.isEmpty()) {
                        Picasso.get().cancelRequest(seriesCardHolder.poster);
                        seriesCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        RequestCreator load2 = Picasso.get().load(str5);
                        load2.resize(columnWidth, cardHeight);
                        load2.centerCrop();
                        load2.placeholder(R.drawable.placeholder_vertical);
                        load2.error(R.drawable.placeholder_vertical);
                        load2.into(seriesCardHolder.poster, null);
                    }
                } catch (Exception e2) {
                    seriesCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                seriesCardHolder.seriesCard.setOnClickListener(new ClickDispatcher(18, this, seriesCardHolder));
            }
            case 2 -> {
                // No layout params are set here. The size was given to the holder when it was
                // created.
                SportsHolder sportsHolder = (SportsHolder) holder;
                Movie itemDetails3 = (Movie) items.get(position);
                sportsHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String str6 = itemDetails3.title;
                String str7 = itemDetails3.rating;
                sportsHolder.titleText.setText(str6);

                if (str7.isEmpty() || !str7.equals("0")) {
                    sportsHolder.cardStar.setVisibility(View.VISIBLE);
                    sportsHolder.ratingText.setText(str7);
                } else {
                    sportsHolder.cardStar.setVisibility(View.GONE);
                }
                try {
                    String string8 = itemDetails3.cover;
                    if (string8 == null || string8.isEmpty()) {
                        Picasso.get().cancelRequest(sportsHolder.poster);
                        sportsHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        RequestCreator load8 = Picasso.get().load(string8);
                        load8.resize(columnWidth, cardHeight);
                        load8.centerCrop();
                        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel,
                        // which halves each poster's memory. noFade drops Picasso's fade-in, so
                        // the image appears at once.
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        load8.config(config);
                        load8.noFade();
                        load8.placeholder(R.drawable.placeholder_vertical);
                        load8.error(R.drawable.placeholder_vertical);
                        load8.into(sportsHolder.poster, null);
                    }
                } catch (Exception e8) {
                    sportsHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                // Click code 19, with this holder.
                sportsHolder.cardFrame.setOnClickListener(new ClickDispatcher(19, this, sportsHolder));
            }
            default -> {
                // The Series version of mode 2, with the same RGB_565 load and click code 27.
                MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) holder;
                Series itemDetails4 = (Series) items.get(position);
                movieCardViewHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);
                String str8 = itemDetails4.title;
                String str9 = itemDetails4.rating;
                movieCardViewHolder.titleText.setText(str8);

                if (str9.isEmpty() || !str9.equals("0")) {
                    movieCardViewHolder.cardStar.setVisibility(View.VISIBLE);
                    movieCardViewHolder.ratingText.setText(str9);
                } else {
                    movieCardViewHolder.cardStar.setVisibility(View.GONE);
                }
                try {
                    String string9 = itemDetails4.cover;
                    if (string9 == null || string9.isEmpty()) {
                        Picasso.get().cancelRequest(movieCardViewHolder.poster);
                        movieCardViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    } else {
                        RequestCreator load9 = Picasso.get().load(string9);
                        load9.resize(columnWidth, cardHeight);
                        load9.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        load9.config(config);
                        load9.noFade();
                        load9.placeholder(R.drawable.placeholder_vertical);
                        load9.error(R.drawable.placeholder_vertical);
                        load9.into(movieCardViewHolder.poster, null);
                    }
                } catch (Exception e9) {
                    movieCardViewHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }
                movieCardViewHolder.cardFrame.setOnClickListener(new ClickDispatcher(27, this, movieCardViewHolder));
            }
        }
    }
}
