/*
 * Function object that binds an already inflated view to FragmentPurchaseOptionsBinding by passing
 * it to the generated bind method.
 */
package se.sj.android.purchase.journey.options

import android.view.View
import se.sj.android.databinding.FragmentPurchaseOptionsBinding

internal object OptionsFragmentBindingClosure2 : (View) -> FragmentPurchaseOptionsBinding {

  override operator fun invoke(view: View): FragmentPurchaseOptionsBinding {
    return FragmentPurchaseOptionsBinding.bind(view)
  }

}
