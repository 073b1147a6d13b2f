/*
 * Purchase model type that adds nothing to LocalTrafficTicketBaseModel's contract.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModel

interface LocalTrafficTicketPurchaseModel : LocalTrafficTicketBaseModel
