/*
 * Abstract base whose subclasses inherit an orientation rule applied in onCreate after the
 * superclass call. The rule is driven by a boolean resource that Android resolves for each device
 * configuration.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PortraitOnSmallScreenActivity extends AppCompatActivity {
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock to portrait unless the screen is at least medium width.
        if (!getResources().getBoolean(com.linecorp.lorlevik.R.bool.is_medium_width_screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
