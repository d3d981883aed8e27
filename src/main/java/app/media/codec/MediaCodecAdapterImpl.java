/*
 * Drives a MediaCodec synchronously, mapping each adapter call onto one codec call. Below API 21
 * it caches the input and output buffer arrays and indexes into them; from API 21 it asks the
 * codec for each buffer by index. Dequeue calls never wait, and release drops the cached arrays
 * before releasing the codec.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.util.Util;
import video.FrameRenderedHandler;

import java.nio.ByteBuffer;

public final class MediaCodecAdapterImpl implements MediaCodecAdapter {
	public final MediaCodec codec;

	public ByteBuffer[] inputBuffers;
	public ByteBuffer[] outputBuffers;

	public MediaCodecAdapterImpl(MediaCodec codec) {
		this.codec = codec;
		// From API 21 both arrays stay null; inputBuffer and outputBuffer only read them below API
		// 21.
		if (Util.SDK_INT < 21) {
			inputBuffers = codec.getInputBuffers();
			outputBuffers = codec.getOutputBuffers();
		}
	}

	@Override
	public final int dequeueInputBufferIndex() {
		// A timeout of 0 returns at once, with MediaCodec.INFO_TRY_AGAIN_LATER when no input
		// buffer is free.
		return codec.dequeueInputBuffer(0L);
	}

	@Override
	public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
		int outputIndex;
		// skips buffer-change notices, refreshing the cached buffers before API 21
		do {
			outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0L);
			if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && Util.SDK_INT < 21) outputBuffers = codec.getOutputBuffers();
		} while (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED);
		// Only INFO_OUTPUT_BUFFERS_CHANGED loops; INFO_OUTPUT_FORMAT_CHANGED, INFO_TRY_AGAIN_LATER
		// and real indices go back to the caller, who reads a new format through outputFormat.
		return outputIndex;
	}

	@Override
	public final MediaFormat outputFormat() {
		return codec.getOutputFormat();
	}

	@Override
	public final ByteBuffer inputBuffer(int index) {
		if (Util.SDK_INT >= 21) return codec.getInputBuffer(index);
		return inputBuffers[index];
	}

	@Override
	public final ByteBuffer outputBuffer(int index) {
		if (Util.SDK_INT >= 21) return codec.getOutputBuffer(index);
		return outputBuffers[index];
	}

	@Override
	public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
		codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
	}

	@Override
	public final void releaseOutputBufferAndRender(int index, boolean render) {
		codec.releaseOutputBuffer(index, render);
	}

	@Override
	public final void releaseOutputBufferAt(int index, long timestamp) {
		// This overload renders the buffer at the given system time in nanoseconds, unlike the
		// boolean form above, which renders now or drops it.
		codec.releaseOutputBuffer(index, timestamp);
	}

	@Override
	public final void queueSecureInputBuffer(
			int index, CryptoInfo cryptoInfo, long timestamp) {
		// Offset and flags are always 0; the codec takes the framework form of cryptoInfo.
		codec.queueSecureInputBuffer(
				index, 0, cryptoInfo.getFrameworkCryptoInfo(), timestamp, 0);
	}

	@Override
	public final void setSurface(Surface surface) {
		// MediaCodec.setOutputSurface exists only from API 23.
		codec.setOutputSurface(surface);
	}

	@Override
	public final void setParameters(Bundle params) {
		codec.setParameters(params);
	}

	@Override
	public final void setVideoScalingMode(int mode) {
		codec.setVideoScalingMode(mode);
	}

	@Override
	public final void setFrameRenderedListener(
			FrameRenderedHandler listener, Handler handler) {
		FrameRenderedListener onFrameRenderedListener = new FrameRenderedListener(
				this, listener, 1);
		codec.setOnFrameRenderedListener(onFrameRenderedListener, handler);
	}

	@Override
	public final void start() {}

	@Override
	public final void flush() {
		codec.flush();
	}

	@Override
	public final void release() {
		inputBuffers = null;
		outputBuffers = null;
		codec.release();
	}
}
