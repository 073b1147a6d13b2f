/*
 * Dagger subcomponent, scoped to the fragment, that fills the edit-traveller fragment's injected
 * fields. Its builder takes the Edit parameter as a bound instance, so the model and presenter
 * from the module can inject it.
 */
package se.sj.android.purchase2.travellers.edit

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter

@FragmentScope
@Subcomponent(
  modules = [PurchaseJourneyEditTravellerModule::class]
)
interface PurchaseJourneyEditTravellerComponent {
  fun inject(fragment: PurchaseJourneyEditTravellerFragment)

  @Subcomponent.Builder
  interface Builder {
    @BindsInstance fun parameter(parameter: PurchaseJourneyTravellersParameter.Edit): Builder
    fun build(): PurchaseJourneyEditTravellerComponent
  }
}
