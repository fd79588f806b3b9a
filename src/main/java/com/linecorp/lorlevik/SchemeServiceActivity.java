/*
 * Forwards whatever intent opened this activity to LorleVikWebviewActivity. A copy of the intent
 * is retargeted, flagged CLEAR_TOP and marked with is_external_intent, then this activity finishes
 * at once.
 */
package com.linecorp.lorlevik;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class SchemeServiceActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentName service = new ComponentName(this, (Class<?>) LorleVikWebviewActivity.class);
        Intent intent = getIntent();
        // The copy constructor keeps the caller's action, data and extras. When there is no
        // intent, an empty one is used instead.
        Intent callingIntent = new Intent(intent == null ? new Intent() : intent);
        callingIntent.setComponent(service);
        callingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callingIntent.putExtra("is_external_intent", true);
        startActivity(callingIntent);
        finish();
    }
}
