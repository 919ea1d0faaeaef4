package sorting;

import java.util.Comparator;

import model.LiveChannel;
import model.Movie;
import model.Series;

/**
 * Orders list items for the "top" and "recent and favourite" lists: mode 3 live channels by stream
 * id (newer ids last), 4 movies and 6 series by rating ascending, 5 movies and 7 series by rating
 * descending. A rating that is not a number counts as 0.
 */
public final class SortComparator implements Comparator<Object> {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    public SortComparator(Object owner, int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (mode) {
            case 3:
                return Long.compare(number(((LiveChannel) first).streamId), number(((LiveChannel) second).streamId));
            case 4:
                return Double.compare(rating(((Movie) first).rating), rating(((Movie) second).rating));
            case 5:
                return Double.compare(rating(((Movie) second).rating), rating(((Movie) first).rating));
            case 6:
                return Double.compare(rating(((Series) first).rating), rating(((Series) second).rating));
            default:
                return Double.compare(rating(((Series) second).rating), rating(((Series) first).rating));
        }
    }

    public static double rating(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
