// Stand-in for ExoPlayer's SubtitleDecoderFactory. Its implementer declares createDecoder and
// supportsFormat itself (not as overrides), so the interface carries no members.
package subtitles;

public interface DecoderProvider {}
