package androidx.emoji2.text;

import android.graphics.Typeface;

import java.io.IOException;
import java.nio.ByteBuffer;

/** emoji2's MetadataRepo under its merged name: the emoji font's typeface d and its metadata, read by the served emoji2. */
public final class h_2 {
    public final Typeface d;
    public final MetadataRepo repo;

    public h_2(Typeface typeface, ByteBuffer fontData) throws IOException {
        this.d = typeface;
        this.repo = MetadataRepo.create(typeface, fontData);
    }
}
