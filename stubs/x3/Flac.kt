// Stand-in for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (protected there): a maps a
// time in microseconds to the target value of the search.
package x3

interface c_2 {
    fun a(position: Long): Long
}
