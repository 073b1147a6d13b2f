/*
 * Contract for looking up simplified stations, either as a stream of the full station list or as a
 * one-off lookup of a single station by its API id.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.connectionguide.from.models.SimpleStation

interface StationInfoRepository {

    /**
     * Stream of the complete simplified station list, as an immutable list.
     */
    val simpleStationsObservable: Observable<ImmutableList<SimpleStation>>

    /**
     * Only emits once, doesn't listen to updates.
     */
    fun observeSimpleStation(sjApiId: String): Single<Optional<SimpleStation>>
}
