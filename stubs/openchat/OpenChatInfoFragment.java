// Stand-in for the maker's login SDK (not available here): the room details page of its
// open-chat creation screen, with the length counters its inputs show.
package openchat;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class OpenChatInfoFragment extends Fragment {
    public static int DEFAULT_VALUE;

    private final HashMap<Integer, View> views = new HashMap<>();

    public View findCachedViewById(int id) {
        View view = views.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    /** "length/maximum", the maximum read from the integer resource. */
    public String getLengthCounterText(int maxLengthResId, String text) {
        int length = text == null ? 0 : text.length();
        return length + "/" + getResources().getInteger(maxLengthResId);
    }
}
