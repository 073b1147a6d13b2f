/*
 * Builds and caches RxJava Singles that load a carriage's seat JSON and its carriage image on the
 * io scheduler and deliver the result on the main thread. Both caches are keyed by resource id, so
 * carriages of the same type share one Single, and the loading runs once per key until clear
 * empties the caches. Subclasses supply the JSON decoding. Images wider than the slice limit are
 * split by loadBitmaps into side-by-side vertical slices.
 */
package se.sj.android.seatmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.SystemClock

import androidx.annotation.DrawableRes
import androidx.collection.SparseArrayCompat

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream

import timber.log.Timber

internal abstract class BaseSeatmapResourceLoader(
    private val context: Context,
) {
    /**
     * Keyed by drawable resource id, each entry holds the mapped Single built over the cached
     * bitmap Single, so the bitmaps are decoded once and shared.
     */
    private val carriageDrawables = SparseArrayCompat<Single<Drawable>>(/* initialCapacity = */ 5)
    private val jsons = SparseArrayCompat<Single<SeatmapResource>>(/* initialCapacity = */ 5)

    @Throws(IOException::class)
    protected abstract fun decodeSeatsJson(inputStream: InputStream): SeatmapResource

    /**
     * On a cache miss a new Single is built, stored and returned; because of cache(), decoding
     * happens on the first subscription only, and a success or error is replayed to every later
     * subscriber until clear is called.
     */
    fun getSeatsObservable(carriage: BookableCarriage): Single<SeatmapResource> {
        jsons[carriage.type.jsonRes]?.let { return it }

        // The raw resource is opened, decoded and closed on the io scheduler
        val source = Single.using<SeatmapResource, InputStream>(
            { context.resources.openRawResource(carriage.type.jsonRes) },
            { inputStream: InputStream -> Single.just(decodeSeatsJson(inputStream)) },
            { stream: InputStream -> stream.close() },
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .cache()

        jsons.put(carriage.type.jsonRes, source)
        return source
    }

    fun getCarriageObservable(carriage: DisplayableCarriage): Single<Drawable> =
        carriageDrawables[carriage.type.carriageDrawableRes] ?: run {
            // An OutOfMemoryError during decoding is wrapped in TooLittleMemoryException and
            // rethrown; the finally block logs the elapsed time on failure as well as on success.
            val source: Single<Array<Bitmap>> = Single.fromCallable {
                val startTime = SystemClock.elapsedRealtime()
                try {
                    loadBitmaps(this.context, carriage.type.carriageDrawableRes)
                } catch (e: OutOfMemoryError) {
                    throw TooLittleMemoryException(e)
                } finally {
                    Timber.d("Loaded seatmap bitmaps for carriage %s in %dms",
                        carriage.type,
                        SystemClock.elapsedRealtime() - startTime)
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
            // The map sits after cache(), so every subscription wraps the same shared bitmap array
            // in its own new CarriageDrawable.
            source.map<Drawable> { CarriageDrawable(it) }
                .also { carriageDrawables.put(carriage.type.carriageDrawableRes, it) }
        }

    /**
     * Existing subscriptions keep their results; only the next get call builds a fresh loading
     * Single.
     */
    fun clear() {
        jsons.clear()
        carriageDrawables.clear()
    }

    companion object {
        /**
         * @return The maximum allowed width of a single decoded bitmap slice.
         */
        @JvmStatic
        private val maxTextureSize: Int
            get() {
                return 1024
            }

        /**
         * Load carriage drawable as a number of [Bitmap]s, each no wider than [maxTextureSize],
         * decoded as [RGB_565][android.graphics.Bitmap.Config.RGB_565].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadBitmaps(context: Context, @DrawableRes drawable: Int): Array<Bitmap> {
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            val decodeOnly = BitmapFactory.Options()
            decodeOnly.inJustDecodeBounds = true
            BitmapFactory.decodeResource(context.resources, drawable, decodeOnly)
            val width = decodeOnly.outWidth
            val height = decodeOnly.outHeight
            val maxTextureSize = maxTextureSize
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565
            if (width > maxTextureSize) {
                // Ceiling division: a width of 2500 gives (2500 + 1023) / 1024 = 3 slices.
                val count = (width + maxTextureSize - 1) / maxTextureSize
                val region = BitmapRegionDecoder.newInstance(
                    context.resources.openRawResource(drawable),  /* isShareable = */false)
                val rect = Rect()
                // The rect starts as the first slice: left 0, top 0, right maxTextureSize, bottom
                // height.
                rect[0, 0, maxTextureSize] = height
                return Array(count) {
                    val bitmap = region!!.decodeRegion(rect, options)
                    rect.offset(maxTextureSize, 0)
                    // The clamp narrows the last slice to the image edge: in the 2500 example the
                    // third rect moves to 2048..3072 and is clamped to 2048..2500.
                    rect.right = rect.right.coerceAtMost(width)
                    bitmap!!
                }
            } else {
                // Images no wider than the limit are decoded whole into a one-element array.
                return arrayOf(
                    BitmapFactory.decodeResource(context.resources,
                        drawable,
                        options))
            }
        }
    }
}
