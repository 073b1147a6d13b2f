/*
 * Row holder that only inflates the show-departures layout and binds no data.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class ShowDeparturesViewHolder(parent: ViewGroup) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_show_departures))
