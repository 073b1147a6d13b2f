/*
 * Declares what the help start screen loads: the top questions, and the current order id, where
 * null means there is none.
 */
package se.sj.android.features.help.overview

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Single

import se.sj.android.features.help.models.Question

/**
 * Model for the help home screen.
 */
interface OverviewModel : PresenterModel {

    fun getTopQuestions(): Single<List<Question>>
    suspend fun currentOrderId(): String?
}
