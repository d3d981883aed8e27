package app.media.codec

/** MediaFactory's name for [CodecConfiguration]. */
typealias Configuration = CodecConfiguration
