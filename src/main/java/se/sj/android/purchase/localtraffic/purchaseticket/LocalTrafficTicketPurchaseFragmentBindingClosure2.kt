/*
 * Wraps the generated view binding's bind call in a singleton function object, so code expecting a
 * (View) -> binding function can reuse one instance.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import android.view.View
import se.sj.android.databinding.FragmentLocalTrafficPurchaseTicketBinding

/**
 * Reference to [FragmentLocalTrafficPurchaseTicketBinding.bind], as a plain function object.
 */
internal object LocalTrafficTicketPurchaseFragmentBindingClosure2 : (View) -> FragmentLocalTrafficPurchaseTicketBinding {

	override fun invoke(view: View): FragmentLocalTrafficPurchaseTicketBinding {
		return FragmentLocalTrafficPurchaseTicketBinding.bind(view)
	}
}
