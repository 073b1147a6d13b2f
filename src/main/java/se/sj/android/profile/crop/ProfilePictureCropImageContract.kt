/*
 * Starts the cropping activity with a source image URI packed in a nested bundle, and turns its
 * reply into a crop result.
 */
package se.sj.android.profile.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView

class ProfilePictureCropImageContract : ActivityResultContract<Uri, CropImageView.CropResult>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(context, ProfilePictureCroppingActivity::class.java).apply {
            val bundle = Bundle(1)
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input)
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        }

    /**
     * A cancelled result code, a missing intent, or an extra that is not an ActivityResult all map
     * to CancelledResult.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult =
        (intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult)
            ?.takeUnless { resultCode == Activity.RESULT_CANCELED }
            ?: CropImage.CancelledResult
}
