/*
 * Fills a warning card for a journey whose data cannot be relied on and chooses what tapping it
 * does. When remarks exist, a remark message shows and a tap opens RemarksActivity with them.
 * Otherwise the title depends on whether a single known operator produced the journey. Only when
 * that operator is SJ does the card show a message and open the contact screen on tap. In every
 * other case the card shows just the title and has no click listener.
 */
package se.sj.android.intravelmode.ui

import android.view.View
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.core.Navigator
import se.sj.android.databinding.ItmUntrustedJourneyWarningsBinding
import se.sj.android.intravelmode.models.UntrustedJourneyWarnings
import se.sj.android.traffic.remarks.RemarksActivity

class UntrustedJourneyWarningsViewHolder(
  private val navigator: Navigator,
  fragment: Fragment,
  val binding: ItmUntrustedJourneyWarningsBinding,
) : ITMViewHolder<UntrustedJourneyWarnings>(fragment, binding.root) {

  override fun bind(item: UntrustedJourneyWarnings) {
    binding.title.visibility = View.VISIBLE
    val remarks = item.remarks()

    // A non-empty remark list takes priority over any operator-based text.
    if (remarks != null && remarks.isNotEmpty()) {
      binding.action.visibility = View.VISIBLE
      binding.message.visibility = View.VISIBLE
      binding.root.setOnClickListener {
        fragment.startActivity(RemarksActivity.createIntent(context, remarks))
      }
      binding.message.text = binding.message.context.getString(
          R.string.itm_untrustedJourney_text_with_remark_label)
      binding.title.text = binding.title.context.getString(
          R.string.itm_untrustedJourney_text_with_remark)
    } else {
      binding.message.visibility = View.GONE
      binding.action.visibility = View.GONE
      val operator = item.producer()
      // SJ-specific text, another operator's text with its name, or generic text when the producer
      // is unknown or there is more than one.
      binding.title.text = when {
        operator != null && item.producedBySingleOperator() && SJAPIOrder.isProducedBySJ(
            operator.id) -> binding.title.context.getString(
            R.string.itm_untrustedJourney_sj_text)
        operator != null && item.producedBySingleOperator() && !SJAPIOrder.isProducedBySJ(
            operator.id) -> binding.title.context.getString(
            R.string.itm_untrustedJourney_not_sj_text, operator.name)
        else -> binding.title.context.getString(R.string.itm_untrustedJourney_text)
      }

      // Apart from the SJ single-producer case, the listener is cleared, so a reused holder does
      // not keep the previous item's tap action.
      if (operator == null || !item.producedBySingleOperator() || !SJAPIOrder
              .isProducedBySJ(operator.id)) {
        if (remarks == null) {
          binding.action.visibility = View.GONE
          binding.message.visibility = View.GONE
        }
        binding.root.setOnClickListener(null)
        return
      }

      binding.action.visibility = View.VISIBLE
      binding.message.visibility = View.VISIBLE
      binding.message.text = binding.message.context.getString(
          R.string.itm_untrustedJourney_text_with_sj_label)
      binding.root.setOnClickListener { startCustomerService() }
    }
  }

  private fun startCustomerService() {
    // If the fragment has no activity at the moment of the tap, the tap does nothing.
    val activity = fragment.activity
    if (activity != null) {
      navigator.navigateToContactUs(activity)
    }
  }
}
