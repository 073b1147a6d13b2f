/*
 * Shows a bottom sheet that lists each passenger with the add-on booked for them, in one of two
 * hosts. OverviewAddonModal uses the material sheet state held in OverviewAddonModalState, and
 * OverviewAddonBottomSheet uses a material3 SheetState passed in separately. Both render
 * OverviewAddonModalContent, which pairs passengers with add-ons and hands the result to
 * PassengerSelector to draw one row per passenger. Tapping a row only reports the passenger id,
 * and the button only calls onDismiss, so any selection or booking is handled by the caller.
 */
package se.sj.android.purchase.overview.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Currency
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.purchase.overview.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.bottom_sheet.SJModalBottomSheetLayout
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.list.BasicListItem
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Draws the caller's content under a sheet whose visibility comes from state.modalSheetState, so
 * showing or hiding the sheet means driving that state object.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OverviewAddonModal(
    state: OverviewAddonModalState,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The Surface gives the sheet content a themed background inside the shared sheet layout.
    SJModalBottomSheetLayout(
        sheetState = state.modalSheetState,
        sheetContent = {
            Surface(
                content = {
                    OverviewAddonModalContent(
                        passengers = state.passengers,
                        addons = state.addons,
                        priceType = state.priceType,
                        onSelectPassenger = onSelectPassenger,
                        onDismiss = onDismiss,
                    )
                },
            )
        },
        content = content,
    )
}

/**
 * Material3 variant: visibility comes from sheetState, and state is read only for passengers,
 * add-ons and price type, so its modalSheetState is not used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OverviewAddonBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    state: OverviewAddonModalState,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Status-bar padding keeps the sheet below the status bar, and zero content insets stop the
    // sheet from adding its own; the Escape key and a dismiss request both end in onDismiss.
    ModalBottomSheet(
        modifier = modifier.windowInsetsPadding(WindowInsets.statusBars).onEscapeKeyPressed(onDismiss),
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets(0) },
    ) {
        OverviewAddonModalContent(
            passengers = state.passengers,
            addons = state.addons,
            priceType = state.priceType,
            onSelectPassenger = onSelectPassenger,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Builds the passenger-to-add-on pairing and the add-on type that PassengerSelector needs, so
 * either sheet host can share one layout.
 */
@Composable
fun OverviewAddonModalContent(
    modifier: Modifier = Modifier,
    passengers: List<Passenger>,
    addons: List<AdditionalProduct>,
    priceType: PriceType,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Each passenger gets the first add-on whose passengerId equals its id, or null when there is
    // none, so extra add-ons for one passenger are not shown. For passengers "0" and "1" and one
    // add-on for "0", the map is {p0: addon, p1: null}. associateWith keeps list order, and
    // passengers that compare equal collapse into one entry.
    val passengersToAddon: Map<Passenger, AdditionalProduct?> = passengers.associateWith {
        addons.find { addOn -> addOn.passengerId == it.id }
    }
    // The first add-on's type sets the title and wording for every row; with no add-ons this is
    // null, and the generic meal strings are used.
    val addonType = addons.firstOrNull()?.addonType

    PassengerSelector(
        passengersToAddon = passengersToAddon,
        type = addonType,
        priceType = priceType,
        onSelectPassenger = onSelectPassenger,
        onDismiss = onDismiss,
        modifier = modifier,
    )
}

/**
 * Wraps the [OverviewAddonBottomSheet] inputs in a remembered state object.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberOverviewAddonModalState(
    state: ModalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden),
    bookedAddons: List<AdditionalProduct>,
    passengers: List<Passenger>,
    priceType: PriceType,
): OverviewAddonModalState = remember(state, bookedAddons, passengers, priceType) {
    // A new state object is made only when the sheet state, add-ons, passengers or price type
    // change by equality; the default sheet state starts Hidden.
    OverviewAddonModalState(
        modalSheetState = state,
        addons = bookedAddons,
        passengers = passengers,
        priceType = priceType,
    )
}

/**
 * Renders a heading, one clickable row per map entry in map order, and a full-width button that
 * calls onDismiss.
 */
@Composable
fun PassengerSelector(
    modifier: Modifier = Modifier,
    passengersToAddon: Map<Passenger, AdditionalProduct?>,
    type: AddonType?,
    priceType: PriceType,
    onSelectPassenger: (passengerId: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The caller's modifier goes on the outer column, while the inner column adds 16dp side
    // padding and 16dp spacing between heading, list and button.
    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            HeadingText(
                text = stringResource(id = bottomSheetTitle(type)),
                style = MaterialTheme.typography.headlineMedium,
            )
            LazyColumn(
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Row numbers come from the entry index, so they follow the map order set by the
                // passenger list.
                passengersToAddon.entries.forEachIndexed { passengerIndex, (passenger, addonForPassenger) ->
                    item {
                        // Index 0 becomes passenger 1; this number is used in both the anonymous
                        // name and the row labels.
                        val passengerNumber = passengerIndex + 1
                        // A row with no full name uses the numbered anonymous label. If an add-on
                        // exists but buttonTitle gives null, the action text falls back to the
                        // not-booked title, yet the color stays brand_severe because it depends
                        // only on whether an add-on exists.
                        BasicListItem(
                            onClick = { onSelectPassenger(passenger.id) },
                            headerText = passenger.fullName ?: stringResource(R.string.common_anonymousTraveller_format, passengerNumber.toString()),
                            innerPadding = PaddingValues(all = 18.dp),
                            contentText = if (addonForPassenger == null) {
                                // With nothing booked, the label takes the passenger number and
                                // the lowercased "no meal" or "no breakfast" name.
                                stringResource(
                                    id = R.string.purchase_bookingOverviewScreen_passengerSelectorBtn_noChoiceMadeLabel,
                                    passengerNumber,
                                    notSelectedName(type = type).lowercase(),
                                )
                            } else {
                                // The same price text is also passed into this label; a null
                                // title is formatted into the sentence as an empty string.
                                stringResource(
                                    id = R.string.purchase_bookingOverviewScreen_passengerSelectorBtn_choiceMadeLabel,
                                    passengerNumber,
                                    notSelectedName(type = type).lowercase(),
                                    buttonTitle(product = addonForPassenger, type = priceType).orEmpty(),
                                )
                            },
                            actionText = addonForPassenger?.let { buttonTitle(product = it, type = priceType) }
                                ?: stringResource(R.string.purchase_common_notBookedTitle),
                            actionTextColor = addonForPassenger?.let { colorResource(id = R.color.brand_severe) }
                                ?: colorResource(id = R.color.black_80),
                        )
                    }
                }
            }
            // The button does no more than dismiss, so it adds no logic of its own beyond closing.
            SJPrimaryActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp,
                    ),
                onClick = onDismiss,
                text = stringResource(id = R.string.purchase_bookingOverviewScreen_addonModal_cta),
            )
        }
    }
}

/**
 * Breakfast has its own heading, and every other type, plus null, shares the generic one. With no
 * else branch, the compiler requires each new AddonType value to be placed here.
 */
@Composable
@StringRes
private fun bottomSheetTitle(type: AddonType?): Int = when (type) {
    AddonType.BREAKFAST -> R.string.purchase_bookingOverviewScreen_bookedBreakfastTitle

    AddonType.LUNCH,
    AddonType.MEAL,
    AddonType.OTHER,
    null,
    -> R.string.purchase_bookingOverviewScreen_addonModal_screenTitle
}

/**
 * Same split as the title: breakfast wording for breakfast, meal wording for all other types and
 * for null.
 */
@Composable
private fun notSelectedName(type: AddonType?): String = when (type) {
    AddonType.BREAKFAST -> stringResource(R.string.purchase_common_noBreakfast)

    AddonType.LUNCH,
    AddonType.MEAL,
    AddonType.OTHER,
    null,
    -> stringResource(R.string.purchase_common_noMeal)
}

/**
 * The price type decides whether the money price or the point price is shown. A zero amount shows
 * the included label, otherwise the formatted price, and a missing price part gives null. For
 * example, MONEY with 3.6 shows the formatted price, and POINTS with no point price gives null.
 */
@Composable
private fun buttonTitle(product: AdditionalProduct, type: PriceType): String? =
    when (type) {
        // toInt truncates toward zero, so a money price of 0.5 also counts as zero and shows as
        // included.
        PriceType.MONEY -> if (product.price.price?.price?.toInt() == 0) {
            stringResource(id = R.string.purchase_common_bookedFoodIncludedAction)
        } else {
            product.price.price?.format()
        }

        // Points get the same truncation test as money, on the point price.
        PriceType.POINTS -> if (product.price.pointPrice?.points?.toInt() == 0) {
            stringResource(id = R.string.purchase_common_bookedFoodIncludedAction)
        } else {
            product.price.pointPrice?.format()
        }
    }

/**
 * Two passengers, one meal add-on for "0", and POINTS pricing with no point price. So buttonTitle
 * gives null: row 1 shows the not-booked action text in brand_severe, with an empty price in its
 * label, and row 2 shows the no-choice label.
 */
@Preview
@Composable
fun OverviewAddonModalContentPreview() {
    SJPreview {
        LazyColumn {
            item {
                OverviewAddonModalContent(
                    passengers = listOf(
                        Passenger(
                            id = "0",
                            firstName = "Alex",
                            lastName = "Example",
                        ),
                        Passenger(
                            id = "1",
                            firstName = "Sam",
                            lastName = "Sample",
                        ),
                    ),
                    addons = listOf(
                        AdditionalProduct(
                            id = "code",
                            name = "test",
                            productCode = "foo",
                            addonType = AddonType.MEAL,
                            passengerId = "0",
                            price = TotalPrice(
                                price = Price(
                                    price = 3.6,
                                    currency = Currency.getInstance("SEK"),
                                ),
                                pointPrice = null,
                            ),
                            cancelled = false,
                        ),
                    ),
                    priceType = PriceType.POINTS,
                    onSelectPassenger = { },
                    onDismiss = { },
                    modifier = Modifier,
                )
            }
        }
    }
}
