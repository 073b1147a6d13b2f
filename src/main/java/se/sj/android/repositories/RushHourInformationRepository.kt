/*
 * Contract for loading the current rush-hour banner as a single result that may be absent.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Single

import se.sj.android.persistence.realtime.nodes.RushHourBanner

interface RushHourInformationRepository {

    fun getRushHourBanner(): Single<Optional<RushHourBanner>>
}
