/*
 * Declares the data access the food-selection presenter needs: streaming a journey's food options,
 * and writing or removing one traveller's food choice under a service-group key.
 */
package se.sj.android.purchase2.food

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable

import se.sj.android.api.objects.ServiceGroupElementKey

interface SelectFoodModel : PresenterModel {

    fun saveSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String, selectedOptionId: String, journeyToken: String)

    fun removeSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String)

    fun observeOptions(journeyToken: String, segmentId: String): Observable<FoodOptions>
}
