/*
 * Supplies the points events screen with a stream of point expiration strings and a one-shot fetch
 * of loyalty transactions, whose date range defaults to the three months ending today, computed at
 * each call.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable
import io.reactivex.Single

import org.threeten.bp.LocalDate

import se.sj.android.api.objects.LoyaltyTransaction

interface LoyaltyPointsEventsModel : PresenterModel {

    fun observePointExpirations(): Observable<Set<String>>

    fun fetchTransactions(
        from: LocalDate = LocalDate.now().minusMonths(3),
        to: LocalDate = LocalDate.now()
    ): Single<ImmutableList<LoyaltyTransaction>>
}
