/*
 * Describes a change request for an order, where each field stands for one kind of change and each
 * factory fills exactly one of them, leaving the rest null. Change-departure and rebook requests
 * carry one type string on their section. Cancel requests go into the rebuy section, which has no
 * type, so the type is stamped on every item instead. Items are gathered into a set, so equal
 * items appear only once.
 */
package se.sj.android.api.parameters

import com.melsanor.apputils.common.collect.ImmutableSet
import se.sj.android.api.objects.ServiceGroupItemKey

data class OrderChangesParameter(
	val changeDeparture: ChangeDeparture? = null,
	val rebook: Rebook? = null,
	val rebuy: Rebuy? = null,
	val removal: Removal? = null,
) {

	/**
	 * Type tags for the request; plain and disruption rebooks share the Rebook section and differ
	 * only by this string.
	 */
	companion object {
		const val CANCEL = "CANCEL"
		const val CHANGE_DEPARTURE = "CHANGE_DEPARTURE"
		const val REBOOK = "REBOOK"
		const val DISRUPTION_REBOOK = "DISRUPTION_REBOOK"
		const val DISRUPTION_CANCEL = "DISRUPTION_CANCEL"

		@JvmStatic
		fun createChangeDeparture(items: Iterable<OrderChangesParameter.OrderItem>): OrderChangesParameter {
			return OrderChangesParameter(
				changeDeparture = ChangeDeparture(
					CHANGE_DEPARTURE,
					ImmutableSet.copyOf(items)
				)
			)
		}

		@JvmStatic
		fun createRebook(items: Iterable<OrderChangesParameter.OrderItem>): OrderChangesParameter {
			return OrderChangesParameter(
				rebook = Rebook(
					REBOOK,
					ImmutableSet.copyOf(items)
				)
			)
		}

		@JvmStatic
		fun createDisruptionRebook(items: Iterable<OrderChangesParameter.OrderItem>): OrderChangesParameter {
			return OrderChangesParameter(
				rebook = Rebook(
					DISRUPTION_REBOOK,
					ImmutableSet.copyOf(items)
				)
			)
		}

		/**
		 * Every item is copied with its type replaced, so an item passed in with type REBOOK comes
		 * out as CANCEL.
		 */
		@JvmStatic
		fun createCancel(items: Iterable<OrderChangesParameter.OrderItem>): OrderChangesParameter {
			return OrderChangesParameter(
				rebuy = Rebuy(
					ImmutableSet.copyOf(items.map { it.copy(type = CANCEL) })
				)
			)
		}

		@JvmStatic
		fun createDisruptionCancel(items: Iterable<OrderChangesParameter.OrderItem>): OrderChangesParameter {
			return OrderChangesParameter(
				rebuy = Rebuy(
					ImmutableSet.copyOf(items.map { it.copy(type = DISRUPTION_CANCEL) })
				)
			)
		}
	}

	data class ChangeDeparture(
		val type: String,
		val items: Set<OrderChangesParameter.OrderItem>
	)

	data class Rebook(
		val type: String,
		val items: Set<OrderChangesParameter.OrderItem>
	)

	data class Rebuy(
		val items: Set<OrderChangesParameter.OrderItem>
	)

	data class Removal(
		val serviceGroupIds: List<String>
	)

	/**
	 * The type stays null unless a cancel factory sets it.
	 */
	data class OrderItem(
		val serviceGroupItemKey: ServiceGroupItemKey,
		val consumerId: String,
		val type: String? = null
	)
}
