/*
 * An immutable holder: the constructor sets four public final fields once, with no checks, so any
 * of them may be null as passed.
 */
package app.media.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/** The codec to create, and the format, output surface and crypto to configure it with. */
public final class Configuration {
	public final MediaCodecInfo codecInfo;
	public final MediaFormat mediaFormat;
	public final Surface surface;
	public final MediaCrypto crypto;

	/**
	 * Keeps the references the caller passed, without copying.
	 */
	public Configuration(MediaCodecInfo codecInfo, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto) {
		this.codecInfo = codecInfo;
		this.mediaFormat = mediaFormat;
		this.surface = surface;
		this.crypto = crypto;
	}
}
