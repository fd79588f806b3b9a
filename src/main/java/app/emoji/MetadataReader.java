/*
 * Locates emoji metadata embedded in a memory-mapped font file and returns a view positioned on
 * its root table. readMetadata walks the font's table directory for the tag marked below, jumps to
 * that table, scans its entries for an emoji tag, then switches to little-endian and sets up the
 * view. Each failure raises IOException with the same message.
 */
package app.emoji;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class MetadataReader {

    public static final class BufferCursor {
        public final ByteBuffer buffer;

        public BufferCursor(ByteBuffer buffer) {
            this.buffer = buffer;
            // Header and table fields are read big-endian until the embedded data is reached.
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        public final void skip(int count) throws IOException {
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(byteBuffer.position() + count);
        }
    }

    public static fonttable.FontTableView readMetadata(MappedByteBuffer mappedByteBuffer) throws IOException {
        boolean notFound = false;
        // duplicate() gives an independent position and byte order, so the mapped buffer's own
        // position is left untouched.
        ByteBuffer buffer = mappedByteBuffer.duplicate();
        BufferCursor cursor = new BufferCursor(buffer);
        cursor.skip(4);
        int numTables = buffer.getShort() & 0xffff;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        cursor.skip(6);
        long metadataOffset = -1;
        int tableIndex = 0;
        while (true) {
            if (tableIndex >= numTables) {
                notFound = true;
                break;
            }
            // Each table record spans 16 bytes: tag, four skipped bytes, offset, four skipped
            // bytes; the offset is widened as unsigned.
            int tag = buffer.getInt();
            cursor.skip(4);
            int offset = cursor.buffer.getInt();
            long offsetLong = 0xffffffffL & offset;
            cursor.skip(4);
            // 'meta' table tag
            if (1835365473 == tag) {
                metadataOffset = offsetLong;
                break;
            }
            tableIndex++;
        }
        if (notFound || metadataOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        // The offset is absolute but skip is relative, so the current position is subtracted:
        // after three records the position is 60, and an offset of 400 skips 340 bytes.
        cursor.skip((int) (metadataOffset - buffer.position()));
        cursor.skip(12);
        long metadataLength = cursor.buffer.getInt() & 0xffffffffL;
        for (int entryIndex = 0; entryIndex < metadataLength; entryIndex++) {
            int tagFromMetaData = buffer.getInt();
            ByteBuffer byteBuffer = cursor.buffer;
            // Entry offsets count from the table start, so metadataOffset is added when
            // repositioning.
            long metadataOffset2 = byteBuffer.getInt() & 0xffffffffL;
            byteBuffer.getInt();
            // 'Emji' or 'emji' entry tag
            if (1164798569 == tagFromMetaData || 1701669481 == tagFromMetaData) {
                ((Buffer) buffer).position((int) (metadataOffset2 + metadataOffset));
                fonttable.FontTableView metadata = new fonttable.FontTableView();
                // The embedded data is little-endian; the int at the current position, read
                // without advancing, is the root table's relative offset.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootTableOffset = buffer.getInt(buffer.position());
                int metadataStartPosition = buffer.position() + rootTableOffset;
                metadata.buffer = buffer;
                metadata.tablePosition = metadataStartPosition;
                metadata.vtableStart = metadataStartPosition - buffer.getInt(metadataStartPosition);
                metadata.vtableSize = metadata.buffer.getShort(metadata.vtableStart);
                return metadata;
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
