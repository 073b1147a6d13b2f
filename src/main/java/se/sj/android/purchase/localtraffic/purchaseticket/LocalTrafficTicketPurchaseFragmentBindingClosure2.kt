package se.sj.android.purchase.localtraffic.purchaseticket

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import se.sj.android.databinding.FragmentLocalTrafficPurchaseTicketBinding

/**
 * Function object for the generated view binding's bind(View), with arity 1 and the JVM signature
 * it refers to.
 */
internal object LocalTrafficTicketPurchaseFragmentBindingClosure2 : FunctionReferenceImpl(1, FragmentLocalTrafficPurchaseTicketBinding::class.java, "bind", "bind(Landroid/view/View;)Lse/sj/android/databinding/FragmentLocalTrafficPurchaseTicketBinding;", 0), (View) -> FragmentLocalTrafficPurchaseTicketBinding {

	/**
	 * Binds an already inflated view, so the layout must contain the views the binding expects.
	 */
	override fun invoke(p0: View): FragmentLocalTrafficPurchaseTicketBinding {
		return FragmentLocalTrafficPurchaseTicketBinding.bind(p0)
	}
}
