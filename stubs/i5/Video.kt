// Stand-in for ExoPlayer's VideoFrameReleaseHelper, named p here: k is the frame period and l
// its 80 %, in nanoseconds.
package i5

class p {
    @JvmField
    var k = 0L

    @JvmField
    var l = 0L
}
