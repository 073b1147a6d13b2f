/*
 * Builds content URIs under the app's FileProvider authority, which is the flavor's application id
 * followed by ".fileprovider". getUri starts from a content-scheme builder and appends a directory
 * name, then each path segment in order. Callers therefore get a URI without needing a File.
 */
package se.sj.android.filesystem

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.core.ProductFlavor
import se.sj.android.filesystem.FileProvider.Companion.DIR_PDFS
import se.sj.android.filesystem.FileProvider.Companion.DIR_TICKETS
import se.sj.android.filesystem.FileProvider.Companion.DIR_USERDATA

@Singleton
class FileProviderAccess @Inject constructor(
    private val productFlavor: ProductFlavor,
    @ApplicationContext private val context: Context,
) {

    fun getUriForFile(
        context: Context,
        file: File,
    ): Uri {
        // Unlike getUri, this maps an existing File path to a URI through the AndroidX
        // FileProvider, under the same authority.
        return androidx.core.content.FileProvider.getUriForFile(context, productFlavor.authority, file)
    }

    private fun getBaseBuilder(): Uri.Builder {
        return Uri
            .Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(productFlavor.authority)
    }

    private fun getUri(
        dir: String,
        vararg paths: String,
    ): Uri {
        // With no segments the URI names the directory itself, so getPdfsUri() ends in /pdfs.
        val builder = getBaseBuilder().appendPath(dir)
        paths
            .forEach {
                builder.appendPath(it)
            }
        return builder.build()
    }

    fun getPdfsUri(vararg paths: String): Uri {
        return getUri(DIR_PDFS, *paths)
    }

    private fun getUserDataUri(vararg paths: String): Uri {
        return getUri(DIR_USERDATA, *paths)
    }

    /**
     * This is the same cacheDir/tickets directory that FileProvider.ensureDirectories creates.
     */
    fun getTicketsDirectory(context: Context): File {
        return File(context.cacheDir, DIR_TICKETS)
    }

    /**
     * Produces a path ending in userdata/<customerId>/photo.
     */
    fun getProfilePictureUri(customerId: String): Uri {
        return getUserDataUri(customerId, PROFILE_PICTURE_FILENAME)
    }
}

private val ProductFlavor.authority: String
    get() = "${applicationId}.fileprovider"

private const val PROFILE_PICTURE_FILENAME = "photo"
