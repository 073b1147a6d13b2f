/*
 * Tests RefreshableTicketPresenterImpl and BarcodesRepositoryImpl with hand-built multiride
 * tickets. The helper shown gives the presenter a model that emits one collapsed multiride and one
 * fixed barcode render result. It attaches a view that logs each callback as a short string and
 * returns the log, and each assertion compares that sequence. Validity periods and barcode expiry
 * are set in hours relative to the current clock, so results follow from hour offsets, not fixed
 * times.
 */
package se.sj.android.ticket.refreshable

import android.graphics.Bitmap
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.time.Instant
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.Name
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.MovingoTicket
import se.sj.android.persistence.Database
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.BarcodeEncoding
import se.sj.android.repositories.BarcodeRenderResult
import se.sj.android.repositories.BarcodesRepositoryImpl
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.MissingMTBKeysResult
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideBarcode
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideGroup
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.NoValidBarcodesResult
import se.sj.android.util.DataResult
import se.sj.android.util.Interval

/** The multiride ticket screen: when it shows the ticket, reports it expired or not activated, and what it says of a missing barcode. */
class RefreshableTicketPresenterTest {
    /**
     * One hour in milliseconds, the unit of every offset below.
     */
    private val hour = 3_600_000L
    /**
     * Expiry is now plus the given hours, so a negative count gives a barcode that has already
     * expired, e.g. -1 expired an hour ago.
     */
    private fun barcode(expiresInHours: Long) = MultirideBarcode(ByteString.EMPTY, "AZTEC", ImmutableList.of(),
        org.threeten.bp.Instant.ofEpochMilli(System.currentTimeMillis() + expiresInHours * hour), BarcodeEncoding.values().first(), ImmutableList.of())
    /**
     * The card's interval runs from 30 days ago to endedHoursAgo hours ago. A negative value puts
     * the end in the future, e.g. -24 ends a day from now.
     */
    private fun multiride(type: MultirideType, endedHoursAgo: Long, vararg barcodes: MultirideBarcode) = Multiride(1, "order", "", null, type, MultirideGroup.OTHER, null,
        MultirideClass.UNKNOWN, SimpleKeyValue("s", "Service"), SimpleKeyValue("VU", "Vuxen"), Name("Anna", "Berg"), "T1", null, SimpleKeyValue("A", "Aby"), SimpleKeyValue("B", "Bby"), null,
        Interval(Instant.now().minusMillis(30 * 24 * hour), Instant.now().minusMillis(endedHoursAgo * hour)), ImmutableList.of(), null, ImmutableList.of(*barcodes), ImmutableList.of(), ImmutableList.of(), ImmutableSortedSet.of(), null)

    /** What the screen is told, in order, for a multiride and the barcode that its repository renders for it. */
    private fun shown(multiride: Multiride, barcode: BarcodeRenderResult): List<String> {
        val events = mutableListOf<String>()
        val model = object : RefreshableTicketModel {
            override fun observeCollapsedMultiride(ticketId: String, refreshPublicKey: Boolean) =
                Observable.just(Pair(CollapsedMultiride(ImmutableList.of(multiride)), DataResult.Success(true) as DataResult<Boolean>))
            override fun renderBarcode(multiride: Multiride): Observable<BarcodeRenderResult> = Observable.just(barcode)
            override fun reloadBarcode(ticketNumber: String): Completable = Completable.complete()
        }
        val view = object : RefreshableTicketView {
            override fun onMultirideTicketLocked(unlockDateTime: LocalDateTime?) { events += "locked" }
            override fun onMultirideFailedToLoad(throwable: Throwable) { events += "failed:${throwable::class.simpleName}" }
            override fun onMultirideExpired() { events += "expired" }
            override fun onBarcodeNotAvailable() { events += "barcode not available" }
            override fun onBarcodeUpdated(barcode: Bitmap) { events += "barcode" }
            override fun onBarcodeRefreshStarted() { events += "refresh started" }
            override fun onBarcodeRefreshed() { events += "refreshed" }
            override fun onBarcodeRefreshFailed(throwable: Throwable) { events += "refresh failed" }
            override fun onBarcodeExpired() { events += "barcode expired" }
            override fun onMultirideUpdated(multiride: MultirideTicket) { events += "ticket:${multiride::class.simpleName}" }
            override fun onMTBKeysMissing() { events += "keys missing" }
        }
        // The log is returned right after start, so only callbacks made by then are counted.
        RefreshableTicketPresenterImpl(model, "id").apply { attach(view); restoreState(null); start() }
        return events
    }

    @Test fun `the ticket shows while its card is valid and its barcodes are, else it is expired or not activated`() {
        // A valid month card with a barcode valid for two more hours shows as a MultirideTicket
        // after the keys-missing notice.
        assertEquals(listOf("keys missing", "ticket:MultirideTicket"), shown(multiride(MultirideType.MONTH_CARD, -24, barcode(2)), MissingMTBKeysResult))
        // The same for a MOVINGO card yields a MovingoTicket.
        assertEquals(listOf("keys missing", "ticket:MovingoTicket"), shown(multiride(MultirideType.MOVINGO, -24, barcode(2)), MissingMTBKeysResult))
        // One barcode that expired an hour ago makes the card expired, even next to a valid one.
        assertEquals(listOf("keys missing", "expired"), shown(multiride(MultirideType.MONTH_CARD, -24, barcode(2), barcode(-1)), MissingMTBKeysResult))
        // With no barcodes at all, the load fails with TicketNotActivatedError.
        assertEquals(listOf("keys missing", "failed:TicketNotActivatedError"), shown(multiride(MultirideType.MONTH_CARD, -24), MissingMTBKeysResult))
        // A card that ended an hour ago, its barcode expired for two hours, is expired.
        assertEquals(listOf("keys missing", "expired"), shown(multiride(MultirideType.MONTH_CARD, 1, barcode(-2)), MissingMTBKeysResult))
    }

    @Test fun `a barcode that the device has no keys to sign renders as keys missing`() {
        // A Preferences proxy that answers only the two key lookups, each with an empty Optional,
        // and throws naming the method for any other call.
        val noKeys = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Preferences::class.java)) { _, method, _ ->
            if (method.name == "observableMtsKeyIdentifier" || method.name == "observeMtsDeviceKey") Observable.just(Optional.empty<Any>()) else throw UnsupportedOperationException(method.name)
        } as Preferences
        // Every Database call throws.
        val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Database::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as Database
        // With no stored keys, the first barcode emitted for a valid month card is
        // MissingMTBKeysResult.
        assertEquals(MissingMTBKeysResult, BarcodesRepositoryImpl(database, noKeys, { "device" }).observeBarcode(multiride(MultirideType.MONTH_CARD, -24, barcode(2))).blockingFirst())
    }

    @Test fun `a Movingo card without a valid barcode is not available for 4,5 hours after its end, then expired`() {
        // A valid month card whose only barcode has expired reports the barcode expired, then the
        // ticket expired.
        assertEquals(listOf("barcode expired", "expired"), shown(multiride(MultirideType.MONTH_CARD, -24, barcode(-1)), NoValidBarcodesResult))
        // A Movingo card that ended four hours ago still shows, with its barcode only reported as
        // not available.
        assertEquals(listOf("barcode not available", "ticket:MovingoTicket"), shown(multiride(MultirideType.MOVINGO, 4, barcode(-1)), NoValidBarcodesResult))
        // Five hours past its end it is expired, so the limit falls between four and five hours.
        assertEquals(listOf("barcode expired", "expired"), shown(multiride(MultirideType.MOVINGO, 5, barcode(-1)), NoValidBarcodesResult))
        // A month card that ended an hour ago gets no such grace.
        assertEquals(listOf("barcode expired", "expired"), shown(multiride(MultirideType.MONTH_CARD, 1, barcode(-1)), NoValidBarcodesResult))
    }
}
