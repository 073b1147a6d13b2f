/*
 * Shows the uncertain-payment message from its layout and offers one way out. The OK button
 * navigates home, then finishes this activity and those below it with the same affinity, so going
 * back does not return to them.
 */
package se.sj.android.purchase.payment.uncertain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import se.sj.android.R
import se.sj.android.databinding.FragmentPaymentStatusUncertainBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class PaymentStatusUncertainFragment : BaseFragment() {

  /**
   * Binds the view inflated in onCreateView through bind. Read it only once that view exists, as
   * onViewCreated does.
   */
  private val binding by viewBinding(FragmentPaymentStatusUncertainBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_payment_status_uncertain, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.okButton.setOnClickListener {
      // Home is started before finishAffinity, so the activity passed to the navigator is still
      // running when the call is made.
      sjComponent.getNavigator().navigateToHome(requireActivity())
      requireActivity().finishAffinity()
    }
  }
}
