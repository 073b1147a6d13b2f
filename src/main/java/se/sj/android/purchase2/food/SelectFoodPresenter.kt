/*
 * Actions the food screen sends to its presenter: save or clear one traveller's choice for an
 * option, and log the selections.
 */
package se.sj.android.purchase2.food

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.analytics.SJAnalytics

interface SelectFoodPresenter : Presenter<SelectFoodView> {
    fun saveSelectedFoodOption(consumerIndex: Int, optionId: String, selectedOptionId: String, selectedOptionName: String, isNoneOption: Boolean)
    fun removeSelectedFoodOption(consumerIndex: Int, optionId: String)
    fun analyticsLogSelectedFoodOptions(analytics: SJAnalytics)
}
