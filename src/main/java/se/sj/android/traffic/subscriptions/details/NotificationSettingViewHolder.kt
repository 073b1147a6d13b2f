/*
 * Shows the notification switch row; the listener is attached once and bind only sets the checked
 * state.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import android.widget.CompoundButton
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionNotificationSettingBinding

class NotificationSettingViewHolder(parent: ViewGroup, listener: (CompoundButton, Boolean) -> Unit) : RouteSubscriptionDetailsViewHolder(
    parent.inflate(R.layout.item_create_subscription_notification_setting)
) {

    private val binding = ItemCreateSubscriptionNotificationSettingBinding.bind(itemView)

    init {
        // Attached before any bind, so setting isChecked in bind also fires this listener when the
        // state changes.
        binding.notificationSwitch.setOnCheckedChangeListener(listener)
    }

    fun bind(item: NotificationSettingItem) {
        binding.notificationSwitch.isChecked = item.isSet
    }

}
