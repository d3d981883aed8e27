// Stand-in for ExoPlayer's video renderer event dispatcher: the listener it reports to.
package video

class VideoEventDispatcher(@JvmField val listener: Any?)
