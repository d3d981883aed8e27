// Stand-in for the media engine's playback controller, which takes the values of playback events,
// and such an event with its source.
package playback

import pending.PendingValue

open class PlaybackController {
    @JvmField var value: Any? = null

    companion object {
        @JvmStatic
        fun dispatchValue(controller: PlaybackController?, value: Any?) {
            controller?.value = value
        }
    }
}

class PlaybackEvent(@JvmField val source: PendingValue)
