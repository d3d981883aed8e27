// Stand-in for ExoPlayer's CryptoInfo: only the framework crypto info the codec adapter passes on.
package decoder;

import android.media.MediaCodec;

public final class CryptoData {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
