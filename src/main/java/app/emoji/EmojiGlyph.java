/*
 * Reads one emoji's fields out of a binary table buffer held by the metadata object, using offset
 * tables to find each field. getCursor points a per-thread cursor at this glyph's entry in the
 * metadata's list, chosen by index; getCodepoint, getCodepointCount and toString then read fields
 * through it. A field offset of zero is treated as absent and yields 0.
 */
package app.emoji;

import java.nio.ByteBuffer;

public final class EmojiGlyph {
    public volatile int cachedValue = 0;
    public final int index;
    public final androidx.emoji2.text.h_2 metadata;
    /**
     * One cursor per thread, shared by every glyph on that thread; each getCursor call repositions
     * it, so a cursor obtained earlier stops pointing at its glyph once another glyph's getCursor
     * runs on the same thread.
     */
    public static final ThreadLocal<fonttable.FontTableCache> cursorCache = new ThreadLocal<>();

    public EmojiGlyph(androidx.emoji2.text.h_2 metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    public final int getCodepoint(int position) {
        fonttable.FontTableReader cursor = getCursor();
        int offset = cursor.fieldOffset(16);
        if (offset != 0) {
            ByteBuffer byteBuffer = cursor.buffer;
            int vectorPosition = offset + cursor.tablePosition;
            // Field 16 holds a relative offset to a vector: its start is the stored int plus its
            // own position, and 4 bytes of length precede the entries. With vectorPosition 100
            // holding 20, entries begin at 124, and position 2 reads 132. Position should stay
            // below getCodepointCount.
            return byteBuffer.getInt((position * 4) + (byteBuffer.getInt(vectorPosition) + vectorPosition + 4));
        }
        return 0;
    }

    public final int getCodepointCount() {
        fonttable.FontTableReader cursor = getCursor();
        int offset = cursor.fieldOffset(16);
        if (offset != 0) {
            int vectorPosition = offset + cursor.tablePosition;
            int vectorStart = cursor.buffer.getInt(vectorPosition) + vectorPosition;
            return cursor.buffer.getInt(vectorStart);
        }
        return 0;
    }

    public final fonttable.FontTableCache getCursor() {
        ThreadLocal<fonttable.FontTableCache> threadLocal = cursorCache;
        fonttable.FontTableCache cursor = threadLocal.get();
        if (cursor == null) {
            cursor = new fonttable.FontTableCache();
            threadLocal.set(cursor);
        }
        fonttable.FontTableReader reader = this.metadata.a;
        int offset = reader.fieldOffset(6);
        if (offset != 0) {
            int vectorPosition = offset + reader.tablePosition;
            int elementsStart = reader.buffer.getInt(vectorPosition) + vectorPosition + 4;
            // Field 6 is a vector of relative table offsets; the index-th 4-byte entry plus its
            // own position gives this glyph's table start.
            int elementPosition = (index * 4) + elementsStart;
            int tablePosition = reader.buffer.getInt(elementPosition) + elementPosition;
            ByteBuffer byteBuffer = reader.buffer;
            cursor.buffer = byteBuffer;
            if (byteBuffer != null) {
                cursor.tablePosition = tablePosition;
                // The table's first int, subtracted from its position, locates its offset table,
                // whose first short is that table's size.
                cursor.vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
                cursor.vtableSize = cursor.buffer.getShort(cursor.vtableStart);
            } else {
                cursor.tablePosition = 0;
                cursor.vtableStart = 0;
                cursor.vtableSize = 0;
            }
        }
        return cursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        fonttable.FontTableReader cursor = getCursor();
        int offset = cursor.fieldOffset(4);
        sb.append(Integer.toHexString(offset != 0 ? cursor.buffer.getInt(offset + cursor.tablePosition) : 0));
        sb.append(", codepoints:");
        int codepointCount = getCodepointCount();
        for (int i = 0; i < codepointCount; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
