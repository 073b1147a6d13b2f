/*
 * View contract for the cancel-ticket screen: opening the confirm step with the changed data,
 * showing cancel info, asking for a traveller selection and hiding prices.
 */
package se.sj.android.ticket.modify.cancel.ticket

import se.sj.android.ticket.modify.ModifyTicketView
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

interface CancelTicketView : ModifyTicketView {
	fun onStartConfirmCancelActivity(modifyData: BaseModifyOrderParameter)

	fun showCancelInfo(disrupted: Boolean)

	fun selectTravellersToContinue()

	fun hideJourneyPrices()
}
