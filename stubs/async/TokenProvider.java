// Stand-in for Firebase Messaging's internals (not served): the step that stores a fetched
// registration token and hands it on.
package async;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
    Task fetchToken(Object token);
}
