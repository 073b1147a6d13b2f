/*
 * Renders SavePassengersBottomSheetContent with fixed sample data: one passenger being edited,
 * plus a list of ten saved passengers. The list holds two explicit passengers and eight from
 * Passenger.preview(). Selection is given as a list of ids, and its only id, "1", is the one set
 * on the first saved passenger. All four callbacks are empty, so interacting with the content
 * changes nothing.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSavedPassengersBottomSheetKtClosure5 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state takes four positional arguments in this order: the edited passenger, the saved
        // list, the selected ids and a Boolean. The edited passenger has no explicit id and
        // storedInAccount set to false. Among the saved passengers, the first is stored in the
        // account and the second is not.
        SavePassengersBottomSheetContent(
            bottomSheetState =
                SavePassengersBottomSheetContentState(
                    Passenger(
                        category = PassengerCategory(PassengerCategoryType.Adult, null),
                        specialNeed = SpecialNeed.ServiceDog,
                        firstName = "Stig-Helmer",
                        lastName = "Olsson",
                        storedInAccount = false,
                    ),
                    listOf(
                        Passenger(
                            id = "1",
                            category = PassengerCategory(PassengerCategoryType.Senior, age = 65),
                            specialNeed = null,
                            firstName = "Maj-Britt",
                            lastName = "Lindberg",
                            storedInAccount = true,
                        ),
                        Passenger(
                            category = PassengerCategory(PassengerCategoryType.Student, age = 20),
                            specialNeed = SpecialNeed.Pets,
                            firstName = "Ole",
                            lastName = "Bramserud",
                            storedInAccount = false,
                        ),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                        Passenger.preview(),
                    ),
                    listOf("1"),
                    false,
                ),
            onPassengerClick = {},
            onCategoryClick = {},
            onSpecialNeedClick = {},
            onEditSavedPassengerClick = {},
        )
    }
}
