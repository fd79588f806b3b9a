package com.linecorp.lorlevik.voip;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call code names its tones and ring by number (android.resource://…/id): each one is a sound. */
@RunWith(RobolectricTestRunner.class)
public class CallToneIdsTest {
    @Test
    public void numberedTonesAndRingResolve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int id : new int[]{2131886087, 2131886088, 2131886089, 2131886090, 2131886091, 2131886094}) {
            assertTrue(app.getResources().getResourceTypeName(id).equals("raw"));
            try (InputStream in = app.getContentResolver().openInputStream(Uri.parse("android.resource://com.linecorp.lorlevik/" + id))) {
                assertTrue(in.read() >= 0);
            }
        }
    }
}
