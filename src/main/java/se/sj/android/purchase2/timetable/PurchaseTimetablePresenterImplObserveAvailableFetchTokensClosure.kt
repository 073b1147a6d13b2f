/*
 * Builds the growing set of price fetch tokens to request for one usePoints choice. Each journey
 * gets a token made from the search data's pricing token and its own journey token, keyed by
 * journey id. Tokens whose price is already cached are emitted first. After that, the visible
 * journey ids from the presenter subject are turned into tokens once they settle, and are released
 * one by one when parallel fetching is off. Every emitted token is added to one builder, so the
 * set only grows within a subscription, and unchanged sets are not emitted again.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableSet
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function1

import se.sj.android.purchase2.PriceFetchToken
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices

internal class PurchaseTimetablePresenterImplObserveAvailableFetchTokensClosure(
        private val journeys: ImmutableList<TimetableJourney>,
        private val presenter: PurchaseTimetablePresenterImpl,
        private val searchData: SearchData,
        private val initialPriceFetchDelay: Long,
        private val canFetchParallel: Boolean,
) : Function1<Boolean, ObservableSource<out ImmutableSet<PriceFetchToken>>> {
    override fun invoke(usePoints: Boolean): ObservableSource<out ImmutableSet<PriceFetchToken>> {
        // If two journeys share an id, the later journey's token wins. The pricing token is
        // computed with usePoints, so the tokens are rebuilt for each flag value.
        val journeyTokensById = journeys.associateBy(
                keySelector = { it.id },
                valueTransform = { PriceFetchToken(with(presenter) { searchData.getPricingToken(it, usePoints) }, it.journeyToken) },
        )
        val cachedTokens = journeyTokensById.filterValues(presenter.timetableModel::isPriceCached)
        // For example, with a 500 ms delay, visible sets pushed at 0 and 300 ms yield only the
        // second set, at 800 ms. switchMap drops a pending sequential release when a new set
        // arrives, but tokens already added stay in the builder. scanWith emits its empty seed set
        // first.
        return presenter
                .visibleJourneyReferencesSubject
                .distinctUntilChanged()
                // Visible journeys must stay unchanged for the initial delay; an empty set passes at once
                .debounce { visibleJourneyIds ->
                    if (visibleJourneyIds.isEmpty()) Observable.empty<Long>()
                    else Observable.timer(
                            initialPriceFetchDelay,
                            TimeUnit.MILLISECONDS,
                            EnsureMainThreadScheduler,
                    )
                }
                .distinctUntilChanged()
                .switchMap<Collection<PriceFetchToken>> { visibleJourneyIds ->
                    val visibleTokens = visibleJourneyIds.mapNotNull(journeyTokensById::get)
                    // Without parallel fetching, each token is released only once the previous price stopped loading
                    if (visibleTokens.isNotEmpty() && !canFetchParallel) Observable
                            .fromIterable(visibleTokens)
                            .concatMap { token ->
                                Observable
                                        .just(listOf(token))
                                        .mergeWith(
                                                presenter.timetableModel
                                                        .observePrice(token, presenter.parameter.mode)
                                                        .takeWhile { it is TimetablePrices.Loading }
                                                        .ignoreElements(),
                                        )
                            }
                    else Observable.just(visibleTokens.toImmutableSet())
                }
                .startWith(cachedTokens.values)
                .scanWith<ImmutableSet.Builder<PriceFetchToken>>({ ImmutableSet.builder() }) { builder, tokens ->
                    builder.addAll(tokens)
                }
                .map { it.build() }
                .distinctUntilChanged()
    }
}
