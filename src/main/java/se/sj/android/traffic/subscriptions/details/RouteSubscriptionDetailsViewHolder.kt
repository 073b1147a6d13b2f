/*
 * Sealed base for the details list's row holders, letting a when over them be exhaustive.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class RouteSubscriptionDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
