package ui;

import java.util.ArrayList;

/**
 * Receives a page of playlist movies from CategoryLoadTask (type 2).
 */
public interface ItemsResultListener {

    void onStart();

    void onResultLoaded(ArrayList items, String result);
}
