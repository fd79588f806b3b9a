package media3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.media3.StartupTimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The application's start reads the clocks of its startup moment first (Media3Init).
 */
@RunWith(RobolectricTestRunner.class)
public class StartupMomentTest {
    @Test
    public void applicationStartKeepsItsStartupMoment() {
        StartupTimeInfo startup = Media3Init.startupTime;
        assertNotNull(startup);
        assertTrue(startup.getEpochMillis() <= System.currentTimeMillis());
        assertTrue(startup.getElapsedRealtime() <= SystemClock.elapsedRealtime());
        assertTrue(startup.getUptimeMillis() <= SystemClock.uptimeMillis());
    }
}
