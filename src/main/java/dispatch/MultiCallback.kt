/*
 * Adapts one target object to many callback interfaces from media, ad, view and Play services
 * libraries, so a single class can be registered wherever any of them is expected. Each override
 * casts target to the type that callback needs and then either forwards to a static helper or does
 * the work inline. A target of a different type makes the cast throw ClassCastException when that
 * callback fires. Field kind only matters where one interface serves several handlers, namely
 * onImpression and the player-event invoke. Apart from the two constructor values, the only state
 * involved is state written into target or objects reached from it.
 */
package dispatch

import android.app.Activity
import android.content.ClipData
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.fragment.app.p1_2
import com.applovin.impl.wl
import com.velvovik.internal.integration.IntegrationPageActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.r1_2
import com.yandex.mobile.ads.impl.nf1
import com.yandex.mobile.ads.impl.qj
import kotlin.math.roundToInt

class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : CacheWriter.ProgressListener, Function<Any?, Any?>, OnApplyWindowInsetsListener, ListenerSet.Event<Any>,
    Consumer<Any>, x3.c_2, j4.y_2, CancellationSignal.OnCancelListener, nf1.b_2,
    qj.a_2, com.vungle.ads.internal.h0_2,
    OnSuccessListener<Any?>, f9.VariableLookup {
    /**
     * Cache-write progress is passed unchanged to a static helper, with target as the first
     * argument.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) = com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2, requestLength, bytesCached, newBytesCached)

    override fun accept(value: Any) {
        // Here target carries the exception and value is the receiver that gets it, which is the
        // reverse of the other methods.
        val exception = target as Exception
        (value as w3.l_2).e(exception)
    }

    /**
     * The target function and the incoming value are both handed to a static helper, which
     * produces the result.
     */
    override fun apply(value: Any?) = com.applovin.impl.sdk.ad.b_2.V(target as Function<Any?, Any?>, value as wl?)

    /**
     * The type check comes first and short-circuits, so candidate.c is only called when the type
     * matches the subject's n field or the value derived from subject.
     */
    override fun b(value: Any): Int {
        val subject = target as r3.t0_2
        val candidate = value as j4.o_2
        val type = candidate.b
        return if ((type.equals(subject.n) || type.equals(j4.z_2.b(subject))) && candidate.c(subject, false)) 1 else 0
    }

    /**
     * The view consumed all of the content only when performReceiveContent returns null, so true
     * means fully accepted. Any content left over yields false.
     */
    fun commitContent(content: l2.InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        target as View

        var bundle = bundle
        // Only on API 25 and later does flag 1 make the code call requestPermission() before
        // inserting. If that call throws, the insert is abandoned and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // flag 1: the content needs a permission request first
            if ((flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    content.impl.requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e,
                    )
                    return false
                }
                // The bundle is copied rather than changed, so the caller's Bundle never receives
                // the extra entry. Without the permission flag, the original bundle, possibly
                // null, goes to setExtras.
                val inputContentInfoCompat = content.impl.unwrap() as Parcelable?
                if (bundle == null) {
                    bundle = Bundle()
                } else {
                    bundle = Bundle(bundle)
                }
                bundle.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfoCompat
                )
            }
        }

        // The clip holds a single item with the content URI and is tagged as coming from an input
        // method.
        val builder = ContentInfoCompat.Builder(
            ClipData(
                content.impl.getDescription(),
                ClipData.Item(content.impl.getContentUri())
            ),
            ContentInfoCompat.SOURCE_INPUT_METHOD
        )
        builder.setLinkUri(content.impl.getLinkUri())
        builder.setExtras(bundle)
        // The target is cast to View a second time because the cast at the top of the method only
        // checks the type and binds nothing.
        return ViewCompat.performReceiveContent(target as View, builder.build()) == null
    }

    /**
     * The position is scaled by the sample rate over one million and clamped to
     * [0, totalSamples - 1]. For example, a sample rate of 44100 and position = 500000 give 22050.
     */
    override fun a(position: Long): Long = (target as FlacStreamMetadata).let {
        Util.constrainValue(
            it.sampleRate * position / C.MICROS_PER_SECOND,
            0L,
            it.totalSamples - 1
        )
    }

    fun updateRefreshRate(display: Display?) {
        (target as i5.p).apply {
            if (display != null) {
                // k is the frame period in nanoseconds and l is 80% of it. For example, at 60 Hz k
                // is 16,666,666 and l is 13,333,332.
                k = (1_000_000_000.0 / display.refreshRate).toLong()
                l = k * 80 / 100
            } else {
                com.google.android.exoplayer2.util.Log.w(
                    "VideoFrameReleaseHelper",
                    "Unable to query display refresh rate"
                )
                // Both fields take the value of C.TIME_UNSET, so readers see that no period is
                // known.
                k = -9223372036854775807L
                l = -9223372036854775807L
            }
        }
    }

    /**
     * Kind 23 routes the impression to one handler, and every other kind goes to the other.
     */
    override fun onImpression(view: View?) = when (kind) {
        23 -> com.vungle.ads.j0_2.a(target as com.vungle.ads.j0_2, view)
        else -> r1_2.c(target as r1_2, view)
    }

    fun updateProgress(duration: Long, position: Long) {
        (target as q4.s_2).e?.let { listener ->
            val progress = if (duration != -1L && duration != 0L) {
                position * 100f / duration
            } else {
                -1f
            }
            val player = listener as q4.j_2

            player.d.a = position
            player.d.b = progress

            // A message is posted only when the duration changes, so repeated progress calls with
            // the same duration send nothing.
            if (duration != player.k) {
                player.k = duration
                val handler: Handler? = player.h
                if (handler != null) {
                    // The 64-bit duration does not fit one message argument, so it is split into
                    // high and low 32 bits as arg1 and arg2 under what 10. The receiver must join
                    // them back together.
                    handler.obtainMessage(10, (duration shr 32).toInt(), duration.toInt(), player).sendToTarget()
                }
            }
        }
    }

    /**
     * The name is resolved through target's b field, and the result is null when the lookup finds
     * nothing.
     */
    override fun get(variableName: String): Any? = (target as a8.d_2).b.c(variableName)?.b()

    /**
     * Kinds 6 to 10 pick a specific callback. Any other kind treats target as VideoSize. The trailing
     * let makes every branch return Unit.
     */
    override fun invoke(listener: Any) = when (kind) {
        6 -> (target as MediaMetadata).let { (listener as Player.Listener).onMediaMetadataChanged(it) }
        // Kind 7 does not carry metadata itself, so it reads the player's current mediaMetadata at
        // dispatch time.
        7 -> (target as r3.ComponentListener).let { (listener as Player.Listener).onMediaMetadataChanged(it.player.mediaMetadata) }
        8 -> (target as Metadata).let { (listener as Player.Listener).onMetadata(it) }
        9 -> (target as DeviceInfo).let { (listener as Player.Listener).onDeviceInfoChanged(it) }
        10 -> (target as CueGroup).let { (listener as Player.Listener).onCues(it) }
        else -> (target as VideoSize).let { (listener as Player.Listener).onVideoSizeChanged(it) }
    }.let {}

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val activity: Activity = target as IntegrationPageActivity
        val insetValues = windowInsets.getInsets(135)
        val displayMetrics = view.context.resources.displayMetrics
        val texSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds: Rect = activity.windowManager.currentWindowMetrics.bounds
            Size(bounds.width(), bounds.height())
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            Size(metrics.widthPixels, metrics.heightPixels)
        }
        // This is the window width left after the horizontal insets, in dp. For example, 1440 px
        // with no insets at density 2 gives 720 dp, so the view becomes 1000 px wide.
        val minDim = ((texSize.width - insetValues.left - insetValues.right) / displayMetrics.density).roundToInt()
        // The view is narrowed to 500dp once the free width reaches 600dp
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (minDim >= 600) {
                // 500 dp is converted to pixels and rounded by adding 0.5 before truncating.
                layoutParams.width = (displayMetrics.density * 500f + .5f).toInt()
                view.layoutParams = layoutParams
            }
        } else if (minDim < 600) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        // The insets become padding and are reported as consumed, so child views do not apply them
        // again.
        view.setPadding(insetValues.left, insetValues.top, insetValues.right, insetValues.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * A cancellation is forwarded to target.a() and passes no arguments.
     */
    override fun onCancel() {
        (target as p1_2).a()
    }

    /**
     * The App Set ID result, possibly null, goes to a static helper along with target.
     */
    override fun onSuccess(result: Any?) = com.vungle.ads.internal.platform.b_2.b(target as com.vungle.ads.internal.platform.b_2, result as AppSetIdInfo?)
    /**
     * The value and integer are passed through to a static helper, with target as its first
     * argument.
     */
    override fun a(value: nf1?, i: Int) = com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, value, i)
}
