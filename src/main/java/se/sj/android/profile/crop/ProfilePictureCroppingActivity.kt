/*
 * Configures the image cropper for the current customer's profile picture and prepares the file it
 * writes to. getInputOptions reads the customer id from the repository and asks for a square, oval
 * JPEG written to that customer's profile picture URI. onPreFinishCropping then blocks until the
 * picture file and its folder exist on disk. Both overrides throw IllegalStateException when the
 * repository holds no customer.
 */
package se.sj.android.profile.crop

import android.graphics.Bitmap
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.profile.repository.getProfilePictureFile

@AndroidEntryPoint
class ProfilePictureCroppingActivity : Hilt_ProfilePictureCroppingActivity() {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var fileProviderAccess: FileProviderAccess

    override fun getInputOptions(): CropImageOptions {
        // checkNotNull throws IllegalStateException with this message if either the customer or
        // its id is null.
        val customerId = checkNotNull(customerRepository.customer.value?.customerId) { "Missing customerId in customerRepository when cropping image" }
        val imageDestinationUri = fileProviderAccess.getProfilePictureUri(customerId)

        // With a 1:1 ratio and fixAspectRatio set, the crop stays square, so the oval is a circle.
        return CropImageOptions(
            cropShape = CropImageView.CropShape.OVAL,
            guidelines = CropImageView.Guidelines.ON_TOUCH,
            fixAspectRatio = true,
            aspectRatioX = 1,
            aspectRatioY = 1,
            customOutputUri = imageDestinationUri,
            outputCompressFormat = Bitmap.CompressFormat.JPEG,
        )
    }

    override fun onPreFinishCropping() {
        // An IOException from the folder or file creation propagates out of this override.
        val customer = checkNotNull(customerRepository.customer.value) { "Missing customerId when creating ProfilePictureCroppingActivity" }
        // Runs to completion before cropping continues, so the output file exists when written.
        runBlocking { ensureProfilePicturePathExists(customer) }
    }

    private suspend fun ensureProfilePicturePathExists(customer: SessionCustomer) = withContext(Dispatchers.IO) {
        // The path is resolved under the app's private filesDir from the customer's data.
        val profilePictureFile = customer.getProfilePictureFile(filesDir)
        // If the file already exists, nothing is created.
        if (profilePictureFile.exists()) {
            return@withContext
        }
        // mkdirs is only tried when the parent is missing; a failure that leaves it missing, or a
        // null parent, throws IOException.
        if (profilePictureFile.parentFile?.exists() != true && profilePictureFile.parentFile?.mkdirs() != true && profilePictureFile.parentFile?.exists() != true) {
            throw IOException("Failed to create folder for profile picture")
        }
        // createNewFile returns false if the file appeared meanwhile, which is accepted here.
        if (!profilePictureFile.createNewFile() && !profilePictureFile.exists()) {
            throw IOException("Failed to create profile picture file")
        }
    }
}
