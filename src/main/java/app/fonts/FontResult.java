package app.fonts;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** One font a font provider gave: its status (0 when it is there) and where it is. */
public final class FontResult {
    public final FontsContractCompat.FontInfo info;
    public final int status;
    public final Uri uri;

    public FontResult(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.status = info.getResultCode();
        this.uri = info.getUri();
    }
}
