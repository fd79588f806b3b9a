/*
 * Loads the emoji font for emoji2 by fetching it from a font provider. a stores the load callback
 * and queues DeferredTask kind 4 on a single-thread executor made on first use; d fetches and
 * returns the first font; b drops the callback.
 */
package app.emoji;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.core.DeferredTask;
import app.fonts.FontResult;

import java.util.concurrent.Executors;

/**
 * The emoji font's metadata loader over a font request (emoji2's FontRequestMetadataLoader): it
 * fetches the font from its provider and runs the load on its executor (DeferredTask kind 4).
 */
public final class FontRequestLoader extends androidx.emoji2.text.g_2.b_2 {
    public final FontRequest request;

    public FontRequestLoader(Context context, androidx.emoji2.text.g_2.a_2 helper, FontRequest request) {
        // Keeps the application context, not the one passed in.
        super(context.getApplicationContext(), helper);
        this.request = request;
    }

    @Override
    public FontResult d() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // Any failure to reach the provider is rethrown as IllegalStateException, keeping the
            // cause.
            result = FontsContractCompat.fetchFonts(a, null, request);
        } catch (Exception e) {
            throw new IllegalStateException("provider not found", e);
        }
        // Any status other than OK is thrown with its code in the message.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first of the returned fonts is used.
        return new FontResult(fonts[0]);
    }

    @Override
    public void b() {
        // Takes the same lock as a, so setting and clearing the callback never interleave.
        synchronized (d) {
            h = null;
        }
    }

    @Override
    public void a(androidx.emoji2.text.d_2.i_2 callback) {
        synchronized (d) {
            h = callback;
            // The executor is made once, on the first load, and reused afterwards.
            if (f == null) {
                f = Executors.newSingleThreadExecutor();
            }
        }
        f.execute(new DeferredTask(4, this));
    }
}
