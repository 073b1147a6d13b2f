/*
 * Holds the data for rendering or signing a barcode and converts it into a MultirideBarcode.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import okio.ByteString
import org.threeten.bp.Instant
import se.sj.android.api.objects.BasicObject

/*
 * Information required to render and/or sign a barcode
 */
internal data class BarcodeInfo(
    val issuerPayload: ByteString,
    val symbology: String,
    val expiration: Instant,
    val encoding: BarcodeEncoding,
    val participants: ImmutableList<String>,
    val producers: ImmutableList<BasicObject>
) {
    /**
     * The arguments are reordered for MultirideBarcode's constructor: producers comes third,
     * before expiration.
     */
    fun asMultirideBarcode() = MultirideBarcode(issuerPayload, symbology, producers, expiration, encoding, participants)
}
