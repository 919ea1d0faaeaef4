package listeners;

import java.util.ArrayList;

import callback.CategoryResultListener;

/**
 * Receives a category list load; the same contract as {@link CategoryResultListener}, whose
 * result it takes as dispatchResult.
 */
public interface CategoryLoadListener extends CategoryResultListener {

    void dispatchResult(ArrayList items, String result);

    @Override
    default void onResultLoaded(ArrayList items, String result) {
        dispatchResult(items, result);
    }
}
