/*
 * Supplies a new, unstarted HandlerThread on each get(), named by
 * AsyncMediaCodecAdapter.threadName from threadIndex and a prefix picked by kind; the caller must
 * start it.
 */
package app.media.codec;

import android.os.HandlerThread;

import com.google.common.base.Supplier;

public final class HandlerThreadFactory implements Supplier {
	/** 0 -> MediaCodecAsyncAdapter thread, otherwise MediaCodecQueueingThread */
	public final int kind;
	public final int threadIndex;
	public HandlerThreadFactory(int threadIndex, int kind) {
		this.kind = kind;
		this.threadIndex = threadIndex;
	}
	@Override
	public final Object get() {
		int threadIndex = this.threadIndex;
		// Any kind other than 0, negative values included, gets the queueing-thread prefix.
		if(kind == 0)
			return new HandlerThread(AsyncMediaCodecAdapter.threadName(
						   threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
		return new HandlerThread(AsyncMediaCodecAdapter.threadName(
						   threadIndex, "ExoPlayer:MediaCodecQueueingThread:"));
	}
}
