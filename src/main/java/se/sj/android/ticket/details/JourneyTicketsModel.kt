/*
 * Data source for the presenter: a stream pairing the optional journey with its collapsed
 * multirides, the ticket key, and barcode rendering for a multiride as a one-shot bitmap.
 */
package se.sj.android.ticket.details

import android.graphics.Bitmap

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.ticket.TicketsKey

interface JourneyTicketsModel : PresenterModel {

    val journeyWithAssociatedMultirides: Observable<Pair<Optional<SimpleJourney>, List<CollapsedMultiride>>>

    val ticketsKey: TicketsKey

    fun renderBarcode(multiride: Multiride): Single<Bitmap>
}
