// Stand-in for the maker's login SDK (not available here): its open-chat creation screen, which the
// app's merged observers (app/doodle, app/mediaedit, app/mediapicker) name for kinds it never
// starts. A plain screen keeping its looked-up views.
package com.linecorp.linesdk.openchat.ui;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;

public class CreateOpenChatActivity extends AppCompatActivity {
    /** The request code the SDK's own launch uses. */
    public static int B0 = 1;

    /** Views already looked up, by id. */
    public final LinkedHashMap A0 = new LinkedHashMap();
}
