package com.linecorp.lorlevik;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT: the task is already running.
        if (getIntent() != null && (getIntent().getFlags() & 4194304) != 0) {
            finish();
            return;
        }
        // With FLAG_ACTIVITY_CLEAR_TOP an existing LorleVikWebviewActivity in the
        // task is reused and activities above it are cleared.
        Intent addFlags = new Intent(this, (Class<?>) LorleVikWebviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent putExtra = addFlags.putExtra("is_external_intent", true);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        startActivity(putExtra);
        // This activity only forwards, so finishing keeps it off the back stack.
        finish();
    }
}
