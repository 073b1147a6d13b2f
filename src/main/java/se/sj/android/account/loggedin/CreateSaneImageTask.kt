/*
 * Copies a picked image Uri into one cache file, then rewrites that file in place as a JPEG no
 * larger than the screen's longer side, all off the main thread. doInBackground runs copyFile and
 * then createSaneSizedBitmap on the same File and returns it, or returns null if any step throws.
 * onPostExecute passes the result to the fragment if the fragment still exists.
 */
package se.sj.android.account.loggedin

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import com.melsanor.apputils.common.io.closeSilently
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source
import se.sj.android.FileProvider
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import kotlin.math.max

class CreateSaneImageTask(fragment: LoggedInFragment) : AsyncTask<Uri, Void, File>() {

	private val picasso: Picasso?
	private val context: Context
	/**
	 * Held weakly so a running task does not keep a destroyed fragment alive; if the fragment is
	 * gone, the result is dropped.
	 */
	private val fragment: WeakReference<LoggedInFragment?>

	init {
		context = fragment.requireContext().applicationContext
		this.fragment = WeakReference(fragment)
		picasso = fragment.picasso
	}

	override fun doInBackground(vararg photoData: Uri?): File? {
		try {
			FileProvider.ensureDirectories(context)
			val file = File(context.cacheDir, "tempfile")
			photoData[0]?.let { copyFile(it, FileOutputStream(file, false)) }
			createSaneSizedBitmap(file)
			return file
		} catch (exception: Exception) {
			return null
		}
	}

	private fun copyFile(source: Uri, out: OutputStream) {
		// A null stream becomes a FileNotFoundException, which doInBackground catches and turns
		// into a null result.
		val inputStream = context.contentResolver.openInputStream(source) ?: throw FileNotFoundException(source.toString())
		var input: BufferedSource? = null
		var output: BufferedSink? = null
		try {
			input = inputStream.source().buffer()
			output = out.sink().buffer()
			output.writeAll(input)
		} finally {
			input.closeSilently()
			output.closeSilently()
		}
	}

	// Rewrites the file as a JPEG scaled down to fit within the largest screen dimension
	private fun createSaneSizedBitmap(file: File?) {
		if (isCancelled) {
			return
		}
		val displayMetrics = context.resources.displayMetrics
		var fileOut: BufferedOutputStream? = null
		try {
			val maxDimension = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
			// With a 1080x2340 screen the bound is 2340 in both directions, so a 4000x3000 photo
			// is decoded at 2340x1755; the memory cache is neither read nor written for this load.
			val bitmap = picasso
				?.load(file)
				?.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				?.centerInside()
				?.resize(maxDimension, maxDimension)
				?.get()
			// Opened only after the bitmap is decoded, because opening with append false empties
			// the file that Picasso reads from.
			fileOut = BufferedOutputStream(FileOutputStream(file, false))
			bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, fileOut)
		} finally {
			fileOut.closeSilently()
		}
	}

	override fun onPostExecute(file: File?) {
		super.onPostExecute(file)
		fragment.get()?.onSaneImageCreated(this, file)
	}
}
