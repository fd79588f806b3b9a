// Stand-in for Crashlytics (not served): its Remote Config rollouts subscriber.
package od;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public final List<Object> rollouts = new ArrayList<>();
}
