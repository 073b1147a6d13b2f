package se.sj.android.intravelmode.ui

import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmNotificationSwitchBinding
import se.sj.android.intravelmode.models.ArrivalNotificationInfo
import se.sj.android.intravelmode.models.SegmentActionCallback

class ArrivalNotificationViewHolder(
        fragment: Fragment,
        val callback: SegmentActionCallback,
        binding: ItmNotificationSwitchBinding) :
        ITMViewHolder<ArrivalNotificationInfo>(fragment, binding.root) {

    val binding = binding

    override fun bind(item: ArrivalNotificationInfo) {
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = item.enabled
        // The listener is replaced on each bind so a recycled holder reports the current item's
        // order id. The old one is cleared first and the new one set after isChecked, so restoring
        // the state does not fire a callback.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            callback.onArrivalNotificationToggled(item.orderId, isChecked) }
    }

}
