/*
 * Defines what a planned-disturbance presenter needs: info or popup markdown texts, and marking
 * the shown disturbances as unwanted.
 */
package se.sj.android.purchase2.planneddisturbance.model

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single

interface PlannedDisturbancesModel : PresenterModel {

    fun markDisturbancesAsUnwanted()

    fun getInfoDisturbanceTexts(): Single<List<Disturbance>>

    fun getPopupDisturbanceTexts(): Single<List<Disturbance>>
}
