package helpers;

import prefs.PrefManager;

/** Whether a home section ("date_tv", "date_movies", "date_series") has never been loaded. */
public class DateHelper {

    public static Boolean getDateStatus(PrefManager prefManager, String key) {
        return prefManager.getDate(key).isEmpty();
    }
}
