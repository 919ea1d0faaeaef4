/*
 * Opens one writable SQLite connection in the constructor, and every read and write goes through
 * it. The per-user methods look up the signed-in account's id from preferences on each call, then
 * filter or stamp rows with it, so a helper built before an account switch follows the new
 * account. List items go in and out as Gson JSON under a key chosen by itemId, and addToRecent
 * builds on removeFav and addFav, then trims the table. Table names come in as arguments and are
 * expected to be ones created in onCreate.
 */
package lantevik.welmetro.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import model.LiveChannel;
import model.Movie;
import model.Series;
import model.UserItem;

import app.model.SingleStreamItem;

import items.UserCredentials;

import prefs.PrefManager;

/**
 * The app's SQLite database: saved users, per-user favourites, recents, playback positions,
 * downloads, hidden categories and single streams, and the link pages of the start screen. Rows of
 * a signed-in account carry its user id. List items are kept as their JSON form.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The six list tables share one schema, so checkFav, addFav, removeFav, addToRecent and
     * loadItems work on any of them, and onCreate builds each one from this array.
     */
    public static final String[] ITEM_TABLES = {"fav_live", "fav_movie", "fav_series", "recent_live", "recent_movie", "recent_series"};
    public static final String[] SEEK_TABLES = {"movie_seek", "epi_seek"};
    public static final String[] DOWNLOAD_TABLES = {"download_movie", "download_episode"};
    public static final String[] FILTER_TABLES = {"filter_live", "filter_movie", "filter_series"};

    public final String[] selectPageColumns = {"id", "select_page_id", "title", "redirect_type", "page_data"};
    public final SQLiteDatabase database;
    public final PrefManager prefManager;
    public final Gson gson = new Gson();

    public DatabaseHelper(Context context) {
        // Schema version 1: onCreate runs only while the database file has no version yet, and
        // onUpgrade is reached only when this number rises.
        super(context, "lantevik.db", null, 1);
        this.prefManager = new PrefManager(context);
        // Opening here runs onCreate on first use, before any other method, and the same
        // connection then serves all later calls.
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS: MyApplication prepares the database on its own thread while the first
        // screen may open it too, and both can find version 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS users (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        // user_id and stream_id are text columns, so ids taken from JSON and from preferences
        // match as strings in the queries below.
        for (String table : ITEM_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT, data TEXT)");
        }
        for (String table : SEEK_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT, title TEXT, seek TEXT, percent TEXT)");
        }
        for (String table : DOWNLOAD_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, stream_id TEXT, container TEXT, data TEXT)");
        }
        for (String table : FILTER_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, cat_id TEXT)");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS select_page (id INTEGER PRIMARY KEY AUTOINCREMENT, select_page_id TEXT, title TEXT, redirect_type TEXT, page_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The id of the signed-in account, which every per-user row carries.
     */
    public String getUserId() {
        // Read on every call rather than cached, so each query uses the account stored at that
        // moment.
        return prefManager.getString("user_id");
    }

    /**
     * Saves an account and returns its new id.
     */
    public String addUser(UserCredentials user) {
        ContentValues values = new ContentValues();
        values.put("data", gson.toJson(user));
        // insert returns the new row id, or -1 on failure, which comes back here as "-1".
        return String.valueOf(database.insert("users", null, values));
    }

    /**
     * All saved accounts, oldest first, each with its id.
     */
    public ArrayList<UserItem> loadUsers() {
        ArrayList<UserItem> users = new ArrayList<>();
        try (Cursor cursor = database.query("users", new String[]{"id", "data"}, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                // The id is written into the JSON after parsing and replaces any stored id, so
                // each UserItem carries its row id.
                JsonObject object = gson.fromJson(cursor.getString(1), JsonObject.class);
                object.addProperty("id", cursor.getString(0));
                users.add(gson.fromJson(object, UserItem.class));
            }
        }
        return users;
    }

    /**
     * The id a list item is stored under: its stream id, series id or id, whichever it has.
     */
    public String itemId(Object item) {
        // Gson leaves out null fields by default, so a missing key comes back as null, and an
        // explicit JSON null is skipped as well. Example: with streamId absent and seriesId "42",
        // the result is "42". An item that does not serialise to a JSON object throws here.
        JsonObject object = gson.toJsonTree(item).getAsJsonObject();
        for (String key : new String[]{"streamId", "seriesId", "id"}) {
            JsonElement value = object.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }
        // Items with none of the keys all share the key "", so they match each other in checkFav
        // and removeFav.
        return "";
    }

    public boolean checkFav(String table, String id) {
        try (Cursor cursor = database.query(table, new String[]{"id"}, "user_id=? AND stream_id=?",
                new String[]{getUserId(), id}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /**
     * There is no duplicate check: a second call stores a second row, and a later removeFav
     * deletes both.
     */
    public void addFav(String table, Object item) {
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("stream_id", itemId(item));
        values.put("data", gson.toJson(item));
        database.insert(table, null, values);
    }

    public void removeFav(String table, String id) {
        database.delete(table, "user_id=? AND stream_id=?", new String[]{getUserId(), id});
    }

    /**
     * Puts item at the top of a recent list and keeps only the newest limit rows.
     */
    public void addToRecent(String table, Object item, int limit) {
        String id = itemId(item);
        // Removing first means the re-added row gets a higher id, which loadItems treats as
        // newest, and the item appears only once in the table.
        removeFav(table, id);
        addFav(table, item);
        // Keeps this user's rows with the limit highest ids and deletes the rest. Example: ids 5,
        // 7 and 9 plus the new 10 with limit 3 leave 10, 9 and 7. A negative limit becomes 0,
        // which deletes all of the user's rows, including the new one.
        database.execSQL("DELETE FROM " + table + " WHERE user_id=? AND id NOT IN (SELECT id FROM " + table
                + " WHERE user_id=? ORDER BY id DESC LIMIT ?)", new Object[]{getUserId(), getUserId(), Math.max(limit, 0)});
    }

    /**
     * The items of one list table, newest first, or oldest first when order is true.
     */
    public <T> ArrayList<T> loadItems(String table, Boolean order, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        // A null order counts as false, which gives newest first.
        try (Cursor cursor = database.query(table, new String[]{"data"}, "user_id=?", new String[]{getUserId()},
                null, null, Boolean.TRUE.equals(order) ? "id ASC" : "id DESC")) {
            while (cursor.moveToNext()) {
                items.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return items;
    }

    public ArrayList<LiveChannel> loadLiveStreams(String table, Boolean order) {
        return loadItems(table, order, LiveChannel.class);
    }

    public ArrayList<Movie> loadMovieStreams(String table, Boolean order) {
        return loadItems(table, order, Movie.class);
    }

    public ArrayList<Series> loadSeriesStreams(String table, Boolean order) {
        return loadItems(table, order, Series.class);
    }

    public void saveSeek(String table, String seek, String percent, String id, String title) {
        // Deleting first leaves at most one row per user, stream and title.
        database.delete(table, "user_id=? AND stream_id=? AND title=?", new String[]{getUserId(), id, title});
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("stream_id", id);
        values.put("title", title);
        values.put("seek", seek);
        values.put("percent", percent);
        database.insert(table, null, values);
    }

    public boolean hasSeek(String table, String id, String title) {
        try (Cursor cursor = database.query(table, new String[]{"id"}, "user_id=? AND stream_id=? AND title=?",
                new String[]{getUserId(), id, title}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /**
     * The saved playback position in ms, 0 when none.
     */
    public long getSeek(String table, String id, String title) {
        try (Cursor cursor = database.query(table, new String[]{"seek"}, "user_id=? AND stream_id=? AND title=?",
                new String[]{getUserId(), id, title}, null, null, null)) {
            // Only the first matching row is read, and stored text that is not a whole number
            // makes parseLong throw.
            return cursor.moveToFirst() ? Long.parseLong(cursor.getString(0)) : 0;
        }
    }

    /**
     * Whether a download of this stream and container is recorded; false when the table cannot be
     * read.
     */
    public Boolean isDownloaded(String table, String id, String container) {
        try (Cursor cursor = database.query(table, new String[]{"id"}, "user_id=? AND stream_id=? AND container=?",
                new String[]{getUserId(), id, container}, null, null, null)) {
            // The catch also turns a query error, such as a missing table, into false.
            return cursor.moveToFirst();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * isDownloaded is not checked here, so repeated calls add repeated rows.
     */
    public void addDownload(String table, String id, String container, Object item) {
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("stream_id", id);
        values.put("container", container);
        values.put("data", gson.toJson(item));
        database.insert(table, null, values);
    }

    public <T> ArrayList<T> loadDownloads(String table, Class<T> type) {
        ArrayList<T> items = new ArrayList<>();
        // Always newest first, with no order argument as loadItems has.
        try (Cursor cursor = database.query(table, new String[]{"data"}, "user_id=?", new String[]{getUserId()},
                null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                items.add(gson.fromJson(cursor.getString(0), type));
            }
        }
        return items;
    }

    /**
     * The hidden category ids of one list.
     */
    public ArrayList<String> getFilterList(String table) {
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = database.query(table, new String[]{"cat_id"}, "user_id=?", new String[]{getUserId()},
                null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    public void addFilter(String table, String categoryId) {
        // Removing first keeps each category id at most once per user and table.
        removeFilter(table, categoryId);
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("cat_id", categoryId);
        database.insert(table, null, values);
    }

    public void removeFilter(String table, String categoryId) {
        database.delete(table, "user_id=? AND cat_id=?", new String[]{getUserId(), categoryId});
    }

    /**
     * Single streams are shared by all accounts, since the table has no user_id column.
     */
    public void addSingleStream(String name, String url) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("url", url);
        database.insert("single_stream", null, values);
    }

    public void removeSingleStream(String url) {
        // Deletes every row with this url, whatever its name.
        database.delete("single_stream", "url=?", new String[]{url});
    }

    /**
     * The saved single streams, newest first.
     */
    public ArrayList<SingleStreamItem> loadSingleStreams() {
        ArrayList<SingleStreamItem> streams = new ArrayList<>();
        try (Cursor cursor = database.query("single_stream", new String[]{"name", "url"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // The row is turned into JSON so that Gson fills SingleStreamItem by the keys name
                // and url.
                JsonObject object = new JsonObject();
                object.addProperty("name", cursor.getString(0));
                object.addProperty("url", cursor.getString(1));
                streams.add(gson.fromJson(object, SingleStreamItem.class));
            }
        }
        return streams;
    }
}
