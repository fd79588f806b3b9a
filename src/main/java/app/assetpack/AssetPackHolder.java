/*
 * Keeps a single static u2_2 instance, created with argument 1 when the class loads.
 */
package app.assetpack;

import com.google.android.play.core.assetpacks.u2_2;

public final class AssetPackHolder {
    public static final u2_2 assetPackManager = new u2_2(1);
}
