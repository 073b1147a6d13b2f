/*
 * Binds the food-selection presenter and model interfaces to their implementations for injection.
 */
package se.sj.android.purchase2.food

import dagger.Binds
import dagger.Module

@Module
abstract class SelectFoodModule {

    @Binds
    abstract fun provideSelectFoodPresenter(presenter: SelectFoodPresenterImpl): SelectFoodPresenter

    @Binds
    abstract fun provideSelectFoodModel(model: SelectFoodModelImpl): SelectFoodModel
}
