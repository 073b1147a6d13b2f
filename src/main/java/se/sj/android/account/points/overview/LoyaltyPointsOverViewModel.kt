/*
 * Model streaming the loyalty card as Optional values, which may carry no card data.
 */
package se.sj.android.account.points.overview

import com.melsanor.apputils.common.mvp.PresenterModel
import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

internal interface LoyaltyPointsOverViewModel : PresenterModel {
    fun observeLoyaltyCard(): Observable<Optional<LoyaltyCardData>>
}
