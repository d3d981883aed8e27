/*
 * Holds one static helper; the private constructor prevents instances.
 */
package app.media.codec;

/** The asynchronous codec adapter's naming of its threads. */
public final class AsyncMediaCodecAdapter {
	private AsyncMediaCodecAdapter() {}

	/** The prefix followed by the track type: 1 "Audio", 2 "Video", any other "Unknown(n)". */
	public static String threadName(int trackType, String prefix) {
		// Example: threadName(2, "Codec:") gives "Codec:Video", and threadName(5, "Codec:") gives
		// "Codec:Unknown(5)".
		if (trackType == 1) return prefix + "Audio";
		if (trackType == 2) return prefix + "Video";
		return prefix + "Unknown(" + trackType + ")";
	}
}
