package lists;

import java.util.List;

/** Receives a list of items. */
public interface ListReceiver {
    void onItems(List items);
}
