// Stand-in for ExoPlayer's VideoFrameReleaseHelper (p: frame period k and its 80 % l, in
// nanoseconds).
package i5

class p {
    @JvmField
    var k = 0L

    @JvmField
    var l = 0L
}
