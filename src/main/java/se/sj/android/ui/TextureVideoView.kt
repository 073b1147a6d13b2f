/*
 * Plays the video at source on a TextureView, building a new MediaPlayer each time the surface
 * texture becomes available and releasing it when the view detaches. A loopDelay of zero or more
 * restarts playback that many milliseconds after completion, while a negative value plays once.
 * The source must be set before the texture becomes available.
 */
package se.sj.android.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import java.io.IOException

class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null
    var source: Uri? = null
    var loopDelay = -1L
    /**
     * One shared instance lets removeCallbacks cancel exactly the restart that was posted.
     */
    private val loop: Runnable by lazy {
        Runnable {
            mediaPlayer?.start()
        }
    }

    init {
        surfaceTextureListener = this
    }

    override fun onDetachedFromWindow() {
        mediaPlayer?.let {
            if (0 <= loopDelay) {
                removeCallbacks(loop)
            }
            it.release()
            mediaPlayer = null
        }
        super.onDetachedFromWindow()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val surface = Surface(surfaceTexture)
        try {
            // Cancels a pending restart and releases any previous player, so a recreated surface
            // never leaves two players running.
            removeCallbacks(loop)
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setOnCompletionListener {
                    if (0 <= loopDelay) {
                        postDelayed(loop, loopDelay)
                    }
                }
                // A null source throws here, and none of the catch blocks below handles it.
                setDataSource(context, source!!)
                setSurface(surface)
                // Synchronous prepare blocks the calling thread until the media is ready.
                prepare()
                start()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // Reset returns the player to its idle state after an illegal-state failure.
            mediaPlayer?.reset()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        surfaceTexture.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }
}
