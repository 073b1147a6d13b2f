package se.sj.android.ticket.shared.travelpass

import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassInstance

/**
 * isActivated defaults to false because the instance carries no such field; callers must pass it
 * explicitly.
 */
fun TravelPassInstance.asTravelPass(isActivated: Boolean = false): TravelPass {
    return TravelPass(
        id = id,
        cardName = cardName,
        cardImage = cardImage,
        cardNumber = cardNumber,
        category = category,
        holder = holder,
        holderName = Pair(holder.firstName, holder.lastName),
        validity = if (validityStartDate != null && validityEndDate != null)
            Pair(validityStartDate!!, validityEndDate!!)
        else null,
        lastValidDate = lastValidDate,
        travelLine = if (originStation != null && destinationStation != null)
            Pair(originStation!!, destinationStation!!)
        else null,
        tripCounter = tripCounter,
        isYearOrRecruitCard = isYearOrRecruitCard,
        yearCardId = yearCardId,
        isMovingoCard = cardImage == TravelPassCardImage.Movingo,
        movingoId = movingoId,
        isResplus = isResplus,
        isRecruitCard = isRecruitCard,
        isActive = isActive,
        isActivated = isActivated,
        ticketDocuments = ticketDocuments,
    )
}
