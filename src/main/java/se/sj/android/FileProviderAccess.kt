package se.sj.android

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.core.ProductFlavor

/**
 * Every Uri built here uses this authority, so it must match the authority the FileProvider is
 * registered under for this application id.
 */
private val ProductFlavor.authority
    get() = "$applicationId.fileprovider"

@Singleton
@Suppress("TooManyFunctions")
class FileProviderAccess @Inject constructor(
    private val productFlavor: ProductFlavor,
) {

    /** This Uri is used to share a local file with other applications.*/
    fun getUriForFile(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, productFlavor.authority, file)
    }

    /** Base Uri builder for creating content:// Uris for use with [FileProvider].*/
    fun getBaseBuilder(): Uri.Builder {
        // Gives only the scheme and authority; callers append the directory segment themselves.
        return Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(productFlavor.authority)
    }

    /** Builds a content:// Uri for [dir] followed by the given path segments.*/
    fun getUri(dir: String, vararg pathSegments: String): Uri {
        // Each segment is encoded on its own, so a slash inside one segment does not create a new
        // path level.
        return getBaseBuilder()
            .appendPath(dir)
            .apply { pathSegments.forEach { appendPath(it) } }
            .build()
    }

    /** Content Uri under the pdfs directory.*/
    fun getPdfsUri(vararg paths: String): Uri {
        return getUri(PDFS_DIR, *paths)
    }

    /** Base directory for PDF storage.*/
    fun getPdfsDirectory(context: Context): File {
        // Files kept under filesDir stay until the app removes them, unlike the cache directory.
        return File(context.filesDir, PDFS_DIR)
    }

    /** Content Uri under the userdata directory.*/
    fun getUserDataUri(vararg paths: String): Uri {
        return getUri(USERDATA_DIR, *paths)
    }

    /** Content Uri under the cache directory.*/
    fun getCacheUri(vararg paths: String): Uri {
        return getUri(CACHE_DIR, *paths)
    }

    /** Tickets directory inside the cache dir, which the system may clear when space is low.*/
    fun getTicketsDirectory(context: Context): File {
        // The system may delete these files whenever storage runs low, so callers must handle them
        // being gone.
        return File(context.cacheDir, TICKET_DIR)
    }

    /**
     * These names are the first path segment of every content Uri, so they must match the paths
     * the FileProvider exposes.
     */
    companion object {
        private const val PDFS_DIR = "pdfs"
        private const val USERDATA_DIR = "userdata"
        private const val CACHE_DIR = "cache"
        private const val TICKET_DIR = "tickets"
    }
}
