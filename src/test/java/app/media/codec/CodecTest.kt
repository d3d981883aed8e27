/*
 * Drives the codec helpers against Robolectric's codec shadows. It feeds MediaCodecAdapterImpl a
 * buffer and reads the output back, checks when BatchBuffer accepts or refuses an input, covers
 * the stop and error handling of AsyncCodecController, and checks the names HandlerThreadFactory
 * gives its threads.
 */
package app.media.codec

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import decoder.InputBuffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import video.FrameRenderedHandler
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class CodecTest {
    @Test
    fun adapterDrivesItsCodec() {
        TestCodecs.register("test.decoder")
        val codec = MediaCodec.createByCodecName("test.decoder")
        // Two surfaces, so that setSurface can later switch to a different surface from the one
        // the codec was configured with.
        val surfaces = listOf(Surface(SurfaceTexture(0)), Surface(SurfaceTexture(1)))
        codec.configure(TestCodecs.format, surfaces[0], null, 0)
        codec.start()
        val adapter = MediaCodecAdapterImpl(codec)
        val input = adapter.dequeueInputBufferIndex()
        adapter.inputBuffer(input).put(byteArrayOf(1, 2, 3))
        adapter.queueInputBuffer(input, 3, 100L, 0)
        val info = MediaCodec.BufferInfo()
        // The first output call reports a format change before any data arrives.
        assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, adapter.dequeueOutputBufferIndex(info))
        assertEquals("video/avc", adapter.outputFormat().getString("mime"))
        val output = adapter.dequeueOutputBufferIndex(info)
        // TestCodecs adds 1 to every byte, so the input 1, 2, 3 comes out as 2, 3, 4.
        val bytes = ByteArray(info.size).also { adapter.outputBuffer(output).get(it) }
        assertEquals(listOf<Byte>(2, 3, 4), bytes.toList())
        assertEquals(100L, info.presentationTimeUs)
        adapter.releaseOutputBufferAndRender(output, true)
        // Once its only output buffer is released, the codec has nothing more to give.
        assertEquals(MediaCodec.INFO_TRY_AGAIN_LATER, adapter.dequeueOutputBufferIndex(info))

        // From API 30 on, rendered-frame times go straight to the renderer.
        val renderer = FrameRenderedHandler(Looper.getMainLooper())
        adapter.setFrameRenderedListener(renderer, renderer.handler)
        // The test reaches the listener that the adapter registered on the codec through
        // reflection, and calls it directly as the codec would.
        ReflectionHelpers.getField<MediaCodec.OnFrameRenderedListener>(codec, "mOnFrameRenderedListener")
            .onFrameRendered(codec, 4294967298L, 0L)
        assertEquals(4294967298L, renderer.lastRenderedTimeUs)
        adapter.setSurface(surfaces[1])
        adapter.flush()
        adapter.release()
        surfaces.forEach { it.release() }
    }

    private fun buffer(timeUs: Long, size: Int, flags: Int = 0) =
        InputBuffer(1).apply { this.timeUs = timeUs; this.flags = flags; data = ByteBuffer.allocate(size) }

    @Test
    fun batchBufferAppendsUntilALimit() {
        val batch = BatchBuffer()
        assertTrue(batch.append(buffer(100, 3, 1)))
        assertTrue(batch.append(buffer(133, 2)))
        // The batch keeps the first buffer's time and flags, and the latest buffer's time as
        // timestampUs. Its data position is the sum of the sizes, 3 + 2 = 5.
        assertEquals("2 100 133 1 5", "${batch.bufferCount} ${batch.timeUs} ${batch.timestampUs} ${batch.flags} ${batch.data.position()}")
        // A non-empty batch refuses a decode-only buffer.
        assertFalse(batch.append(buffer(166, 1, Int.MIN_VALUE)))
        // With 5 bytes already held, 3_072_000 - 4 more would total 3_072_001 and is refused.
        // 3_072_000 - 5 brings the total to exactly 3_072_000 and fits.
        assertFalse(batch.append(buffer(166, 3_072_000 - 4)))
        assertTrue(batch.append(buffer(166, 3_072_000 - 5)))
        batch.maxBufferCount = 3
        // Three buffers are held, so a limit of 3 refuses even an empty buffer.
        assertFalse(batch.append(buffer(200, 0)))
        for (flag in intArrayOf(1 shl 30, 1 shl 28, 4)) {
            // Each of these flags is refused by a throw rather than by false.
            assertThrows(IllegalArgumentException::class.java) { batch.append(buffer(0, 1, flag)) }
        }
        // An empty batch takes any buffer; decode-only marks it.
        batch.clear()
        // 4_000_000 bytes is above the size limit that applies once a batch holds data.
        assertTrue(batch.append(buffer(300, 4_000_000, Int.MIN_VALUE or 1)))
        assertEquals("1 ${Int.MIN_VALUE} 300", "${batch.bufferCount} ${batch.flags} ${batch.timeUs}")
    }

    @Test
    fun controllerStopsAndThrowsPendingErrorOnce() {
        val thread = HandlerThread("queue").apply { start() }
        val controller = AsyncCodecController(null, thread)
        controller.handler = androidx.appcompat.app.BufferEnqueuerHandler(thread.looper, controller)
        // The controller was never started, so stopAndWait leaves the condition variable closed.
        controller.stopAndWait()
        assertFalse(controller.conditionVariable.isOpen)
        controller.started = true
        // Once started, stopAndWait returns only after the condition variable has opened.
        controller.stopAndWait()
        assertTrue(controller.conditionVariable.isOpen)
        thread.quit()

        controller.pendingError.set(IllegalStateException("codec"))
        assertThrows(IllegalStateException::class.java) { controller.maybeThrowError() }
        // The error is thrown only once, and a second call returns normally.
        controller.maybeThrowError()
    }

    @Test
    fun threadFactoryNamesNewThreads() {
        // The factory hands out threads that it has named but not started.
        val callback = HandlerThreadFactory(2, 0).get() as HandlerThread
        assertEquals("ExoPlayer:MediaCodecAsyncAdapter:Video", callback.name)
        assertFalse(callback.isAlive)
        assertEquals("ExoPlayer:MediaCodecQueueingThread:Audio", (HandlerThreadFactory(1, 1).get() as HandlerThread).name)
    }
}
