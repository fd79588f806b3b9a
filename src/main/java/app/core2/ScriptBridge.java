/*
 * Holds the application context, a shared app-state holder and a refresh action. All three are
 * supplied once through the constructor and kept in final fields.
 */
package app.core2;

import android.content.Context;

import com.linecorp.lorlevik.LorleVikApplication;
import com.linecorp.lorlevik.LorleVikWebAppRefreshAction;
import com.linecorp.lorlevik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import state.AppStateHolder;

public final class ScriptBridge {
    public static final Companion Companion = new Companion();
    /**
     * Two string resource IDs, in order: accepted host manager, then accepted host chat.
     */
    public static final Integer[] acceptedIntentTitles = {Integer.valueOf(R.string.lineat_intent_accepted_host_manager), Integer.valueOf(R.string.lineat_intent_accepted_host_chat)};

    public final Context context;

    public final AppStateHolder javaScriptParametersBuffer;

    public final Function0<Unit> refreshAction;

    public ScriptBridge(LorleVikApplication application, AppStateHolder lorleVikJavaScriptParametersBuffer, LorleVikWebAppRefreshAction lorleVikWebAppRefreshAction) {
        // Only the state holder is null-checked here, so a null application or refresh action is
        // stored as given.
        Intrinsics.checkNotNullParameter(lorleVikJavaScriptParametersBuffer, "lorleVikJavaScriptParametersBuffer");
        // The application is kept only as a plain Context, so nothing application-specific is
        // reachable through this field.
        this.context = application;
        this.javaScriptParametersBuffer = lorleVikJavaScriptParametersBuffer;
        this.refreshAction = lorleVikWebAppRefreshAction;
    }


    public static final class Companion {
    }
}
