// Stand-in for ExoPlayer's extractor pieces: BinarySearchSeeker.SeekTimestampConverter (c_2) and
// FlacStreamMetadata (q_2: sample rate e, total samples j).
package x3

interface c_2 {
    fun a(position: Long): Long
}

class q_2(@JvmField val e: Int, @JvmField val j: Long)
