/*
 * Routes clicks from list rows, settings screens and sign-in controls through one
 * View.OnClickListener. The kind number fixed at construction picks a branch of the switch in
 * onClick, and that branch casts target and data to the types it expects. Most list branches read
 * the tapped row's position from the holder in data and reach the owning activity through the
 * adapter's listener or callback field. They then start a screen, move a selection and refresh the
 * adapter, or pass the position on to a listener. Several branches write shared static AppConfig
 * fields just before the activity that uses them is started or told to play. The constructors do
 * not check that target and data fit the kind, so a mismatch only shows up as a ClassCastException
 * when the view is clicked.
 */
package app.welmetro.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import com.gecko.player.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.handler.CallbackHandler;
import app.ui.list.MixedListAdapter;
import adapter.CatchUpDayViewHolder;
import adapter.CatchUpEpgAdapter;
import adapter.CatchUpEpgViewHolder;
import app.ui.list.CatchUpAdapter;
import app.ui.list.IndexSelectionListener;
import adapter.ChannelPickHolder;
import app.ui.list.ChannelViewHolder;
import app.ui.list.RadioButtonViewHolder;
import app.ui.list.ClearHolder;
import adapter.DownloadAdapter;
import adapter.DownloadViewHolder;
import adapter.EpgHolder;
import app.ui.list.TimelineAdapter;
import app.ui.list.LiveChannelViewHolder;
import app.ui.list.LiveAdapter;
import app.ui.list.ListViewHolder;
import app.ui.list.MovieBannerAdapter;
import adapter.MediaClickHandler;
import app.ui.list.MovieAdapter;
import app.ui.list.PlayBoxHolderB;
import adapter.MovieBannerHolder;
import app.ui.list.MovieCardHolder;
import app.ui.list.MovieCardViewHolder;
import app.ui.list.MovieItemListener;
import app.ui.list.DetailViewHolder;
import app.ui.list.PositionListener;
import app.ui.list.SportsHolder;
import app.ui.list.PosterViewHolder;
import app.ui.list.RadioAdapter;
import app.ui.list.RadioViewHolder;
import app.ui.list.SeasonViewHolder;
import adapter.SelectAdapter;
import adapter.SeriesBannerHolder;
import app.ui.list.SeriesBannerAdapter;
import app.ui.list.SeriesCardHolder;
import app.ui.list.SeriesItemListener;
import app.ui.list.SportsTaskHolder;
import adapter.SignInTypeViewHolder;
import app.version.VersionStoreFacade;
import listener.ItemClickHandler;
import config.AppConfig;
import feedback.FeedbackSender;
import model.ClearOption;
import model.Category;
import model.RadioOption;
import item.ItemDownload;
import item.ItemEpg;
import item.PageItem;
import model.LoginOption;
import model.NotificationItem;
import item.ItemSignInType;
import item.ItemTab;
import model.VpnProfile;
import model.LiveChannel;
import model.Movie;
import model.CastMember;
import model.Series;
import item.SeriesInfo;
import androidx.recyclerview.widget.RecyclerView;
import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.EPGTwoActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import prefs.PrefManager;
import storage.PreferenceStore;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.WebActivity;

/**
 * Shared click listener; {@code kind} selects which screen or list action runs.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector read on every click. Values 0 to 28 each have their own case, and any other
     * value falls into the default catch-up day tab branch.
     */
    public final int kind;
    /**
     * The adapter or activity that owns the clicked view. Its runtime type must be the one that
     * the branch chosen by kind casts it to.
     */
    public final Object target;
    /**
     * The branch's second operand. For row clicks it is the ViewHolder, whose getPosition gives
     * the tapped index. For other kinds it is a PrefManager, ImageView, CheckBox, Category,
     * VpnProfile or SeriesInfo.
     */
    public final Object data;

    /**
     * Builds the notification-row listener with kind fixed at 21. Only the adapter and the holder
     * are kept, as target and data.
     */
    public ClickDispatcher(MixedListAdapter adapter, DetailViewHolder holder, NotificationItem notification) {
        this.kind = 21;
        this.target = adapter;
        this.data = holder;
    }

    /**
     * General form for callers that supply the kind and both operands themselves, such as the
     * settings and sign-in screens.
     */
    public ClickDispatcher(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Adapter and holder form. The item argument is not kept, so each branch fetches the row item
     * again from the adapter by the holder's position at click time.
     */
    public ClickDispatcher(RecyclerView.Adapter adapter, Serializable item, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.data = holder;
    }

    /**
     * Dispatches on kind. Each case reads its operands fresh on every click, so a row that has
     * moved since binding reports its current position.
     */
    @Override
    public void onClick(View view) {
        int i = this.kind;

        switch (i) {
            // Opens the notification web screen for the tapped row. A position of -1 means the
            // holder has no current position, and the tap is then ignored.
            case 21:
                MixedListAdapter notificationAdapter = (MixedListAdapter) target;
                int posDet = ((DetailViewHolder) data).getPosition();
                if (posDet != -1) {
                    CallbackHandler cbDet = (CallbackHandler) notificationAdapter.listener;
                    // The index is published through AppConfig before the activity starts, because
                    // the intent below carries no extras saying which notification to show.
                    AppConfig.notificationPosition = posDet;
                    Context nactDet = (NotificationsActivity) cbDet.target;
                    nactDet.startActivity(new Intent(nactDet, NotificationsWebActivity.class));
                }
                break;
            // Shows the tapped cast member's name in a short toast. The name comes from the
            // callback's items list rather than the adapter's, so the two lists need the same
            // order.
            case 20:
                MixedListAdapter movieAdapter = (MixedListAdapter) target;
                RecyclerView.ViewHolder movieHolder = (SportsTaskHolder) data;
                ItemClickHandler movieCallback = (ItemClickHandler) movieAdapter.listener;
                CastMember clickedMovie = (CastMember) movieAdapter.items.get(movieHolder.getPosition());
                int posMov = movieHolder.getPosition();
                DetailsMovieActivity dmaMov = (DetailsMovieActivity) movieCallback.activity;
                ArrayList newMovies = (ArrayList) movieCallback.items;
                Toast.makeText(dmaMov, ((CastMember) newMovies.get(posMov)).name, Toast.LENGTH_SHORT).show();
                break;
            // Hands the tapped position to the adapter's MovieItemListener. The fetched row is
            // cast to Movie, so a row of another type throws before the listener runs.
            case 19:
                MovieAdapter prPos = (MovieAdapter) target;
                RecyclerView.ViewHolder posterHolder = (SportsHolder) data;
                MovieItemListener posterListener = (MovieItemListener) prPos.listener;
                Movie posterMovie = (Movie) prPos.items.get(posterHolder.getPosition());
                posterListener.onClick(posterHolder.getPosition());
                break;
            // Series card inside a nested row. Two positions are reported: the outer row's
            // position, taken from the holder kept in the PlayBoxHolderB listener, and the card's
            // position inside that row.
            case 18:
                MovieAdapter prSerB = (MovieAdapter) target;
                RecyclerView.ViewHolder seriesCardHolder = (SeriesCardHolder) data;
                PlayBoxHolderB seriesRowListener = (PlayBoxHolderB) prSerB.listener;
                Series bannerSeries = (Series) prSerB.items.get(seriesCardHolder.getPosition());
                int posSerB = seriesCardHolder.getPosition();
                // Argument order is outer row first, then card. For example, the third card in the
                // second row gives onSeriesClick(1, 2).
                seriesRowListener.listener.onSeriesClick(seriesRowListener.holder.getPosition(), posSerB);
                break;
            // Movie counterpart of the nested series card branch above. It reports the outer row
            // position and the card position to onMovieClick in the same order.
            case 17:
                MovieAdapter prMovB = (MovieAdapter) target;
                RecyclerView.ViewHolder movieCardHolder = (MovieCardHolder) data;
                PlayBoxHolderB movieRowListener = (PlayBoxHolderB) prMovB.listener;
                Movie bannerMovie = (Movie) prMovB.items.get(movieCardHolder.getPosition());
                int posMovB = movieCardHolder.getPosition();
                movieRowListener.listener.onMovieClick(movieRowListener.holder.getPosition(), posMovB);
                break;
            // Switches the player to an episode tapped in the player's own episode list and moves
            // the list highlight to it.
            case 16:
                SelectAdapter exoAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder exoVh = (ChannelViewHolder) data;
                try {
                    // A wrong callback type or any failure during playback start is caught below
                    // and dropped, so the click does nothing visible.
                    ExoPlayerControlsListener exoListener = (ExoPlayerControlsListener) exoAdapter.callback;
                    int tapPos = exoVh.getPosition();
                    ExoPlayerActivity exoActivity = exoListener.activity;
                    // The global episode position is written before startPlayback runs. The
                    // highlight is moved only after playback returns, so an exception leaves the
                    // previous row highlighted.
                    AppConfig.episodePosition = tapPos;
                    exoActivity.startPlayback();
                    // The position is re-read from the holder here, and the whole list is
                    // refreshed so the old highlight clears.
                    exoAdapter.selectedPos = exoVh.getPosition();
                    exoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Episode switch failures are ignored
                }
                break;
            // Tells the first EPG screen to select the tapped channel row. The position and a true
            // flag are passed straight to selectItem.
            case 15:
                TimelineAdapter epgOneAdapter = (TimelineAdapter) target;
                RecyclerView.ViewHolder epgOneHolder = (LiveChannelViewHolder) data;
                ChannelClickHandler eh = (ChannelClickHandler) epgOneAdapter.host;
                int posCU = epgOneHolder.getPosition();
                EPGOneActivity epgOneActivity = eh.activity;
                epgOneActivity.selectItem(posCU, true);
                break;
            // Plays a downloaded file in ExoPlayerActivity with player_type download. The name and
            // URL come from the activity's downloadList, so that list and the adapter items must
            // share indices.
            case 14:
                DownloadAdapter dlAdapter = (DownloadAdapter) target;
                RecyclerView.ViewHolder dlHolder = (DownloadViewHolder) data;
                ItemClickHandler dlCallback = dlAdapter.listener;
                ItemDownload dlItem = (ItemDownload) dlAdapter.items.get(dlHolder.getPosition());
                int dlPos = dlHolder.getPosition();

                DownloadActivity dlAct = (DownloadActivity) dlCallback.activity;
                Intent dlInt = new Intent(dlAct, ExoPlayerActivity.class);
                dlInt.putExtra("player_type", "download");
                dlInt.putExtra("video_name", dlAct.downloadList.get(dlPos).name);
                dlInt.putExtra("video_url", dlAct.downloadList.get(dlPos).url);
                dlAct.startActivity(dlInt);
                break;
            // Handles a tap on a clear-data option by matching the row title against localized
            // strings. Each of the five named options has its own flag, and any other title is
            // treated as the cache option.
            case 13:
                MixedListAdapter cda = (MixedListAdapter) target;
                RecyclerView.ViewHolder clearHolder = (ClearHolder) data;
                androidx.media3.decoder.mpegh.ScreenCallbacks cdCallback = (androidx.media3.decoder.mpegh.ScreenCallbacks) cda.listener;
                int cPos = clearHolder.getPosition();
                SettingClearDataActivity sClear = (SettingClearDataActivity) cdCallback.t;

                // Titles are compared with strings from the current resources, so the rows must be
                // built from the same strings or no named branch matches.
                String cPath = ((ClearOption) sClear.items.get(cPos)).title;
                if (cPath != null) {
                    if (cPath.equals(sClear.getResources().getString(R.string.clear_channels))) {
                        // Boolean.TRUE.equals counts a null flag the same as false, so an option
                        // not yet cleared proceeds.
                        if (Boolean.TRUE.equals(sClear.channelsCleared)) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            // The flag is set before startClearing, so a second tap on the same
                            // option shows already_cleared instead of clearing again.
                            sClear.channelsCleared = true;
                            sClear.startClearing("recent_live", sClear.getResources().getString(R.string.clear_channels));
                        }
                    } else if (cPath.equals(sClear.getResources().getString(R.string.clear_movies))) {
                        if (Boolean.TRUE.equals(sClear.moviesCleared)) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            sClear.moviesCleared = true;
                            sClear.startClearing("recent_movie", sClear.getResources().getString(R.string.clear_movies));
                        }
                    } else if (cPath.equals(sClear.getResources().getString(R.string.clear_series))) {
                        if (Boolean.TRUE.equals(sClear.seriesCleared)) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            sClear.seriesCleared = true;
                            sClear.startClearing("recent_series", sClear.getResources().getString(R.string.clear_series));
                        }
                    } else if (cPath.equals(sClear.getResources().getString(R.string.clear_playback_movies))) {
                        if (Boolean.TRUE.equals(sClear.movieSeekCleared)) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            sClear.movieSeekCleared = true;
                            sClear.startClearing("movie_seek", sClear.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (cPath.equals(sClear.getResources().getString(R.string.clear_playback_episodes))) {
                        if (Boolean.TRUE.equals(sClear.episodeSeekCleared)) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            sClear.episodeSeekCleared = true;
                            sClear.startClearing("epi_seek", sClear.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else {
                        // Only the exact text "0 MB" counts as an empty cache. Any other text,
                        // including another way of writing zero, starts ClearDataTask.
                        if (sClear.cacheSize.equals("0 MB")) {
                            Toasty.makeText(sClear, sClear.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            new ClearDataTask(sClear, 7).execute();
                        }
                    }
                }
                break;
            // Switches the live player to the channel tapped in its channel list. Failures are
            // swallowed by the catch below.
            case 12:
                SelectAdapter pickAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder pickVh = (ChannelPickHolder) data;
                try {
                    ExoPlayerLiveStateListener pickListener = (ExoPlayerLiveStateListener) pickAdapter.callback;
                    int selPos = pickVh.getPosition();
                    ExoPlayerLiveActivity liveActivity = pickListener.activity;
                    // playPosition is written before playCurrentChannel runs. If that call throws,
                    // the highlight stays on the previous row.
                    AppConfig.playPosition = selPos;
                    liveActivity.playCurrentChannel();
                    pickAdapter.selectedPos = pickVh.getPosition();
                    pickAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Channel switch failures are ignored
                }
                break;
            // Selects a channel on the second EPG screen. The position is stored on the activity
            // and on its channelAdapter, that adapter is refreshed, and showChannel displays the
            // entry.
            case 11:
                SelectAdapter epgAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder epgVh = (EpgHolder) data;
                androidx.media3.decoder.mpegh.ScreenCallbacks assoc = (androidx.media3.decoder.mpegh.ScreenCallbacks) epgAdapter.callback;
                LiveChannel channel = (LiveChannel) ((List) epgAdapter.payload).get(epgVh.getPosition());
                int pos = epgVh.getPosition();
                EPGTwoActivity act = (EPGTwoActivity) assoc.t;
                act.selectedPos = pos;
                // channelAdapter belongs to the activity and is refreshed here even when it is not
                // the adapter that received the tap.
                act.channelAdapter.selectedPos = pos;
                act.channelAdapter.notifyDataSetChanged();
                act.showChannel(pos);
                break;
            // Forwards the tapped position to the PositionListener held in the adapter's options
            // field. The row is first fetched as a LiveChannel, so a row of another type throws.
            case 10:
                LiveAdapter llAdapter = (LiveAdapter) target;
                RecyclerView.ViewHolder vHVod = (PosterViewHolder) data;
                PositionListener positionListener = (PositionListener) llAdapter.options;
                LiveChannel channel2 = (LiveChannel) llAdapter.dataSource.get(vHVod.getPosition());
                positionListener.onPositionChanged(vHVod.getPosition());
                break;
            // Here data is a Category, not a holder. The category id is looked up in the adapter's
            // full allItems list, and the index of the first equal id is reported.
            case 9:
                CatchUpAdapter categoryAdapter = (CatchUpAdapter) target;
                Category category = (Category) this.data;
                IndexSelectionListener host = categoryAdapter.listener;
                String string = category.id;
                List categories = categoryAdapter.allItems;
                // Stays -1 when no id matches. For example, ids [a, b, c] report 1 for b, and an
                // id not in allItems reports -1 to the host.
                int n = -1;
                for (int index = 0; index < categories.size(); index++) {
                    if (string.equals(((Category) categories.get(index)).id)) {
                        n = index;
                        break;
                    }
                }
                host.onPositionChanged(n);

                break;
            // Plays a catch-up programme only when its epgList entry has hasArchive equal to 1.
            // Taps on other entries do nothing.
            case 8:
                CatchUpEpgAdapter cia = (CatchUpEpgAdapter) target;
                RecyclerView.ViewHolder epgItemHolder = (CatchUpEpgViewHolder) data;
                CatchUpEpgHolder epgListener = cia.listener;
                ItemEpg tappedEpg = (ItemEpg) cia.items.get(epgItemHolder.getPosition());
                int adapterPosition1 = epgItemHolder.getPosition();
                CatchUpEpgActivity catchUpActivity = epgListener.activity;
                if (catchUpActivity.epgList.get(adapterPosition1).hasArchive == 1) {
                    ItemEpg epgModel = catchUpActivity.epgList.get(adapterPosition1);

                    try {
                        // Define date formats for parsing the EPG time info
                        SimpleDateFormat parseFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // The colon between date and time matches the form used in the URL's start
                        // parameter.
                        SimpleDateFormat startTimestampFmt = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat timeOfDayFmt = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                        // Parse the start and end times of the EPG entry
                        Date startDate = parseFmt.parse(epgModel.start);
                        Date endDate = parseFmt.parse(epgModel.end);

                        // SimpleDateFormat.parse throws ParseException on text it cannot read, so
                        // bad times end in the catch below rather than here.
                        if (startDate != null && endDate != null) {
                            String startTimeOnly = timeOfDayFmt.format(startDate);
                            String endTimeOnly = timeOfDayFmt.format(endDate);

                            // Format the start time for the archive URL
                            String startTimeFormatted = startTimestampFmt.format(startDate);

                            // The times of day parsed back only as a check; the duration below
                            // comes from the full dates
                            Date startDateTime = timeOfDayFmt.parse(startTimeOnly);
                            Date endDateTime = timeOfDayFmt.parse(endTimeOnly);

                            if (startDateTime != null && endDateTime != null) {
                                // The duration in minutes between the full start and end dates,
                                // so a programme over midnight keeps its length
                                long durationInMinutes = (endDate.getTime() - startDate.getTime()) / 60 / 1000;
                                // For example, a start at 23:30:00 and an end at 00:15:00 the next
                                // day differ by 2,700,000 ms, which gives 45. Integer division
                                // drops any leftover seconds.
                                String durationStr = String.valueOf(durationInMinutes);

                                // Construct the archive video URL
                                String videoUrl = catchUpActivity.prefs.getServerUrl("")
                                        + "streaming/timeshift.php?username=" + catchUpActivity.prefs.getUserName()
                                        + "&password=" + catchUpActivity.prefs.getPassword()
                                        + "&stream=" + catchUpActivity.streamId
                                        + "&start=" + startTimeFormatted
                                        + "&duration=" + durationStr;

                                // Prepare intent to launch the ExoPlayerActivity for playback
                                Intent intent = new Intent(catchUpActivity, ExoPlayerActivity.class);
                                // The URL built above joins the saved server URL, user name,
                                // password, stream id, formatted start and duration as query
                                // parameters. It is then opened as a single item, with the title
                                // passed through EncrypterUtils.decodeBase64.
                                intent.putExtra("player_type", "single");
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(epgModel.title));
                                intent.putExtra("video_url", videoUrl);
                                catchUpActivity.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or launch failure in this branch ends in a generic error toast
                        // rather than a crash.
                        Toasty.makeText(catchUpActivity, "Unexpected error", 0);
                    }
                }
                break;
            // Series banner tap. It reports the section position stored in the MediaClickHandler
            // together with the tapped banner index.
            case 7:
                SeriesBannerAdapter seriesAdapter = (SeriesBannerAdapter) target;
                RecyclerView.ViewHolder slSer = (SeriesBannerHolder) data;
                MediaClickHandler seriesHandler = seriesAdapter.listener;
                Series serXc = (Series) seriesAdapter.items.get(slSer.getPosition());
                int posSer = slSer.getPosition();
                seriesHandler.listener.onSeriesClick(seriesHandler.position, posSer);
                break;
            // Movie banner tap. It reports the handler's stored section position and the banner
            // index to onMovieClick.
            case 6:
                MovieBannerAdapter movieBannerAdapter = (MovieBannerAdapter) target;
                RecyclerView.ViewHolder slMov = (MovieBannerHolder) data;
                MediaClickHandler movieHandler = movieBannerAdapter.listener;
                Movie movXc = (Movie) movieBannerAdapter.items.get(slMov.getPosition());
                int posMov2 = slMov.getPosition();
                movieHandler.listener.onMovieClick(movieHandler.position, posMov2);
                break;
            // Toggles password visibility on the sign-in screen. The flag flips first, and the
            // icon and the field's transformation both follow the new value.
            case 5:
                SignInActivity logActTog = (SignInActivity) target;
                ImageView logImg = (ImageView) data;
                logActTog.passwordVisible = !logActTog.passwordVisible;
                // When the password becomes visible, the icon is ic_login_visibility and
                // HideReturnsTransformationMethod shows the text. When it is hidden, the off icon
                // and PasswordTransformationMethod mask the text.
                logImg.setImageResource(!logActTog.passwordVisible ? R.drawable.ic_login_visibility_off : R.drawable.ic_login_visibility);
                logActTog.passwordInput.setTransformationMethod(logActTog.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            // Saves the time-format choice and swaps the save label for a progress bar. A
            // DelayedTask is then posted to run 500 ms later on this thread's looper.
            case 4:
                SettingTimeFormatActivity tf2 = (SettingTimeFormatActivity) target;
                PrefManager tfPrefs = (PrefManager) data;
                SharedPreferences.Editor tfEditor = tfPrefs.editor;
                tfEditor.putBoolean("time_format", tf2.timeFormat);
                // apply writes in the background, so the delayed task that follows does not wait
                // for the write to reach disk.
                tfEditor.apply();
                tf2.findViewById(R.id.tv_save).setVisibility(View.GONE);
                tf2.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(tf2, 14), 500);
                break;
            // Same save sequence for the hardware decoding setting, with the activity's current
            // hardwareDecoding value stored under its key.
            case 3:
                SettingPlayerActivity hw2 = (SettingPlayerActivity) target;
                PrefManager hwPrefs = (PrefManager) data;
                SharedPreferences.Editor hwEditor = hwPrefs.editor;
                hwEditor.putBoolean("hardware_decoding", hw2.hardwareDecoding);
                hwEditor.apply();
                hw2.findViewById(R.id.tv_save).setVisibility(View.GONE);
                hw2.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(hw2, 13), 500);
                break;
            // Saves the multi-screen setting from the checkbox, then runs the same label, progress
            // bar and 500 ms delayed sequence.
            case 2:
                SettingMultiScreenActivity ms2 = (SettingMultiScreenActivity) target;
                CompoundButton msCb = (CheckBox) data;
                PrefManager msPrefs = ms2.prefs;
                // The checkbox is read at click time, so the stored value is whatever the box
                // shows when Save is pressed.
                boolean msChecked = msCb.isChecked();
                SharedPreferences.Editor msEditor = msPrefs.editor;
                msEditor.putBoolean("is_screen", msChecked);
                msEditor.apply();
                ms2.findViewById(R.id.tv_save).setVisibility(View.GONE);
                ms2.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(ms2, 11), 500);
                break;
            // Saves the chosen format through PrefManager.setFormat rather than through the editor
            // used by the other settings branches.
            case 1:
                SettingFormatActivity fmt2 = (SettingFormatActivity) target;
                PrefManager fmtPrefs = (PrefManager) data;
                fmtPrefs.setFormat(fmt2.selectedFormat);
                fmt2.findViewById(R.id.tv_save).setVisibility(View.GONE);
                fmt2.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedTask(fmt2, 9), 500);
                break;
            // Sends feedback for the shown series, with its name prefixed by "Series - ".
            case 0:
                DetailsSeriesActivity detailsActivity = (DetailsSeriesActivity) target;
                SeriesInfo movieCategoryModel = (SeriesInfo) data;
                new FeedbackSender(detailsActivity).send("Series - " + movieCategoryModel.name);
                break;
            // Starts a VPN profile only when its config is non-empty and both username and
            // password are non-empty. An empty config or missing credentials each show their own
            // error toast.
            case 22:
                MixedListAdapter vpnAdapter = (MixedListAdapter) target;
                VpnProfile vpnProfile = (VpnProfile) data;
                OpenVPNProfileActivity vpnActivity = (OpenVPNProfileActivity) ((VersionStoreFacade) vpnAdapter.listener).data;
                String vpnConfig = vpnProfile.config;
                if (vpnConfig.isEmpty()) {
                    Toasty.makeText(vpnActivity, Boolean.TRUE, vpnActivity.getString(R.string.err_vpn_config_missing), 0);
                } else {
                    String vpnUser = vpnProfile.username;
                    String vpnPass = vpnProfile.password;
                    if (!TextUtils.isEmpty(vpnUser) && !TextUtils.isEmpty(vpnPass)) {
                        com.bumptech.glide.e_2.d(vpnActivity, vpnConfig, vpnUser, vpnPass);
                    } else {
                        Toasty.makeText(vpnActivity, Boolean.TRUE, vpnActivity.getString(R.string.err_vpn_profile_incomplete), 0);
                    }
                }
                break;
            // Starts radio playback. The tapped position and the activity's radioList are
            // published in AppConfig first, and playRadio runs only after both are set.
            case 23:
                RadioAdapter radioAdapter = (RadioAdapter) target;
                RecyclerView.ViewHolder radioHolder = (RadioViewHolder) data;
                RadioHolder radioListener = radioAdapter.listener;
                LiveChannel radioChannel = (LiveChannel) radioAdapter.radios.get(radioHolder.getPosition());
                int radioPos = radioHolder.getPosition();
                RadioActivity radioActivity = radioListener.activity;
                AppConfig.radioPosition = radioPos;
                ArrayList radioQueue = AppConfig.radioQueue;
                // The isEmpty test only skips clearing an empty list. In both cases the queue ends
                // up holding exactly the entries of radioList.
                if (!radioQueue.isEmpty()) {
                    radioQueue.clear();
                }
                radioQueue.addAll(radioActivity.radioList);
                radioActivity.playRadio();
                break;
            case 24:
                LiveAdapter choiceAdapter = (LiveAdapter) target;
                RecyclerView.ViewHolder choiceHolder = (RadioButtonViewHolder) data;
                // The selection is stored as the chosen item's id, the value the rows compare.
                choiceAdapter.columnWidth = ((RadioOption) ((ArrayList) choiceAdapter.dataSource).get(choiceHolder.getPosition())).id;
                // Refreshing every row lets the previously chosen row drop its mark and the new
                // one show it.
                choiceAdapter.notifyDataSetChanged();
                break;
            case 25:
                // Switches the episode list to the tapped season tab and moves the highlight to
                // it.
                SelectAdapter seasonAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder seasonHolder = (SeasonViewHolder) data;
                List seasons = (List) seasonAdapter.payload;
                // A season id of "0" is not selectable
                if (!((ItemTab) seasons.get(seasonHolder.getPosition())).id.equals("0")) {
                    SeriesDetailsCallback seasonListener = (SeriesDetailsCallback) seasonAdapter.callback;
                    ItemTab season = (ItemTab) seasons.get(seasonHolder.getPosition());
                    int seasonPos = seasonHolder.getPosition();
                    DetailsSeriesActivity seriesActivity = seasonListener.activity;
                    // The season id is taken from the activity's arrayListSeasons at the tapped
                    // position and must be set before setEpisodes runs.
                    seriesActivity.seasonId = ((ItemTab) seriesActivity.arrayListSeasons.get(seasonPos)).id;
                    seriesActivity.setEpisodes();
                    // The highlight moves only after setEpisodes returns.
                    seasonAdapter.selectedPos = seasonHolder.getPosition();
                    seasonAdapter.notifyDataSetChanged();
                }
                break;
            // Routes a sign-in option by comparing its title with localized strings. Most matches
            // start their screen with the same flag value and a from extra, then finish this
            // chooser. Downloads opens on top and leaves the chooser in place.
            case 26:
                MixedListAdapter loginAdapter = (MixedListAdapter) target;
                RecyclerView.ViewHolder loginHolder = (ListViewHolder) data;
                ItemClickHandler loginCallback = (ItemClickHandler) loginAdapter.listener;
                LoginOption loginOption = (LoginOption) ((ArrayList) loginAdapter.items).get(loginHolder.getPosition());
                int loginPos = loginHolder.getPosition();
                SelectPlayerActivity selectActivity = (SelectPlayerActivity) loginCallback.activity;
                ArrayList loginOptions = (ArrayList) loginCallback.items;
                String optionTitle = ((LoginOption) loginOptions.get(loginPos)).title;
                if (optionTitle != null) {
                    if (optionTitle.equals(selectActivity.getString(R.string.login_with_xtream_codes))) {
                        Intent intent = new Intent(selectActivity, SignInActivity.class);
                        // The from extra tells apart the two SignInActivity entries: xtream here,
                        // and stream in the next branch.
                        intent.setFlags(67108864);
                        intent.putExtra("from", "xtream");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string._1_stream))) {
                        Intent intent = new Intent(selectActivity, SignInActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "stream");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string.m3u_playlist))) {
                        Intent intent = new Intent(selectActivity, AddPlaylistActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string.login_with_device_id))) {
                        Intent intent = new Intent(selectActivity, SignInDeviceActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string.play_single_stream))) {
                        Intent intent = new Intent(selectActivity, AddSingleURLActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string.list_users))) {
                        Intent intent = new Intent(selectActivity, UsersListActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string._downloads))) {
                        selectActivity.startActivity(new Intent(selectActivity, DownloadActivity.class));
                    } else if (optionTitle.equals(selectActivity.getString(R.string._local_storage))) {
                        new PreferenceStore(selectActivity);
                        SharedPreferences.Editor editor = selectActivity.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE)
                                .edit();
                        // login_type is set to videos with apply before LocalStorageActivity
                        // starts, and the chooser is then finished.
                        editor.putString("login_type", "videos");
                        editor.apply();
                        Intent intent = new Intent(selectActivity, LocalStorageActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else if (optionTitle.equals(selectActivity.getString(R.string.login_with_activation_code))) {
                        Intent intent = new Intent(selectActivity, SignInCodeActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectActivity.startActivity(intent);
                        selectActivity.finish();
                    } else {
                        // Remaining options are configured links, matched by title
                        ArrayList links = selectActivity.linkList;
                        // With no links configured, the method returns without doing anything.
                        // When links exist but none has a matching title, it also returns after
                        // the loop.
                        if (links != null && !links.isEmpty()) {
                            for (int index = 0; index < selectActivity.linkList.size(); index++) {
                                PageItem link = (PageItem) selectActivity.linkList.get(index);
                                String linkTitle = link.title;
                                String linkUrl = link.pageData;
                                if (optionTitle.equals(linkTitle)) {
                                    // Links marked internal open in the in-app WebActivity with
                                    // the page title. Any other redirectType goes to an external
                                    // browsable VIEW intent.
                                    if ("internal".equals(link.redirectType)) {
                                        Intent intent = new Intent(selectActivity, WebActivity.class);
                                        intent.putExtra("web_url", linkUrl);
                                        intent.putExtra("page_title", link.title);
                                        selectActivity.startActivity(intent);
                                        return;
                                    }
                                    try {
                                        Uri uri = Uri.parse(linkUrl);
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        intent.setFlags(268435456);
                                        // resolveActivity checks that some app can handle the URL
                                        // before starting it. When none can, a toast is shown
                                        // instead of a failed launch.
                                        if (intent.resolveActivity(selectActivity.getPackageManager()) != null) {
                                            selectActivity.startActivity(intent);
                                            return;
                                        }
                                        Toasty.makeText(selectActivity, "No browser found to open this link", 0);
                                        return;
                                    } catch (Exception e) {
                                        // Uri.parse or startActivity failures for a matched link
                                        // end here with an Invalid URL toast.
                                        Toasty.makeText(selectActivity, "Invalid URL", 0);
                                        return;
                                    }
                                }
                            }
                            // Returns instead of breaking. Only the first link whose title matches
                            // is ever opened.
                            return;
                        }
                    }
                }
                break;
            // Series poster tap. The position goes to the adapter's SeriesItemListener after the
            // row is fetched as a Series.
            case 27:
                MovieAdapter seriesPosterAdapter = (MovieAdapter) target;
                RecyclerView.ViewHolder seriesPosterHolder = (MovieCardViewHolder) data;
                SeriesItemListener seriesClickListener = (SeriesItemListener) seriesPosterAdapter.listener;
                Series posterSeries = (Series) seriesPosterAdapter.items.get(seriesPosterHolder.getPosition());
                seriesClickListener.onClick(seriesPosterHolder.getPosition());
                break;
            // Chooses a sign-in type. Only position 0 shows the option field, and the field is
            // emptied when it comes back after being hidden.
            case 28:
                SelectAdapter signInAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder signInHolder = (SignInTypeViewHolder) data;
                androidx.media3.decoder.mpegh.ScreenCallbacks signInCallback = (androidx.media3.decoder.mpegh.ScreenCallbacks) signInAdapter.payload;
                ItemSignInType signInType = (ItemSignInType) ((ArrayList) signInAdapter.extras).get(signInHolder.getPosition());
                int signInPos = signInHolder.getPosition();
                SignInActivity signInActivity = (SignInActivity) signInCallback.t;
                // For example, tapping 2 hides the field, and a later tap on 0 clears its text and
                // shows it. A second tap on 0 while it is visible keeps the text.
                if (signInActivity.optionLayout.getVisibility() == View.GONE && signInPos == 0) {
                    signInActivity.optionEdit.setText("");
                }
                signInActivity.optionLayout.setVisibility(signInPos == 0 ? View.VISIBLE : View.GONE);
                SelectAdapter optionAdapter = signInActivity.optionAdapter;
                // The selection is written to the activity's optionAdapter, and hasSelection is
                // set so the highlight is drawn.
                optionAdapter.hasSelection = Boolean.TRUE;
                optionAdapter.selectedPos = signInPos;
                optionAdapter.notifyDataSetChanged();
                break;
            // Reached for any kind without its own case. It loads the EPG for the tapped catch-up
            // day tab, and tabs whose id is "0" ignore the tap.
            default:
                SelectAdapter dayAdapter = (SelectAdapter) target;
                RecyclerView.ViewHolder dayHolder = (CatchUpDayViewHolder) data;
                List days = (List) dayAdapter.payload;
                if (!((ItemTab) days.get(dayHolder.getPosition())).id.equals("0")) {
                    CatchUpEpgHolder dayListener = (CatchUpEpgHolder) dayAdapter.callback;
                    ItemTab day = (ItemTab) days.get(dayHolder.getPosition());
                    int dayPos = dayHolder.getPosition();
                    CatchUpEpgActivity dayActivity = dayListener.activity;
                    // The tab passed to CatchUpEpgLoader comes from the activity's tabList, not
                    // the adapter's payload, so both lists must match by index.
                    ItemTab selectedDay = dayActivity.tabList.get(dayPos);
                    new CatchUpEpgLoader(dayActivity, selectedDay).execute();
                    // The highlight moves to the tapped day right after the loader is started,
                    // without waiting for it to finish.
                    dayAdapter.selectedPos = dayHolder.getPosition();
                    dayAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
