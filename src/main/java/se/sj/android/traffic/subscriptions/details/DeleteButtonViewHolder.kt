/*
 * Holder for the delete-button row; it only inflates its layout and binds no data.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class DeleteButtonViewHolder(
        parent: ViewGroup
) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_button_delete))
