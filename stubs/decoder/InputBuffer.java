// Stand-in for ExoPlayer's DecoderInputBuffer (its Buffer flags as a public field): only the
// members the app calls.
package decoder;

import java.nio.ByteBuffer;

public class InputBuffer {
    public int flags;
    public long timeUs;
    public ByteBuffer data;
    private final int bufferReplacementMode;

    /** 2 makes direct buffers, other modes heap buffers. */
    public InputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void clear() {
        flags = 0;
        if (data != null) data.clear();
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final boolean isDecodeOnly() {
        return hasFlag(Integer.MIN_VALUE);
    }

    /** Makes room for length more bytes after the data's position, keeping the bytes written. */
    public void ensureSpaceForWrite(int length) {
        int position = data == null ? 0 : data.position();
        if (data != null && data.capacity() >= position + length) return;
        // Mode 0 grows a heap buffer here, where ExoPlayer throws InsufficientCapacityException.
        ByteBuffer grown = bufferReplacementMode == 2
                ? ByteBuffer.allocateDirect(position + length) : ByteBuffer.allocate(position + length);
        if (data != null) {
            data.flip();
            grown.put(data);
        }
        data = grown;
    }
}
