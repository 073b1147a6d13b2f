/*
 * Dagger subcomponent, scoped to the fragment, that injects PurchaseJourneyAddTravellerFragment
 * with bindings from PurchaseJourneyAddTravellerModule. Its builder must receive the Add parameter
 * before build(), which makes that parameter injectable.
 */
package se.sj.android.purchase2.travellers.add

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter

/** The component which the [PurchaseJourneyAddTravellerFragment] depends on and 'injects' into it. */
@Subcomponent(modules = [PurchaseJourneyAddTravellerModule::class])
@FragmentScope
interface PurchaseJourneyAddTravellerComponent {

    fun inject(fragment: PurchaseJourneyAddTravellerFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun provideParameter(parameter: PurchaseJourneyTravellersParameter.Add): Builder

        fun build(): PurchaseJourneyAddTravellerComponent
    }
}
