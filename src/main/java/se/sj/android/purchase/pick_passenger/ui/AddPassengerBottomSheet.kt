/*
 * Enumerates nine bottom-sheet choices, from picking age or travel category to special-need and
 * category information.
 */
package se.sj.android.purchase.pick_passenger.ui

enum class AddPassengerBottomSheet {
    FindSjPrioPassenger,
    PickTravelCategory,
    PickAge,
    ChildInLapInfo,
    None,
    SpecialNeedWheelChair,
    SpecialNeedPets,
    SeniorCategoryInformation,
    StudentCategoryInformation,
}
