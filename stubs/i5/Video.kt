// Stand-in for ExoPlayer's video pieces: VideoSize (u_2) and VideoFrameReleaseHelper (p: frame
// period k and its 80 % l, in nanoseconds).
package i5

typealias u_2 = com.google.android.exoplayer2.video.VideoSize

class p {
    @JvmField
    var k = 0L

    @JvmField
    var l = 0L
}
