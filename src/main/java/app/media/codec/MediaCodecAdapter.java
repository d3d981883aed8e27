/*
 * Declares the operations a configured codec takes, so the player can drive any codec through one
 * type. The buffer indices returned by the two dequeue methods are what inputBuffer, outputBuffer,
 * the queue methods and the release methods take.
 */
package app.media.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import video.FrameRenderedHandler;

import java.nio.ByteBuffer;

/** A configured codec as the player drives it: buffers, formats, surface, parameters, release. */
public interface MediaCodecAdapter {
	int dequeueInputBufferIndex();

	int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);

	MediaFormat outputFormat();

	ByteBuffer inputBuffer(int index);

	ByteBuffer outputBuffer(int index);

	void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

	/**
	 * The two release forms differ: this one takes a render flag, the next one a timestamp.
	 */
	void releaseOutputBufferAndRender(int index, boolean render);

	void releaseOutputBufferAt(int index, long timestamp);

	void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long timestamp);

	void setSurface(Surface surface);

	void setParameters(Bundle params);

	void setVideoScalingMode(int mode);

	void setFrameRenderedListener(FrameRenderedHandler listener, Handler handler);

	void start();

	void flush();

	void release();
}
