/*
 * Renders the food add-on picking step of a purchase as a Compose screen and connects it to
 * PickFoodViewModel. PickFoodRoute collects the view model's UiState and turns it into a
 * PickFoodScreenState through rememberPickFoodState, which converts each Addon with
 * asPickFoodAddonState. It then hands that state and the user callbacks to PickFoodScreen, which
 * lays out a header, a "no add-on" card and one ItemCard per add-on in a lazy scaffold, with an
 * action button and an optional error dialog. Alongside this, OnBookingUpdatedWithAddonEffect
 * forwards each added add-on reported by the view model to the caller. Images and meal
 * descriptions are looked up by product code in AEM booking resources reached through the context.
 */
package se.sj.android.purchase.pick_food.ui

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import se.sj.android.aem.repository.model.BookingResources
import se.sj.android.aem.ui.aemResources
import se.sj.android.fagus.analytics.logging.LoggedScreen
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.ui.PassengerAvatar
import se.sj.android.purchase.common.util.BookingTimeoutErrorDialogState
import se.sj.android.purchase.common.util.isBookingTimeoutError
import se.sj.android.purchase.common.util.purchaseBookingTimeoutErrorDialogState
import se.sj.android.purchase.pick_food.PickFoodViewModel
import se.sj.android.purchase.pick_food.PickFoodViewModel.AddedAddon
import se.sj.android.purchase.pick_food.PickFoodViewModel.UiState
import se.sj.android.purchase.pick_food.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.async_image.SJAsyncImage
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.radio_button.SJRadioButton
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun PickFoodRoute(
  viewModel: PickFoodViewModel,
  onNavigateUp: () -> Unit,
  onNavigateToHome: () -> Unit,
  onAddedAddon: (AddedAddon) -> Unit,
) {
  // Collection follows the lifecycle, so state updates stop while the screen is below the started
  // state and resume afterwards.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()

  // Runs independently of the screen content, so the added-addon callback fires even while an
  // error dialog or loading state is showing.
  OnBookingUpdatedWithAddonEffect(viewModel, onAddedAddon)

  // The logged screen name depends on the journey direction, so outbound and return food steps are
  // reported separately.
  LoggedScreen(screenName = uiState.getScreenName()) {
    PickFoodScreen(
      state = uiState.rememberPickFoodState(),
      onAddSelectedAddon = PickFoodRoutePickFoodRouteClosure1x1(viewModel),
      onDismissDialog = PickFoodRoutePickFoodRouteClosure1x2(viewModel),
      onAddonSelected = PickFoodRoutePickFoodRouteClosure1x3(viewModel),
      onNavigateUp = onNavigateUp,
      onBookingTimeout = onNavigateToHome,
    )
  }
}

/**
 * Only OUTBOUND maps to the outward name; every other direction value, not just a return, is
 * logged as "book_return_food".
 */
private fun UiState.getScreenName(): String =
  when (direction) {
    SearchJourneyDirection.OUTBOUND -> "book_outward_food"
    else -> "book_return_food"
  }

@Composable
fun OnBookingUpdatedWithAddonEffect(
  viewModel: PickFoodViewModel,
  callback: (AddedAddon) -> Unit,
) {
  // rememberUpdatedState lets the running effect call the latest callback without restarting when
  // the caller passes a new lambda.
  val updatedCallback by rememberUpdatedState(callback)
  val addedAddon by viewModel.addedAddon.collectAsState()

  // The effect restarts only when the added addon changes by equality, so re-emitting an equal
  // value does not invoke the callback again.
  LaunchedEffect(addedAddon) {
    // A null value means nothing was added yet, so the effect ends without calling back.
    val addon = addedAddon ?: return@LaunchedEffect
    updatedCallback(addon)
    // Called only after the callback has run, so the caller sees the addon before the view model
    // is asked to reset it.
    viewModel.resetAddedAddon()
  }
}

/**
 * The scaffold shows the call-to-action, a collapsing toolbar titled by add-on type, the list
 * content and an optional dialog; isLoading is passed through for the scaffold to handle.
 */
@Suppress("LongMethod")
@Composable
fun PickFoodScreen(
  state: PickFoodScreenState,
  onAddSelectedAddon: () -> Unit,
  onDismissDialog: () -> Unit,
  onAddonSelected: (String?) -> Unit,
  onNavigateUp: () -> Unit,
  onBookingTimeout: () -> Unit,
) {
  SJLazyScaffold(
    cta = {
      ActionButton(
        modifier = Modifier.padding(it),
        onActionClick = onAddSelectedAddon,
      )
    },
    toolbar = {
      CollapsingToolbar(
        title = stringResource(state.addonType.getTitleRes()),
        navigationIcon = PickFoodRoutePickFoodScreenClosure1x1(onNavigateUp),
      )
    },
    content = {
      item(content = PickFoodRoutePickFoodScreenClosure4x1(state))
      item(key = "no_addon", content = PickFoodRoutePickFoodScreenClosure4x2(state, onAddonSelected))

      val addons = state.addons

      // One card per addon, keyed by the addon
      items(
        count = addons.size,
        key = PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x2(
          @Suppress("UNCHECKED_CAST") (PickFoodRoutePickFoodScreenClosure4x3 as (Any?) -> Any),
          addons,
        ),
        contentType = PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x3(
          PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x1,
          addons,
        ),
        itemContent = PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x4(addons, state, onAddonSelected),
      )
    },
    isLoading = state.isLoading,
    dialog = {
      state.errorDialog?.let { dialogState ->
        val dismiss = when (dialogState) {
          is BookingTimeoutErrorDialogState -> remember(onDismissDialog, onBookingTimeout) {
            // For a booking timeout, dismissing must also trigger onBookingTimeout, so a combined
            // handler is built from both callbacks and remembered until either changes.
            PickFoodRoutePickFoodScreenClosure3x1x1x1(onDismissDialog, onBookingTimeout)
          }
          else -> onDismissDialog
        }
        // Drawn only when the state carries an error dialog; a null errorDialog renders nothing
        // here.
        ErrorDialog(
          modifier = Modifier.padding(it),
          state = dialogState,
          onDismissRequest = dismiss,
        )
      }
    },
    verticalArrangement = spacedBy(16.dp),
  )
}

/**
 * Shows at most one passenger, the first in the list; with an empty list the row stays empty and
 * only the description text is shown.
 */
@Composable
internal fun Header(
  modifier: Modifier = Modifier,
  passengers: List<Passenger>,
  description: String = stringResource(id = R.string.purchase_pickFoodScreen_addonDescription),
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = spacedBy(24.dp),
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = spacedBy(16.dp),
    ) {
      val passenger = passengers.firstOrNull()

      if (passenger != null) {
        PassengerAvatar(
          passenger = passenger,
          avatarSize = AvatarSize.Medium,
        )
        // Without a full name the label falls back to the category name plus the id part after the
        // first underscore; for an id "p_2" that is the category name and "2", and an id with no
        // underscore is used whole.
        Text(
          text = passenger.fullName ?: (passenger.passengerCategory.categoryType.name() + " " + passenger.id.substringAfter("_")),
          style = MaterialTheme.typography.bodyLarge,
        )
      }
    }

    Text(text = description, style = MaterialTheme.typography.bodyLarge)
  }
}

@Composable
internal fun ItemCard(
  state: PickFoodAddonState,
  modifier: Modifier = Modifier,
  @DrawableRes imageRes: Int,
  isSelected: Boolean,
  onSelect: (String) -> Unit,
) {
  // The border color is the only visual cue of selection on the card itself: primary when
  // selected, outline otherwise.
  OutlinedCard(
    modifier = modifier,
    border = BorderStroke(
      width = 1.dp,
      color = if (isSelected) {
        MaterialTheme.colorScheme.primary
      } else {
        MaterialTheme.colorScheme.outline
      },
    ),
    elevation = CardDefaults.outlinedCardElevation(
      defaultElevation = 1.dp,
    ),
  ) {
    // The whole column is the click target with a radio-button role; clicking reports this card's
    // addon through onSelect.
    Column(
      Modifier
        .fillMaxWidth()
        .selectable(
          selected = isSelected,
          role = Role.RadioButton,
          onClick = PickFoodRouteItemCardClosure1x1(onSelect, state),
        )
        .semantics(
          properties = PickFoodRouteItemCardClosure1x2,
        ),
    ) {
      val aemResources = LocalContext.current.aemResources
      // If the context provides no AEM resources, or booking resources have not arrived yet, the
      // card is shown without an image.
      aemResources?.let {
        val resources = it.bookingResources.collectAsStateWithLifecycle().value

        resources?.let { bookingResources  ->
          val addon = when (state.addonType) {
            AddonType.MEAL, AddonType.LUNCH, AddonType.OTHER -> bookingResources.getMealFromAddons(state.productCode)
            AddonType.BREAKFAST -> bookingResources.getBreakfastFromAddons(state.productCode)
          }
          // No image slot is reserved when no matching entry exists, so the card simply starts
          // with the title.
          if (addon != null) {
            SJAsyncImage(
              modifier = Modifier
                .height(115.dp)
                .fillMaxWidth(),
              scale = ContentScale.Crop,
              imageUrl = addon.imageUrl,
              contentDescription = addon.imageAltText,
            )
          }
        }
      }
      Column(
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .padding(top = 16.dp),
        verticalArrangement = spacedBy(8.dp),
      ) {
        Text(text = state.name, style = MaterialTheme.typography.headlineSmall)
        LocalContext.current.aemResources?.let {
          MealDescription(
            resources = it.bookingResources.collectAsStateWithLifecycle().value,
            productCode = state.productCode,
            addonType = state.addonType,
          )
        }
      }
      // Descendants are merged into one accessibility node whose properties are rebuilt only when
      // isSelected changes.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .semantics(
            mergeDescendants = true,
            properties = remember(isSelected) { PickFoodRouteItemCardClosure1x3x3x1(isSelected) },
          )
          .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Row(
          horizontalArrangement = spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // onClick is null so the radio button takes no clicks of its own; selection goes through
          // the selectable column above.
          SJRadioButton(
            selected = isSelected,
            onClick = null,
          )
          Text(
            text = if (isSelected) {
              stringResource(R.string.purchase_pickFoodScreen_selectedBreakfastAction)
            } else {
              stringResource(R.string.purchase_pickFoodScreen_notSelectedBreakfastAction)
            },
            style = MaterialTheme.typography.bodyLarge,
          )
        }
        // The price shown follows the state's price type: MONEY shows the summed money price,
        // POINTS the summed point price.
        Text(
          text = when (state.priceType) {
            PriceType.MONEY -> state.price.format()
            PriceType.POINTS -> state.pointPrice.format()
          },
          style = MaterialTheme.typography.headlineSmall,
        )
      }
    }
  }
}

/**
 * Treats null resources as still loading: a shimmer placeholder is shown then, and afterwards the
 * matching description or nothing.
 */
@Composable
private fun MealDescription(resources: BookingResources?, productCode: String, addonType: AddonType) {
  val isLoading = resources == null
  // A missing addon entry or a null description both collapse to an empty string, which hides the
  // text below.
  val mealDescription = if (resources != null) {
    when (addonType) {
      AddonType.MEAL, AddonType.OTHER, AddonType.LUNCH -> resources.getMealFromAddons(productCode)?.description
      AddonType.BREAKFAST -> resources.getBreakfastFromAddons(productCode)?.description
    } ?: ""
  } else {
    ""
  }
  // Visible while loading or when a non-blank description exists, so a blank description animates
  // the text out.
  AnimatedVisibility(visible = isLoading || mealDescription.isNotBlank()) {
    // While loading, filler text gives the shimmer placeholder its size
    Text(
      text = if (isLoading) "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod." else mealDescription,
      modifier = Modifier.placeholder(
        visible = isLoading,
        color = MaterialTheme.colorScheme.outline,
        highlight = PlaceholderHighlight.shimmer(),
      ),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
}

/**
 * Card for choosing no add-on, with the same border rule as ItemCard; the whole row is the
 * radio-role click target.
 */
@Composable
internal fun NoSelectionCard(
  modifier: Modifier = Modifier,
  addonType: AddonType,
  isSelected: Boolean,
  onSelect: () -> Unit
) {
  OutlinedCard(
    modifier = modifier,
    border = BorderStroke(
      width = 1.dp,
      color = if (isSelected) {
        MaterialTheme.colorScheme.primary
      } else {
        MaterialTheme.colorScheme.outline
      },
    ),
    elevation = CardDefaults.outlinedCardElevation(
      defaultElevation = 1.dp,
    ),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .selectable(
          selected = isSelected,
          role = Role.RadioButton,
          onClick = onSelect,
        )
        .semantics(
          properties = PickFoodRouteNoSelectionCardClosure1x1,
          mergeDescendants = true,
        )
        .padding(horizontal = 16.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = spacedBy(12.dp),
    ) {
      // Clicks are taken only by the selectable row, so this button has no handler.
      SJRadioButton(
        selected = isSelected,
        onClick = null,
      )
      Text(
        text = noAddon(addonType),
        modifier = Modifier.padding(vertical = 24.dp),
        style = MaterialTheme.typography.titleMedium,
      )
    }
  }
}

/**
 * Meal-like types share the "no meal" text; only BREAKFAST gets its own wording.
 */
@Composable
private fun noAddon(type: AddonType): String = when (type) {
  AddonType.MEAL, AddonType.OTHER, AddonType.LUNCH -> stringResource(R.string.purchase_common_noMeal)
  AddonType.BREAKFAST -> stringResource(R.string.purchase_common_noBreakfast)
}

@Composable
private fun ActionButton(
  modifier: Modifier = Modifier,
  onActionClick: () -> Unit,
) {
  // The shadow separates the action button from the scrolling list; the padding passed in is
  // applied inside the surface.
  Surface(shadowElevation = 4.dp) {
    Column(modifier = modifier) {
      SJPrimaryActionButton(
        modifier = Modifier.fillMaxWidth(),
        onClick = onActionClick,
        text = stringResource(R.string.purchase_pickFoodScreen_cta),
      )
    }
  }
}

/**
 * The mapped state is remembered per UiState and Resources, so addons are only re-mapped when
 * either changes by equality.
 */
@Composable
internal fun UiState.rememberPickFoodState(
  resources: Resources = LocalContext.current.resources,
): PickFoodScreenState = remember(this, resources) {
  PickFoodScreenState(
    isLoading = isLoading,
    errorDialog = if (exception?.isBookingTimeoutError() == true) {
      purchaseBookingTimeoutErrorDialogState(resources)
    } else {
      exception?.let {
        it.asGenericErrorDialog(resources)
      }
    },
    addonType = addonType,
    addons = addons.map {
      it.asPickFoodAddonState(
        passengers = passengers,
        priceType = priceType,
      )
    },
    selectedAddon = selectedAddon?.asPickFoodAddonState(
      passengers = passengers,
      priceType = priceType,
    ),
    passengers = passengers,
  )
}

/**
 * Prices count only fares whose passengerId matches a passenger in the list: with passengers A and
 * B and fares A 50, B 50, C 70, the price is 100 and points sum the same way. passengerFares must
 * not be empty, since first() throws on an empty list, and the currency is taken from that first
 * fare.
 */
fun Addon.asPickFoodAddonState(
  passengers: List<Passenger>,
  priceType: PriceType,
): PickFoodAddonState = PickFoodAddonState(
  id = id,
  addonType = type,
  productCode = productCode,
  name = name,
  description = description,
  price = Price(
    currency = passengerFares.first().price.currency,
    price = passengerFares
      .filter { fare ->
        passengers.any { passenger ->
          passenger.id == fare.passengerId
        }
      }
      .sumOf { fare ->
        fare.price.price
      },
  ),
  pointPrice = PointPrice(
    points = passengerFares
      .filter { fare ->
        passengers.any { passenger ->
          passenger.id == fare.passengerId
        }
      }
      .sumOf { fare ->
        fare.pointPrice.points
      },
  ),
  priceType = priceType,
)

/**
 * Meal, lunch and other share the meal screen title; breakfast has its own title.
 */
@StringRes
fun AddonType.getTitleRes(): Int = when (this) {
  AddonType.MEAL, AddonType.OTHER, AddonType.LUNCH -> R.string.purchase_pickFoodScreen_mealScreenTitle
  AddonType.BREAKFAST -> R.string.purchase_pickFoodScreen_breakfastScreenTitle
}

/**
 * Previews only the action button, not the full screen.
 */
@Preview(
  showSystemUi = true,
)
@Composable
fun PickFoodScreenPreview() = SJPreview {
  ActionButton(
    onActionClick = { },
  )
}
/**
 * Previews the no-selection card for a meal in its selected state.
 */
@Preview(
  showSystemUi = true,
)
@Composable
private fun NoSelectionCardPreview() = SJPreview {
  NoSelectionCard(
    addonType = AddonType.MEAL,
    onSelect = {},
    isSelected = true,
  )
}
