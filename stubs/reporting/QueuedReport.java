// Stand-in for Firebase Crashlytics' report transport (not served).
package reporting;

import java.io.File;

/** A crash report handed to the transport, with the file it was read from. */
public interface QueuedReport {
    String sessionId();

    File reportFile();
}
