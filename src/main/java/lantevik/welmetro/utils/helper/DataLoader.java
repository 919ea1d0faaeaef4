package lantevik.welmetro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import model.Category;
import model.LiveChannel;
import model.Movie;
import model.Series;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stored lists of the signed-in account: the panel's live, VOD and series lists and their
 * categories, and the M3U playlist, each kept as JSON text in the "APPLICATION_ID_js_lantevik"
 * preferences. The list settings (order flags) are read from the app preferences.
 */
public class DataLoader {

    public final SharedPreferences data;
    public final SharedPreferences settings;

    public DataLoader(Context context, int mode) {
        this.data = context.getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE);
        this.settings = context.getSharedPreferences("APPLICATION_ID_sp_lantevik", Context.MODE_PRIVATE);
    }

    /**
     * A playlist URL counts as live unless it points at a movie or series path or a video file.
     */
    public static boolean isLiveUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        if (lower.contains("/movie/") || lower.contains("/series/")) {
            return false;
        }
        int query = lower.indexOf('?');
        String path = query >= 0 ? lower.substring(0, query) : lower;
        return !(path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".avi")
                || path.endsWith(".mov") || path.endsWith(".webm") || path.endsWith(".flv"));
    }

    public void saveData(String key, String json) {
        data.edit().putString(key, json).apply();
    }

    public void putString(String key, String value) {
        data.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        data.edit().putInt(key, value).apply();
    }

    public int getLiveSize() {
        return data.getInt("live_size_all", 0);
    }

    public int getMovieSize() {
        return data.getInt("movie_size_all", 0);
    }

    public int getSeriesSize() {
        return data.getInt("series_size_all", 0);
    }

    /**
     * Drops every stored list and size of this store, and empties the three section dates so the
     * home offers to load the lists again.
     */
    public void clearData() {
        data.edit().clear().apply();
        settings.edit().putString("date_tv", "").putString("date_movies", "").putString("date_series", "").apply();
    }

    /**
     * A boolean list setting such as "live_order"; false when unset.
     */
    public Boolean setting(String key) {
        return settings.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        settings.edit().putBoolean(key, value).apply();
    }

    /**
     * Whether category lists are shown in reverse order ("is_categories_order").
     */
    public boolean isReverseOrder() {
        return settings.getBoolean("is_categories_order", false);
    }

    /**
     * The categories stored under key, leaving out the ids in hidden.
     */
    public ArrayList<Category> loadCategories(String key, ArrayList<String> hidden) throws Exception {
        ArrayList<Category> categories = new ArrayList<>();
        JSONArray array = new JSONArray(data.getString(key, "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            String id = object.optString("category_id");
            if (hidden == null || !hidden.contains(id)) {
                categories.add(new Category(id, object.optString("category_name")));
            }
        }
        return categories;
    }

    /**
     * Feeds each entry of the stored M3U playlist to visitor.
     */
    public void visitCategories(ChannelVisitor visitor) {
        CategoryAdapter[] entries = new Gson().fromJson(data.getString("json_playlist", "[]"), CategoryAdapter[].class);
        if (entries == null) {
            return;
        }
        for (CategoryAdapter entry : entries) {
            visitor.onChannel(entry);
        }
    }

    /**
     * Feeds each stored live stream to visitor. The key is filled positionally as the LiveChannel
     * model takes it: name, stream id, icon, category id, stream type, and the archive flag.
     */
    public void visitStreams(StreamVisitor visitor) throws Exception {
        JSONArray array = new JSONArray(data.getString("json_live", "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            visitor.onStream(new StreamKey(object.optString("name"), object.optString("stream_id"),
                    object.optString("stream_icon"), object.optString("category_id"),
                    object.optString("stream_type"), object.optInt("tv_archive")));
        }
    }

    /**
     * Feeds each stored VOD row to visitor, filled as the Movie model takes it: name, stream id,
     * icon, rating, category id.
     */
    public void visitMovies(VodVisitor visitor) throws Exception {
        JSONArray array = new JSONArray(data.getString("json_movie", "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            visitor.onVod(new VodKey(object.optString("name"), object.optString("stream_id"),
                    object.optString("stream_icon"), object.optString("rating"),
                    object.optString("category_id")));
        }
    }

    /**
     * Feeds each stored series row to visitor: name, series id, cover, rating, category id.
     */
    public void visitSeries(SeriesVisitor visitor) throws Exception {
        JSONArray array = new JSONArray(data.getString("json_series", "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            visitor.onSeries(new SeriesData(object.optString("name"), object.optString("series_id"),
                    object.optString("cover"), object.optString("rating"),
                    object.optString("category_id")));
        }
    }

    public ArrayList<LiveChannel> getAllLiveChannels() throws Exception {
        ArrayList<LiveChannel> channels = new ArrayList<>();
        visitStreams(new ItemCollector(0, channels));
        return channels;
    }

    /**
     * The stored live streams of one category.
     */
    public ArrayList<LiveChannel> loadLiveStreams(String categoryId) {
        ArrayList<LiveChannel> channels = new ArrayList<>();
        try {
            visitStreams(new FilterCollector(4, categoryId, channels));
        } catch (Exception ignored) {
            // the channels read so far are kept
        }
        return channels;
    }

    public ArrayList<Movie> getMovieList() throws Exception {
        ArrayList<Movie> movies = new ArrayList<>();
        visitMovies(new ItemCollector(1, movies));
        return movies;
    }

    public ArrayList<Series> getSeriesList() throws Exception {
        ArrayList<Series> series = new ArrayList<>();
        visitSeries(new ItemCollector(2, series));
        return series;
    }

    /**
     * The live entries of the stored M3U playlist.
     */
    public ArrayList<LiveChannel> loadPlaylist() {
        ArrayList<LiveChannel> channels = new ArrayList<>();
        visitCategories(new ItemCollector(0, channels));
        return channels;
    }

    /**
     * The movie entries of the stored M3U playlist.
     */
    public ArrayList<Movie> loadAll() {
        ArrayList<Movie> movies = new ArrayList<>();
        visitCategories(new ItemCollector(1, movies));
        return movies;
    }
}
