/*
 * Exposes travel mode as an Observable stream of TravelMode values.
 */
package se.sj.android.repositories

import io.reactivex.Observable

interface TravelModeRepository {
    fun observeTravelModeType(): Observable<TravelMode>
}
