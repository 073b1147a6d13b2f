/*
 * Model for the traveller selection screen, adding nothing to LocalTrafficTicketBaseModel.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModel

interface LocalTrafficTicketTravellerSelectionModel : LocalTrafficTicketBaseModel
