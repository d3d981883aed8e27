/*
 * Exercises MultiCallback, whose behaviour depends on the kind number passed with its target. The
 * kinds cover content committed from an input method, FLAC seek positions, display refresh rate,
 * playback progress, window insets, dispatch to player listeners, codec scoring and ad
 * impressions. Each test wraps a real or stubbed target, calls one method and checks what reached
 * the target or a listener.
 */
package dispatch

import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.graphics.Insets
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize
import com.velvovik.internal.integration.IntegrationPageActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Fake content that records its permission request and can be made to throw SecurityException
     * from it.
     */
    private class Content(private val failing: Boolean) : j0.InputContentInfoCompatImpl {
        var asked = false
        override fun requestPermission() {
            asked = true
            if (failing) throw SecurityException()
        }
        override fun unwrap(): Any? = null
        override fun getDescription() = ClipDescription("label", arrayOf("text/plain"))
        override fun getContentUri(): Uri = Uri.parse("content://recipes/1")
        override fun getLinkUri(): Uri? = null
    }

    @Test
    fun contentCommitAsksPermissionOnlyWithFlag() {
        val edit = EditText(context)
        val received = ArrayList<ContentInfoCompat>()
        ViewCompat.setOnReceiveContentListener(edit, arrayOf("text/plain")) { _, payload -> received.add(payload); null }
        val callback = MultiCallback(edit, 0)
        val plain = Content(false)
        // Flag 0 delivers the content to the view's receive listener without asking for
        // permission.
        assertTrue(callback.commitContent(l2.InputContentInfoCompat(plain), 0, null))
        assertFalse(plain.asked)
        assertEquals(Uri.parse("content://recipes/1"), received[0].clip.getItemAt(0).uri)
        val withFlag = Content(false)
        val extras = Bundle()
        // Flag 1 asks for permission first; the delivered payload's extras carry the content info,
        // while the caller's bundle stays unchanged.
        assertTrue(callback.commitContent(l2.InputContentInfoCompat(withFlag), 1, extras))
        assertTrue(withFlag.asked)
        assertTrue(received[1].extras!!.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"))
        // A SecurityException from the permission request makes the commit return false and
        // deliver nothing.
        assertFalse(callback.commitContent(l2.InputContentInfoCompat(Content(true)), 1, null))
        assertEquals(2, received.size)
    }

    @Test
    fun seekPositionRefreshRateAndProgress() {
        fun flac(samples: Long) = FlacStreamMetadata(0, 0, 0, 0, 44100, 1, 16, samples, ArrayList(), ArrayList())
        // At 44,100 Hz, 500,000 µs is 0.5 × 44,100 = 22,050 samples; with only 1,000 samples the
        // result is held at the last sample, 999.
        assertEquals(22050L, MultiCallback(flac(100000), 0).a(500000L))
        assertEquals(999L, MultiCallback(flac(1000), 0).a(500000L))

        val release = i5.p()
        val display = context.getSystemService(WindowManager::class.java).defaultDisplay
        shadowOf(display).setRefreshRate(60f)
        MultiCallback(release, 0).updateRefreshRate(display)
        // A 60 Hz display puts 1,000,000,000 / 60 = 16,666,666 into k, and 80 % of that, truncated
        // to 13,333,332, into l.
        assertEquals(16666666L, release.k)
        assertEquals(13333332L, release.l)
        // Without a display, both fields fall back to C.TIME_UNSET.
        MultiCallback(release, 0).updateRefreshRate(null)
        assertEquals(-9223372036854775807L, release.k)
        assertEquals(release.k, release.l)

        val messages = ArrayList<IntArray>()
        val player = q4.j_2(Handler(Looper.getMainLooper()) { m: Message -> messages.add(intArrayOf(m.what, m.arg1, m.arg2)); true })
        val progress = MultiCallback(q4.s_2(player), 0)
        progress.updateProgress(5_000_000_000L, 2_500_000_000L)
        // The two updates produce one message: what 10, arg1 1, and arg2 705,032,704, which is
        // 5,000,000,000 minus 2^32, the low 32 bits of the first argument.
        progress.updateProgress(5_000_000_000L, 3_000_000_000L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(10, 1, 705032704)), messages.map { it.toList() })
        assertEquals(3_000_000_000L, player.d.a)
        // The later update is the one kept, and 3,000,000,000 of 5,000,000,000 is 60 percent.
        assertEquals(60f, player.d.b, 0.001f)
        // A negative first argument gives -1 instead of a percentage.
        progress.updateProgress(-1L, 5L)
        assertEquals(-1f, player.d.b, 0f)
    }

    @Test
    fun windowInsetsNarrowWideContent() {
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build()
        val narrow = Robolectric.buildActivity(IntegrationPageActivity::class.java).setup().get()
        val view = View(narrow).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }
        // On a narrow screen the insets become the view's padding, its width is set to
        // MATCH_PARENT, and the insets are consumed.
        assertSame(WindowInsetsCompat.CONSUMED, MultiCallback(narrow, 0).onApplyWindowInsets(view, insets))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.width)
        assertEquals(listOf(10, 20, 30, 40), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))

        // At mdpi, dp and px are equal; with the 1200dp width, the view's width is fixed at 500.
        RuntimeEnvironment.setQualifiers("w1200dp-h800dp-mdpi")
        val wide = Robolectric.buildActivity(IntegrationPageActivity::class.java).setup().get()
        MultiCallback(wide, 0).onApplyWindowInsets(view, insets)
        assertEquals(500, view.layoutParams.width)
    }

    @Test
    fun playerListenersAndCodecScore() {
        val heard = ArrayList<Any?>()
        val listener = object : Player.Listener {
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { heard.add(mediaMetadata) }
            override fun onMetadata(metadata: Metadata) { heard.add(metadata) }
            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { heard.add(deviceInfo) }
            override fun onCues(cueGroup: CueGroup) { heard.add(cueGroup) }
            override fun onVideoSizeChanged(videoSize: VideoSize) { heard.add(videoSize) }
        }
        val metadata = MediaMetadata.Builder().setTitle("t").build()
        // Each pair maps a kind to the object it delivers; kind 7 wraps the metadata in a
        // ComponentListener and still delivers the metadata itself.
        val events = listOf(6 to metadata, 7 to r3.ComponentListener(r3.ComponentListener.Owner(metadata)), 8 to Metadata(),
            9 to DeviceInfo.UNKNOWN, 10 to CueGroup.EMPTY_TIME_ZERO, 0 to VideoSize(4, 3))
        events.forEach { (kind, target) -> MultiCallback(target, kind).invoke(listener) }
        assertEquals(listOf(metadata, metadata, events[2].second, DeviceInfo.UNKNOWN, CueGroup.EMPTY_TIME_ZERO, VideoSize(4, 3)), heard)

        // The eac3-joc wrapper scores 1 only for an audio/eac3 candidate whose check passes, and 0
        // when the check fails or the MIME type differs.
        val score = MultiCallback(r3.t0_2("audio/eac3-joc"), 0)
        assertEquals(1, score.b(j4.o_2("audio/eac3") { true }))
        assertEquals(0, score.b(j4.o_2("audio/eac3") { false }))
        assertEquals(0, score.b(j4.o_2("audio/mp4a-latm") { true }))
    }

    @Test
    fun impressionGoesToTheAdOfTheKind() {
        val view = View(context)
        val native = com.vungle.ads.j0_2()
        // Kind 23 and kind 1 each hand the impression view to their own ad object.
        MultiCallback(native, 23).onImpression(view)
        val banner = com.vungle.ads.r1_2()
        MultiCallback(banner, 1).onImpression(view)
        assertTrue(native.impressionView === view && banner.impressionView === view)
    }
}
