package app.media.codec;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;
import decoder.InputBuffer;

import java.nio.ByteBuffer;

/**
 * Input buffer that collects the data of several input buffers into one batch.
 */
public final class BatchBuffer extends InputBuffer {
    /** The default maximum number of buffers that can be batched into a single buffer. */
    private static final int DEFAULT_MAX_BUFFER_COUNT = 32;
    /** The default maximum total size of batched buffers, in bytes. */
    private static final int DEFAULT_MAX_SIZE_BYTES = 3072000;
    /** The number of input buffers in the current batch. */
    public int bufferCount;
    /** The timestamp of the last buffer appended to the batch. */
    public long timestampUs;
    /**
     * The maximum number of buffers that can be batched into a single batch.
     *
     * <p>Defaults to {@link #DEFAULT_MAX_BUFFER_COUNT}. A value of 1 effectively disables batching.
     * The maximum buffer
     * size may be reached before the specified number of buffers are batched.
     */
	public int maxBufferCount = DEFAULT_MAX_BUFFER_COUNT;
	public BatchBuffer() {
        super(2);
    }
    @Override
    public final void clear() {

        // Clear state in InputBuffer.
        super.clear();
        // Then clear any state in BatchBuffer.
        bufferCount = 0;
    }

    /**
     * Appends {@code inputBuffer} to the batch and updates the count of batched input buffers.
     *
     * @param inputBuffer The buffer from which data is read.
     * @return Whether the buffer was appended to the batch.
     */
    public final boolean append(InputBuffer inputBuffer) {
        // Buffers carrying any of these three flags cannot join a batch; the checks fail instead.
        Assertions.checkArgument(
                !inputBuffer.hasFlag(C.BUFFER_FLAG_ENCRYPTED));
        Assertions.checkArgument(!inputBuffer.hasFlag(C.BUFFER_FLAG_HAS_SUPPLEMENTAL_DATA));
        Assertions.checkArgument(!inputBuffer.hasFlag(C.BUFFER_FLAG_END_OF_STREAM));

        // A false return leaves the batch unchanged, with no count or data added.
        if (shouldStartNewBatch(inputBuffer)) return false;

        // The first buffer sets the batch time and, if it is a key frame, the batch flags.
        if (bufferCount++ == 0) {
            timeUs = inputBuffer.timeUs;
            if (inputBuffer.hasFlag(C.BUFFER_FLAG_KEY_FRAME)) {
                flags = C.BUFFER_FLAG_KEY_FRAME;
            }
        }

        if (inputBuffer.isDecodeOnly()) {
            // One decode-only buffer marks the whole batch; shouldStartNewBatch keeps decode-only
            // and other buffers apart.
            flags = Integer.MIN_VALUE;
        }

        ByteBuffer inputBytes = inputBuffer.data;
        if (inputBytes != null) { // Do nothing for batched empty buffers.
            ensureSpaceForWrite(inputBytes.remaining());
            data.put(inputBytes);
        }
        // timeUs keeps the first buffer's time, this the last: buffers at 100 and 133 give timeUs
        // 100 and timestampUs 133.
        timestampUs = inputBuffer.timeUs;
        return true;
    }

    /**
     * Returns true if a new batch should be started, based on the total size of the current batch and
     * the incoming sample, as well as the batch resource limits.
     */
    private boolean shouldStartNewBatch(InputBuffer nextInput) {
        // An empty batch accepts any buffer, even one above the size limit.
        if (bufferCount <= 0) return false;
        if (bufferCount >= maxBufferCount) return true;

        if (nextInput.isDecodeOnly() != isDecodeOnly()) return true;

        // Check if there's enough capacity in the current buffer for the incoming sample.
        if(nextInput.data != null && data != null){
            // If either side has no data, size is no reason to start a new batch.
            int nextPosition = nextInput.data.remaining();
            int currentRemaining = data.position();
            // Bytes already written plus incoming bytes: 3,000,000 + 80,000 = 3,080,000 exceeds
            // 3,072,000, so a new batch starts.
            int totalBytesNeeded = currentRemaining + nextPosition;
            return totalBytesNeeded > DEFAULT_MAX_SIZE_BYTES;
        } else return false;
    }

}
