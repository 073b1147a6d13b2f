/*
 * Callbacks the food presenter drives: loading, options loaded, load failed.
 */
package se.sj.android.purchase2.food

import com.melsanor.apputils.common.mvp.PresenterView

interface SelectFoodView : PresenterView {

  fun showLoading()

  fun onFoodOptionsLoaded(travellersWithFoodOptions: List<Traveller>)

  fun onLoadFailed()
}
