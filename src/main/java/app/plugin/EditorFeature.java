/*
 * Declares the editor feature contract and its provider. The provider resolves the implementation
 * for a context by passing the candidates from a new ContentFilterLoader to
 * ServiceLocator.resolveBest.
 */
package app.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.service.locator.ServiceLocator;

import screen.FixedScreenRatio;

public interface EditorFeature {
    public static final EditorFeatureProvider instance = EditorFeatureProvider.instance;

    public final class EditorFeatureProvider extends ServiceLocator {
        public static final EditorFeatureProvider instance = new EditorFeatureProvider();

        @Override
        public final Object create(Context context) {
            EditorFeatureProvider editorFeatureProvider = instance;
            // This call only ensures the singleton is not null and has no effect on the result.
            editorFeatureProvider.getClass();
            return (EditorFeature) ServiceLocator.resolveBest(context, new ContentFilterLoader());
        }
    }

    float getScreenRatio(FixedScreenRatio fixedScreenRatio);

    Intent createIntent(Activity activity);
}
