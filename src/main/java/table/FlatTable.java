/*
 * Reads a FlatBuffers table. init records the table's position in a buffer and finds its vtable by
 * subtracting the signed int stored at that position. readShortField then reads a field entry from
 * the vtable, or returns 0 when the vtable is too short to hold it.
 */
package table;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

public class FlatTable {

    public FlatTable() {
        // Utf8.getDefault is called for its side effect only; the returned instance is not stored.
        Utf8.getDefault();
    }
    public ByteBuffer buffer;
    // Returns the field entry stored at the given vtable offset, or 0 when the vtable is too short.
    public int readShortField(int offset) {
        return offset < this.vtableSize ? this.buffer.getShort(this.vtableStart + offset) : 0;
    }
    public int vtableOffset;
    public int vtableSize;
    public int vtableStart;


    public void init(int position, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.vtableOffset = position;
            // Example: with position 100 and the int 12 stored there, the vtable starts at byte
            // 88.
            int start = position - byteBuffer.getInt(position);
            this.vtableStart = start;
            // The first short of a vtable is its own size in bytes, which is the bound
            // readShortField checks offsets against.
            this.vtableSize = byteBuffer.getShort(start);
        } else {
            // With no buffer, every value is zero, so readShortField returns 0 for any
            // non-negative offset without touching the buffer.
            this.vtableOffset = 0;
            this.vtableStart = 0;
            this.vtableSize = 0;
        }
    }
}
