/*
 * Builds a MediaCodecAdapter from a Configuration, and may fail with IOException.
 */
package app.media.codec;

import java.io.IOException;

public interface MediaCodecAdapterFactory {
	MediaCodecAdapter createAdapter(Configuration codec) throws IOException;
}
