/*
 * Runs one of four server jobs, chosen by type: a login against a player API (0), loading an
 * M3U-style playlist from a local URI or a URL (1), fetching a series' details and episodes (2),
 * and requesting a trial account (3, handled by the default branches). Each constructor fixes the
 * type and seeds the shared Object fields. onPreExecute prepares the caller's UI, doInBackground
 * fills those fields and returns "1" or "0", and onPostExecute reads them back and hands them to
 * the caller's listener or activity. Each field means something different for each type, as listed
 * above the fields.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.YouTubeUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gecko.player.R;

import app.welmetro.handlers.BlurImageCallback;
import app.welmetro.handlers.SeriesDetailsCallback;
import app.welmetro.handlers.ClickDispatcher;

import adapter.SelectAdapter;

import callback.TrialCallback;

import util.AppSettings;
import common.AsyncTaskExecutor;

import handler.TrialLoginHandler;

import interfaces.PlaylistListener;
import interfaces.ResultListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.Episode;
import item.PlaylistItem;
import item.ItemTab;
import item.SeriesInfo;
import model.LoginToken;
import model.LoginData;
import model.Series;

import app.version.VersionStoreFacade;

import prefs.PrefManager;

import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.TrialAccountActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServerTask extends AsyncTaskExecutor {
    /**
     * Returns "1" or "0". Parsed values are left in fields for onPostExecute.
     */
    @Override
    public final String doInBackground() {
        int type = this.type;
        // ok and fail start as "1" and "0". The trial branch succeeds unless a refusal or an
        // exception lowers ok, while the playlist branch fails unless a loader returns something
        // else.
        String ok = "1", fail = "0";
        Object param = this.param;
        switch (type) {
            // The constructors set type to 0, 1, 2 or 3, so this label handles only the trial
            // request (3).
            default: // Trial account
                try {
                    String json = AppSettings.responsePost("https://panel.example/api.php", (MultipartBody) param);

                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("GECKO_MACKO_APP");

                    // Fields are overwritten element by element, so the last credentials element
                    // wins; once a refusal sets ok to "0", no later element restores it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        if (objJson.has("user_type")) {
                            source = objJson.getString("user_type");
                            message = objJson.getString("user_name");
                            holder = objJson.getString("user_password");
                            result = objJson.getString("dns_base");
                        } else if ("0".equals(objJson.getString("success"))) {
                            // A refusal: nobody is signed in, and its MSG is shown.
                            ok = "0";
                            message = objJson.getString("MSG");
                        } else {
                            objJson.getString("MSG");
                        }
                    }

                } catch (Exception e) {
                    // After a network or JSON failure the fields keep their constructor value ""
                    // unless an element already set them, so onPostExecute shows the generic error
                    // while the name is still empty.
                    ok = "0";
                }

                return ok;

            case 1:
                try {
                    // result holds the caller's local flag: TRUE reads source through the content
                    // resolver, while FALSE or null downloads source as a URL. Each loader sets
                    // message itself.
                    fail = Boolean.TRUE.equals((Boolean) result) ? loadLocalPlaylist() : loadRemotePlaylist();
                } catch (Exception e) {
                    // Reached when a loader throws, for example a remote IOException; fail stays
                    // "0".
                    message = ((Context) param).getString(R.string.err_server_not_connected);
                }
                return fail;

            case 0: // Login
                String answer;
                try {
                    String json = AppSettings.responsePost((String) source + "/player_api.php", (MultipartBody) param);

                    JSONObject mainJson = new JSONObject(json);
                    JSONObject userJson = mainJson.getJSONObject("user_info");
                    String userName = userJson.getString("username");
                    String userPassword = userJson.getString("password");
                    // This local message is the account message stored in LoginData; the field
                    // this.message keeps its constructor value "" unless allowed_output_formats is
                    // present.
                    String message = userJson.getString("message");
                    String authentication = userJson.getString("status");
                    String userExpiry = userJson.getString("exp_date");
                    String allowConnect = userJson.getString("active_cons");
                    String maxConnect = userJson.getString("max_connections");
                    if (userJson.has("allowed_output_formats")) {
                        this.message = userJson.getString("allowed_output_formats");
                    }
                    // holder is set before server_info is read, so a failure after this point
                    // returns "0" with LoginData filled and result still null; a failure earlier
                    // leaves both null.
                    holder = new LoginData(userName, userPassword, message, authentication, userExpiry, allowConnect, maxConnect);

                    JSONObject serverJson = mainJson.getJSONObject("server_info");
                    // A missing xui key means a non-XUI server rather than an error; every other
                    // key read here is required, and if one is absent the whole login fails.
                    boolean isXUI = serverJson.has("xui") && serverJson.getBoolean("xui");
                    String baseUrl = serverJson.getString("url");
                    String httpPort = serverJson.getString("port");
                    String httpsPort = serverJson.getString("https_port");
                    String serverProtocol = serverJson.getString("server_protocol");
                    this.result = new LoginToken(isXUI, baseUrl, httpPort, httpsPort, serverProtocol);

                    answer = "1";
                } catch (Exception e) {
                    answer = "0";
                }

                return answer;

            case 2: // Series
                String s;
                try {
                    // For this type, callback holds the PrefManager created by the series
                    // constructor, which supplies the full player_api.php URL.
                    PrefManager prefManager = (PrefManager) callback;
                    String json = AppSettings.responsePost(prefManager.getApiUrl("player_api.php"), (MultipartBody) param);

                    JSONObject seriesObj = new JSONObject(json);
                    if (seriesObj.has("info")) {
                        JSONObject infoObj = seriesObj.getJSONObject("info");

                        String seriesName = infoObj.optString("name", "");
                        // Spaces are escaped so the cover can be loaded as a URL; a missing cover
                        // becomes the literal text "null".
                        String coverImage = infoObj.optString("cover", "null").replace(" ", "%20");
                        String plotContent = infoObj.optString("plot", "");
                        String directorName = infoObj.optString("director", "");
                        String genreList = infoObj.optString("genre", "");
                        String releaseDate = infoObj.optString("releaseDate", "");
                        String ratingOfFive = infoObj.optString("rating", "");
                        String baseRating = infoObj.optString("rating_5based", "");
                        // A JSON null trailer becomes an empty string, so the trailer button is
                        // hidden later instead of getting the text "null".
                        String trailerUrl = infoObj.isNull("youtube_trailer") ? "" : infoObj.optString("youtube_trailer", "");
                        // The rating stored is rating_5based; the rating value read above is not
                        // passed on.
                        this.result = new SeriesInfo(seriesName, coverImage, plotContent, directorName, genreList, releaseDate, baseRating, trailerUrl);
                    }

                    if (seriesObj.has("episodes")) {
                        JSONObject episodesObj = seriesObj.getJSONObject("episodes");
                        // Each key of episodes is a season number whose value is that season's
                        // episode array; tab order follows the key order of the JSON object.
                        Iterator<String> seasonKeys = episodesObj.keys();

                        while (seasonKeys.hasNext()) {
                            String seasonNumber = seasonKeys.next();
                            // Each season adds a tab (key "2" gives the label "Seasons 2" with id
                            // "2"), and its episodes are appended to the flat episode list in
                            // message.
                            if (episodesObj.has(seasonNumber)) {
                                ((ArrayList) source).add(new ItemTab("Seasons " + seasonNumber, seasonNumber));
                                JSONArray episodeArray = episodesObj.getJSONArray(seasonNumber);

                                for (int i = 0; i < episodeArray.length(); i++) {
                                    JSONObject epObj = episodeArray.getJSONObject(i);

                                    String id = epObj.getString("id");
                                    String title = epObj.getString("title");
                                    String containerExtension = epObj.getString("container_extension");
                                    String season = epObj.getString("season");

                                    // info is required for each episode. If an episode lacks it,
                                    // or lacks id, title, container_extension or season, the task
                                    // returns "0"; tabs already added stay in the lists, and the
                                    // failure path does not read them.
                                    JSONObject epInfo = epObj.getJSONObject("info");

                                    String plot = epInfo.optString("plot", "");
                                    String duration = epInfo.optString("duration", "0");
                                    String movieImage = epInfo.optString("movie_image", "null").replace(" ", "%20");
                                    String rating = epInfo.optString("rating", "0");

                                    Episode episode = new Episode(id, title, containerExtension, season, duration, rating, movieImage);
                                    ((ArrayList) message).add(episode);
                                }
                            }
                        }
                    }

                    s = "1";

                } catch (Exception e) {
                    s = "0";
                }

                return s;
        }
    }

    @Override
    public final void onPostExecute(Object res) {
        switch (type) {

            default: // Trial account
                // Unpacks the trial fields: res is the status from doInBackground, source the user
                // type, message the user name or refusal text, holder the password and result the
                // DNS base.
                String token = (String) res;
                TrialCallback trialCallback = (TrialCallback) this.callback;
                String type = (String) source;
                String userName = (String) message;
                String userPassword = (String) holder;
                String dnsBase = (String) result;
                TrialAccountActivity activity = (TrialAccountActivity) trialCallback.target;
                // Nothing is touched once the activity is finishing; otherwise the dialog shown in
                // onPreExecute is dismissed first.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (token.equals("1")) {
                        if (NetworkUtils.isConnected(activity)) {
                            TrialLoginHandler listener = new TrialLoginHandler(activity, userName);
                            // With its String base URL, this is the login constructor (type 0). It
                            // starts a login against the trial's dns_base with the returned
                            // credentials, which chains the two requests.
                            ServerTask asyncTask = new ServerTask(new e2.f_2(activity, listener, userName, userPassword, dnsBase, type, 2), dnsBase, AppSettings.getLoginBody(userName, userPassword));
                            asyncTask.execute();
                        } else {
                            Toast.makeText(
                                    activity,
                                    activity.getString(R.string.err_internet_not_connected),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                    } else {
                        // After a refusal, userName holds the server's MSG, so that text is shown;
                        // an empty userName, as after a network failure, shows the generic server
                        // error.
                        Toasty.makeText(activity, userName.isEmpty() ? activity.getString(R.string.err_server_not_connected) : userName, 0);
                    }
                }
                break;

            // Passes the status, the loader's message and the parsed item list straight to the
            // listener.
            case 1: // LoadPlaylist
                ((PlaylistListener) callback).onPlaylistResult((String) res, (String) message, (ArrayList) holder);
                break;

            // After a failure LoginData and LoginToken may be null and the formats string may be
            // empty, so the listener needs the status first.
            case 0: // Login
                ((ResultListener) callback).onLoginResult((String) res, (LoginData) holder, (LoginToken) result, (String) message);
                break;

            case 2: // Series
                String data = (String) res;
                VersionStoreFacade facade = (VersionStoreFacade) holder;
                SeriesInfo seriesInfo = (SeriesInfo) result;
                ArrayList seasonList = (ArrayList) source;
                ArrayList episodeList = (ArrayList) message;

                // holder carries the activity through the facade's data field; the finishing check
                // below skips all UI work for a closed page.
                DetailsSeriesActivity activity3 = (DetailsSeriesActivity) facade.data;

                if (!activity3.isFinishing()) {
                    boolean isConnected = data.equals("1");
                    if (isConnected) {
                        // With status "1" but no info block, the header is left as it is and only
                        // the seasons and episodes are applied.
                        if (seriesInfo != null) {
                            String imgUrl = seriesInfo.cover;
                            String strYoutubeLink = seriesInfo.youtube;
                            String strGenre = seriesInfo.genre;
                            String strDirector = seriesInfo.director;

                            // Feedback click listener
                            activity3.findViewById(R.id.iv_feedback).setOnClickListener(new ClickDispatcher(
                                    0, activity3, seriesInfo
                            ));

                            activity3.tvTitle.setText(seriesInfo.name);
                            // The server may send the literal text "null", so it shows as N/A, as
                            // does an empty value.
                            activity3.tvDirector.setText(strDirector.isEmpty() || strDirector.equals("null") ? "N/A" : strDirector);
                            activity3.tvRelease.setText(seriesInfo.releaseDate);
                            activity3.tvGenre.setText(strGenre.isEmpty() || strGenre.equals("null") ? "N/A" : strGenre);
                            activity3.tvPlot.setText(seriesInfo.plot);

                            activity3.ivFav.setImageResource(activity3.dbHelper.checkFav("fav_series", activity3.seriesId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);

                            // Load thumbnail
                            RequestCreator requestBuilder = Picasso.get().load(
                                    imgUrl.isEmpty() ? "null" : imgUrl);
                            requestBuilder.placeholder(R.drawable.material_design_default);
                            requestBuilder.error(R.drawable.material_design_default);
                            requestBuilder.into(activity3.ivPoster, null);

                            // Set rating stars
                            AppSettings.setRating(
                                    seriesInfo.rating,
                                    activity3.ivStar1,
                                    activity3.ivStar2,
                                    activity3.ivStar3,
                                    activity3.ivStar4,
                                    activity3.ivStar5
                            );

                            // Load blurred background image
                            String strImage2 = activity3.seriesCover;
                            ImageView ivBgBlur = activity3.findViewById(R.id.iv_bg_blur);
                            // Without a stored cover, the theme background is set first; the load
                            // below still runs, and any exception it throws restores the same
                            // background.
                            if (strImage2 == null) {
                                ivBgBlur.setImageResource(activity3.themeBg);
                            }
                            try {
                                BlurImageCallback callback = new BlurImageCallback(activity3, ivBgBlur, 1);
                                // The tag keeps a strong reference to the blur target, since
                                // Picasso holds targets weakly and could otherwise drop it before
                                // the image arrives.
                                ivBgBlur.setTag(callback);

                                RequestCreator requestBuilder20 = Picasso.get().load(strImage2);
                                requestBuilder20.placeholder(activity3.themeBg);
                                requestBuilder20.into(callback);
                            } catch (Exception e) {
                                ivBgBlur.setImageResource(activity3.themeBg);
                            }

                            // Setup trailer button
                            if (strYoutubeLink.isEmpty()) {
                                activity3.findViewById(R.id.ll_play_trailer).setVisibility(View.GONE);
                            } else {
                                activity3.findViewById(R.id.ll_play_trailer).setVisibility(View.VISIBLE);
                                if (strYoutubeLink.contains("https://")) {
                                    activity3.youtubeId = YouTubeUtils.getVideoId(strYoutubeLink);
                                } else {
                                    activity3.youtubeId = strYoutubeLink;
                                }
                            }
                            try {
                                Series series = new Series(
                                        activity3.seriesName,
                                        activity3.seriesId,
                                        activity3.seriesCover,
                                        activity3.seriesRating,
                                        ""
                                );
                                // The recent list is capped by the movie_limit preference, 20 when
                                // unset; any failure here is ignored so it cannot stop the page
                                // from showing.
                                activity3.dbHelper.addToRecent("recent_series", series, activity3.prefManager.sharedPreferences.getInt("movie_limit", 20));
                            } catch (Exception e) {
                            }
                        }

                        // Results are appended to the activity's own lists, which are not cleared
                        // here.
                        if (!episodeList.isEmpty()) {
                            activity3.arrayListEpisodes.addAll(episodeList);
                        }

                        if (!seasonList.isEmpty()) {
                            activity3.arrayListSeasons.addAll(seasonList);
                        }

                        activity3.llPage.setVisibility(View.VISIBLE);

                        activity3.dismissLoading();

                        RecyclerView rvSeasons = activity3.findViewById(R.id.rv_seasons);
                        rvSeasons.setLayoutManager(new LinearLayoutManager(activity3, RecyclerView.HORIZONTAL, false));
                        rvSeasons.setNestedScrollingEnabled(false);
                        if (!activity3.arrayListSeasons.isEmpty()) {
                            rvSeasons.setAdapter(new SelectAdapter(activity3, activity3.arrayListSeasons, new SeriesDetailsCallback(activity3)));
                            // The first season is selected by default and its episodes are shown;
                            // on a TV box, focus moves to the season row.
                            activity3.seasonId = ((ItemTab) activity3.arrayListSeasons.get(0)).id;
                            activity3.setEpisodes();
                            if (DeviceUtils.isTvBox(activity3)) {
                                rvSeasons.requestFocus();
                            }
                        } else {
                            Toasty.makeText(
                                    activity3,
                                    activity3.getResources().getString(R.string.err_no_data_found),
                                    2
                            );
                        }
                    } else {
                        // Retries automatically while errorCount is below 2. Starting from 0, the
                        // first failure makes it 1 and reloads, the second makes it 2 and reloads,
                        // and the third shows the error and resets it to 1, so a later round
                        // allows one retry.
                        if (activity3.errorCount < 2) {
                            activity3.errorCount++;
                            Toast.makeText(
                                    activity3,
                                    "Checking error - " + activity3.errorCount + "/2",
                                    Toast.LENGTH_SHORT
                            ).show();
                            activity3.loadSeries();
                        } else {
                            activity3.dismissLoading();
                            activity3.errorCount = 1;
                            Toasty.makeText(
                                    activity3,
                                    activity3.getString(R.string.err_server_not_connected),
                                    0
                            );
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (type) {

            case 0: // Login
                ((ResultListener) callback).onStart();
                break;

            // Shows the trial activity's progress dialog, which onPostExecute dismisses.
            default: // Trial account
                ((TrialAccountActivity) ((TrialCallback) callback).target).progressDialog.show();
                break;

            case 1: // LoadPlaylist
                // holder is the list that parsePlaylist appends to; it is emptied before loading
                // starts.
                ArrayList items = (ArrayList) holder;
                if (!items.isEmpty()) {
                    items.clear();
                }
                ((PlaylistListener) callback).onStart();
                break;

            case 2: // Series
                VersionStoreFacade facade = (VersionStoreFacade) holder;
                DetailsSeriesActivity activity3 = (DetailsSeriesActivity) facade.data;

                // isShimmering may return null, which counts as false here. The shimmer path hides
                // the page behind a placeholder layout; the other path keeps the page visible
                // under a progress dialog.
                boolean isShimmer = Boolean.TRUE.equals(activity3.prefManager.isShimmering());
                if (isShimmer) {
                    activity3.llPage.setVisibility(View.GONE);
                    activity3.frameShimmer.setVisibility(View.VISIBLE);
                    activity3.frameShimmer.removeAllViews();
                    LayoutInflater inflater = (LayoutInflater) activity3.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View loadingLayout = inflater.inflate(R.layout.shimmer_series_page, null);
                    activity3.frameShimmer.addView(loadingLayout);
                } else {
                    activity3.llPage.setVisibility(View.VISIBLE);
                    if (!activity3.progressDialog.isShowing()){
                        activity3.progressDialog.show();
                    }

                }
                break;


        }
    }

    /**
     * Returns capture group 1 of the first match, or "" when nothing matches or the pattern fails.
     * Flag 2 is Pattern.CASE_INSENSITIVE. For example, the input tvg-logo="a.png" with the pattern
     * tvg-logo="(.*?)" gives a.png.
     */
    public static String matchGroup(String input, String pattern) {
        try {
            Matcher matcher = Pattern.compile(pattern, 2).matcher(input);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
    /**
     * Reads an M3U-style playlist line by line: an #EXTINF line stores a pending title, logo and
     * group, and the next URL line turns them into one PlaylistItem in holder. Returns "1" with a
     * count in message, or "0" with a reason.
     */
    public String parsePlaylist(BufferedReader reader) throws IOException {
        ArrayList items = (ArrayList) holder;
        String lastTitle = null, lastIcon = null, lastGroup = null;

        String line;
        while ((line = reader.readLine()) != null) {

            // Stop parsing when there is no running executor.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
            // Checked on every line, so a long read stops once the base task's executor is gone or
            // shut down; items added so far stay in holder.
            if (executor == null || executor.isTerminated() || executor.isShutdown()) {
                message = "Processing cancelled";
                return "0";
            }

            line = line.trim();
            if (line.isEmpty()) continue;

            if (line.toUpperCase().startsWith("#EXTINF")) {
                // Drops the tag up to its first colon, so #EXTINF:-1 tvg-name="News",News HD
                // becomes -1 tvg-name="News",News HD.
                line = line.substring(line.indexOf(":") + 1).trim();

                // Without tvg-name the title is the text after the first comma, so -1,News HD
                // gives News HD; with no comma it is Unknown.
                lastTitle = matchGroup(line, "tvg-name=\"(.*?)\"");
                if (lastTitle.isEmpty()) {
                    String[] parts = line.split(",", 2);
                    lastTitle = parts.length > 1 ? parts[1].trim() : "Unknown";
                }

                lastIcon = matchGroup(line, "tvg-logo=\"(.*?)\"");
                // This pattern needs the group-title value to be followed directly by the comma.
                // group-title="Sports",A gives Sports, while group-title="Sports" tvg-logo="x",A
                // gives an empty group.
                lastGroup = matchGroup(line, "group-title=\"([^\"]*)\",(.*?)$");

            } else if (line.matches("^[a-zA-Z]+://.*") && lastTitle != null) {

                // Any line that starts with letters and :// counts as a stream URL, but only while
                // a title is pending; other lines such as #EXTM3U are ignored.
                PlaylistItem item = new PlaylistItem();
                item.title = lastTitle;
                item.url = line;
                item.logo = lastIcon;
                item.group = lastGroup;

                items.add(item);
                // Clearing the title means a second URL after one #EXTINF is skipped; logo and
                // group are not cleared, but the next #EXTINF replaces them.
                lastTitle = null;
            }
        }

        if (items.isEmpty()) {
            message = "No playlist items found";
            return "0";
        }

        // For example, three parsed entries give Successfully loaded 3 items.
        message = "Successfully loaded " + items.size() + " items";
        return "1";
    }

    public String loadLocalPlaylist() {
        // source is parsed as a URI and opened through the content resolver; the
        // try-with-resources blocks close both streams.
        try (InputStream is = ((Context) param).getContentResolver().openInputStream(Uri.parse((String) source))) {

            if (is == null) {
                message = "File not found or unable to open";
                return "0";
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                return parsePlaylist(reader);
            }

        } catch (IOException e) {
            // Only IOException is handled here; other exceptions, such as a SecurityException,
            // reach doInBackground, which reports the server error instead.
            message = "Error reading file";
            Log.e("LoadPlaylist", "Error loading playlist data", e);
            return "0";
        }
    }

    /**
     * Parses the response body as a stream. An IOException propagates to doInBackground.
     */
    public String loadRemotePlaylist() throws IOException {
        // Builds a new client for each call, logging at body level.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        // The read timeout is the longest wait between reads, so a slow, large download may pause
        // up to 300 seconds at a time, while connecting and writing allow 30.
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url((String) source);
        builder.header("User-Agent", "WelmeTroPlaylistLoader/1.0");
        Request request = builder.build();

        try (Response response = client.newCall(request).execute()) {

            // Any non-2xx status fails with its code in the message, for example HTTP request
            // failed (404).
            if (!response.isSuccessful()) {
                message = "HTTP request failed (" + response.code() + ")";
                return "0";
            }
            // The body is read as a stream and parsed as it arrives rather than loaded whole; the
            // try-with-resources on the response closes it afterwards.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()))) {
                return parsePlaylist(reader);
            }
        }
    }

    /**
     * 0: source base URL, holder LoginData, result LoginToken, message formats. 1: param Context,
     * source URI or URL, result local flag, holder items. 2: holder facade, source seasons,
     * message episodes, result SeriesInfo. Trial: source user type, message name (or a refusal's
     * MSG), holder password, result dns_base.
     */
    public final int type;
    /**
     * holder is not final because doInBackground replaces it for logins; for the other types it
     * keeps the object or list from the constructor.
     */
    public Object holder;
    public final Object param;
    /**
     * Fields that a constructor does not set stay null until doInBackground assigns them.
     */
    public Serializable result,source,message;
    public final Object callback;

    /**
     * Trial request: every field starts as "", so the String casts and the isEmpty check in
     * onPostExecute work even when the response sets nothing.
     */
    public ServerTask(TrialCallback spatialCountMapper, MultipartBody apiRSA) {
        super(0);
        this.type = 3;
        this.source = "";
        this.message = "";
        this.holder = "";
        this.result = "";
        this.callback = spatialCountMapper;
        this.param = apiRSA;
    }
    /**
     * Series request: the season and episode lists start empty, result stays null until an info
     * block is parsed, and callback is a PrefManager for the API URL rather than a listener.
     */
    public ServerTask(DetailsSeriesActivity activity, VersionStoreFacade bookmarkStoreImplementation, MultipartBody apiRequest) {
        super(0);
        this.type = 2;
        this.source = new ArrayList<>();
        this.message = new ArrayList<>();
        this.holder = bookmarkStoreImplementation;
        this.param = apiRequest;
        this.callback = new PrefManager(activity);
    }
    /**
     * Playlist request: param is the Context used for strings and the content resolver, bl picks a
     * local or remote load, and holder is the list of parsed items.
     */
    public ServerTask(Context context, Boolean bl, String filePath, PlaylistListener playlistListener) {
        super(0);
        this.type = 1;
        this.holder = new ArrayList();
        this.message = "";
        this.param = context;
        this.callback = playlistListener;
        this.result = bl;
        this.source = filePath;
    }
    /**
     * Login request: holder and result stay null until a response is parsed.
     */
    public ServerTask(ResultListener login, String baseUrl, MultipartBody apiRequest) {
        super(0);
        this.type = 0;
        this.message = "";
        this.callback = login;
        this.source = baseUrl;
        this.param = apiRequest;
    }
}
