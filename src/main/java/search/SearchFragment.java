package search;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A search screen as the merged click class app.tooltip2.ClickHandler (kind 8) reaches it: its
 * default mode and its views looked up by id in the view it made.
 */
public class SearchFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;

    /** The view of the given id in this screen's view, or null before the view is made. */
    public final View findCachedViewById(int id) {
        View view = getView();
        return view != null ? view.findViewById(id) : null;
    }
}
