/*
 * Base activity that excludes its window from autofill and records when it has been destroyed. On
 * pause, resume and stop it passes itself to the object that MediaUtils.getOrCreate returns for
 * MediaPickerHost.instance.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import app.aldatro.MediaUtils;

import app.plugin.MediaPickerHost;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean destroyed;

    public final boolean isFinishingOrDestroyed() {
        return super.isFinishing() || destroyed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Flag 8 excludes the decor view and every view below it from autofill.
        decorView.setImportantForAutofill(8);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so from then on isFinishingOrDestroyed stays true even when
        // isFinishing is false.
        this.destroyed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MediaUtils.getOrCreate(this, MediaPickerHost.instance).onCreate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaUtils.getOrCreate(this, MediaPickerHost.instance).onDestroy(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MediaUtils.getOrCreate(this, MediaPickerHost.instance).onPause(this);
    }
}
