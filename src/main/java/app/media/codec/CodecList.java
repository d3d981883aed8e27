/*
 * Declares only the codec lookups. The two feature checks differ in that isFeatureSupported also
 * takes the MIME type.
 */
package app.media.codec;

import android.media.MediaCodecInfo;

/** The device's codec list and the feature checks made on its codecs. */
public interface CodecList {
	int getCodecCount();

	MediaCodecInfo getCodecInfoAt(int index);

	boolean secureDecodersExplicit();

	boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

	boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
