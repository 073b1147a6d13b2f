/*
 * Declares the store for commute settings, each identified by a string key, with list and
 * single-entry reads, writes, removal and reactive observation.
 */
package se.sj.android.ctm.persistence

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import se.sj.android.ctm.commute.data.CTMData

interface CommutePersistence {
    fun getCommuteDataObservable(): Observable<List<CTMData>>
    fun getCommuteData(): List<CTMData>
    fun setCommuteSetting(ctmData: CTMData)
    fun removeCommuteSetting(key: String)
    /**
     * Returns null when no stored setting has this key.
     */
    fun getCommuteSetting(key: String): CTMData?
    fun observeCommuteSetting(key: String): Observable<Optional<CTMData>>
}
