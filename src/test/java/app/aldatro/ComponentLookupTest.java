package app.aldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import app.service.locator.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The component lookup the picker and editor go through: the provider registered under
 * META-INF/services creates a locator's component once, with the application context, and then
 * hands out the same one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentLookupTest {
    static final class CountingLocator extends ServiceLocator<Object[]> {
        int created;

        @Override
        public Object[] create(Context context) {
            created++;
            return new Object[]{context};
        }
    }

    @Test
    public void createsOnceWithTheApplicationContextAndSharesIt() {
        Application application = RuntimeEnvironment.getApplication();
        CountingLocator locator = new CountingLocator();

        Object[] first = MediaUtils.getOrCreate(application, locator);
        Object[] second = MediaUtils.getOrCreate(application.getBaseContext(), locator);

        assertSame(first, second);
        assertEquals(1, locator.created);
        assertSame(application, first[0]);
    }
}
