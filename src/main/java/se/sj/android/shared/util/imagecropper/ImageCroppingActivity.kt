/*
 * Hosts the Compose cropping screen in an activity and turns its outcome into an activity result.
 * onCreate reads the source URI and crop options through two overridable getters, then hands the
 * screen its callbacks. The finish callback returns the cropped result with RESULT_OK and the
 * cancel callback returns RESULT_CANCELED, and both finish the activity. onPreFinishCropping is an
 * empty hook passed to the screen as onPreFinish, and the screen decides when it is called.
 */
package se.sj.android.shared.util.imagecropper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import com.canhub.cropper.CropImageOptions

/**
 * Wrapper Activity for [ImageCroppingScreen], reading its input from the same intent extras as
 * [CropImageActivity].
 */
public open class ImageCroppingActivity : AppCompatActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Both inputs are read once, outside setContent, so a missing source URI throws before any
        // UI is set and recomposition never re-reads the intent.
        val source = getInputSource()
        val options = getInputOptions()

        setContent {
            ImageCroppingScreen(
                inputSource = source,
                inputOptions = options,
                onPreFinish = remember(this@ImageCroppingActivity) {
                    // Keying remember on the activity keeps the same callback instance across
                    // recompositions, so the screen does not receive a new lambda each time.
                    this@ImageCroppingActivity::onPreFinishCropping
                },
                onFinish = remember(this@ImageCroppingActivity) {
                    { result ->
                        val resultData = Intent().apply {
                            // The cropped image URI is placed in the intent data and is also
                            // inside the result extra, so a caller can read it either way.
                            data = result.uriContent
                            // The cast selects the Parcelable overload of putExtra; it throws
                            // ClassCastException if the result is not Parcelable.
                            putExtra("CROP_IMAGE_EXTRA_RESULT", result as Parcelable)
                        }

                        // setResult runs before finish so that the caller receives this result.
                        setResult(Activity.RESULT_OK, resultData)
                        finish()
                    }
                },
                onCancel = remember(this@ImageCroppingActivity) {
                    {
                        // Cancelling returns no data intent at all.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                },
            )
        }
    }

    /**
     * Override this function to change the input source
     */
    open fun getInputSource(): Uri
    {
        @Suppress("DEPRECATION")
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
            ?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_SOURCE") as? Uri
        // A missing bundle, a missing key or a value that is not a Uri all make the safe cast
        // yield null, and error then throws IllegalStateException.
        return bundle ?: error("No input source URI in intent, did you forget to pass it or override `getInputSource`?")
    }

    /**
     * Override this function to change input options
     */
    open fun getInputOptions(): CropImageOptions
    {
        @Suppress("DEPRECATION")
        val cropOptionsBundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
            ?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_OPTIONS") as? CropImageOptions
        // Unlike the source, missing or mistyped options are not fatal, and default
        // CropImageOptions are used instead.
        return cropOptionsBundle ?: CropImageOptions()
    }

    /**
     * Called before the cropping finishes.
     */
    open fun onPreFinishCropping()
    {
        // empty for override
    }
}
