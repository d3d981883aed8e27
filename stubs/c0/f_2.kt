// Stand-in for ExoPlayer's CacheWriter.ProgressListener: a(request length, bytes cached, new bytes).
package c0

interface f_2 {
    fun a(first: Long, second: Long, third: Long)
}
