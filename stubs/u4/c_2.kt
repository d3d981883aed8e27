// Stand-in for ExoPlayer's CueGroup.
package u4

typealias c_2 = com.google.android.exoplayer2.text.CueGroup
