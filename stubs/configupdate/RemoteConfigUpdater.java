// Stand-in for Firebase Remote Config's parameter-read listener (not served here): told the key read
// and the container it was read from (app/emoji/TaskRunnable's kind 6).
package configupdate;

import com.google.firebase.remoteconfig.internal.b_2;

public interface RemoteConfigUpdater {
    void update(String key, b_2 container);
}
