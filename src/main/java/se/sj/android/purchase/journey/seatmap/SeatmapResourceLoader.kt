/*
 * Decodes a JSON seat list from a stream into a SeatmapResource, overriding the decoding hook of
 * BaseSeatmapResourceLoader. The Moshi adapter for ImmutableList<Seat> is built once per loader
 * and reused for every stream.
 */
package se.sj.android.purchase.journey.seatmap

import android.content.Context
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.buffer
import okio.source
import se.sj.android.seatmap.BaseSeatmapResourceLoader
import se.sj.android.seatmap.SeatmapResource
import se.sj.android.seatmap.SeatmapResource.Seat
import java.io.IOException
import java.io.InputStream

internal class SeatmapResourceLoader(context: Context, moshi: Moshi) : BaseSeatmapResourceLoader(context) {
    private val adapter: JsonAdapter<ImmutableList<Seat>?> = moshi.adapter(
        Types.newParameterizedType(
            ImmutableList::class.java,
            Seat::class.java
        )
    )

    @Throws(IOException::class)
    override fun decodeSeatsJson(inputStream: InputStream): SeatmapResource {
        // Moshi returns null when the JSON is the literal null, so the !! turns that case into a
        // NullPointerException rather than an IOException.
        val seatmapSeats = adapter.fromJson(inputStream.source().buffer())!!
        return SeatmapResource(seatmapSeats)
    }

}
