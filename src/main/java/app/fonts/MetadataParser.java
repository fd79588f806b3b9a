package app.fonts;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** Gives the emoji font's data from its start, as emoji2's metadata reader takes it; the mapped buffer itself is left where it was. */
public final class MetadataParser {
    private MetadataParser() {
    }

    public static ByteBuffer parse(MappedByteBuffer buffer) {
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        return data;
    }
}
