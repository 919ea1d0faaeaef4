package fragments;

import androidx.fragment.app.Fragment;

/**
 * A paged stream list page: the scroll listener asks for the next page only while the list is
 * unfiltered (filterType 0), not finished (isOver) and not already loading.
 */
public class StreamFragment extends Fragment {

    public int filterType = 0;
    public Boolean isOver = false;
    public Boolean isLoading = false;
}
