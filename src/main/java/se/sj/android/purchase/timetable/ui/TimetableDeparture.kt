/*
 * Renders one timetable departure as either a compact list row or an outlined card, animating
 * padding, corner radius, heading size, container colour and border whenever viewType changes.
 * TimetableDeparture reads a TimetableDepartureState, asks for its price once per departureId
 * through onFetchPrice, and sends clicks either to a price retry or to onClick. It hands the
 * visible parts to small private composables that pick the producer label, the price or
 * unavailability text, the class availability with its own spoken description, and the time and
 * duration lines. Parts that belong to only one layout sit in AnimatedVisibility blocks keyed on
 * viewType, so switching type animates them in and out instead of swapping the whole row.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package se.sj.android.purchase.timetable.ui

import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import java.time.Duration
import java.time.LocalDateTime
import se.sj.android.fagus.common.date.getArrivalTimeVoice
import se.sj.android.fagus.common.date.getDepartureTimeVoice
import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.purchase.common.ui.service_properties.ServicePropertyIcon
import se.sj.android.purchase.common.ui.service_properties.rememberServicePropertyIconState
import se.sj.android.purchase.timetable.BaseTimetableViewModel.PriceResult
import se.sj.android.purchase.timetable.R
import se.sj.android.purchase.timetable.TimetableViewType
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.accessibility.getContentDescription
import se.sj.android.ui.compose.components.accessibility.hmm
import se.sj.android.ui.compose.components.card.SJOutlinedCard
import se.sj.android.ui.compose.components.trains.VehicleImages
import se.sj.android.ui.compose.components.trains.productName
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Draws a single departure. In both layouts the times and duration always show, and viewType only
 * decides which extra blocks are visible. onFetchPrice gets the departure id and a flag: false for
 * the first automatic request and true for a retry after a failure.
 */
@Composable
fun TimetableDeparture(
  modifier: Modifier = Modifier,
  state: TimetableDepartureState,
  viewType: TimetableViewType,
  onClick: (String) -> Unit,
  onFetchPrice: (String, Boolean) -> Unit,
) {
  // Keyed on departureId, so the price is requested when the departure first enters composition
  // and again only if the id changes. Recompositions caused by new price states do not trigger a
  // new request.
  LaunchedEffect(state.departureId) {
    onFetchPrice(state.departureId, false)
  }

  // Padding and corner radius both animate between 16 dp (Card) and 0 dp (List). Vertical padding
  // uses half of it, so two stacked cards end up 8 + 8 = 16 dp apart.
  val padding by animateDpAsState(
    targetValue = if (viewType == TimetableViewType.Card) 16.dp else 0.dp,
    label = "padding",
  )
  val cornerRadius by animateDpAsState(
    targetValue = if (viewType == TimetableViewType.Card) 16.dp else 0.dp,
    label = "corner_radius",
  )
  // Animated as a plain Float taken from the theme's font sizes. It is turned back into sp at the
  // DepartureAndArrivalTime call.
  val headingFontSize by animateFloatAsState(
    targetValue = if (viewType == TimetableViewType.Card) {
      MaterialTheme.typography.headlineMedium.fontSize.value
    } else {
      MaterialTheme.typography.headlineSmall.fontSize.value
    },
    label = "heading size",
  )
  val containerColor by animateColorAsState(
    targetValue = if (viewType == TimetableViewType.Card) {
      MaterialTheme.colorScheme.surfaceContainerLow
    } else {
      MaterialTheme.colorScheme.surface
    },
    label = "Card container color",
  )

  // Builds the click modifier only for selectable departures. Otherwise it returns the receiver
  // (an empty Modifier), so the row gets no ripple, click action or Button role.
  val departureClick = Modifier
    .run {
      if (state.isSelectable) {
        // The spoken click label follows the same branch as the click handler: after a failed
        // price fetch it announces a retry instead of opening the departure.
        val onClickLabel =
          if (state.priceState.priceResult is PriceResult.Failed) {
            stringResource(id = R.string.purchase_timetableScreen_retryFetchJourneyPriceAction_voice)
          } else {
            stringResource(R.string.android_purchase_timetableScreen_onDepartureClick_voice)
          }
        clickable(onClickLabel = onClickLabel, role = Role.Button) {
          // Clicks are ignored while a price is loading. After a failure a click asks for the
          // price again with the retry flag set to true, and only a loaded or unavailable result
          // forwards the id to onClick.
          if (!state.priceState.isLoading) {
            if (state.priceState.priceResult is PriceResult.Failed) {
              onFetchPrice(state.departureId, true)
            } else {
              onClick(state.departureId)
            }
          }
        }
      } else {
        this
      }
    }

  // The colour is read here during composition and captured by the drawBehind lambda below, which
  // runs during drawing.
  val leafColor = SJPalette.leaf.color()
  val currentJourneyVisualIndication = Modifier
    .run {
      // The left-edge bar marks the current journey only in list view. In card view the 2 dp
      // primary border from border() does that job.
      if (state.isCurrentJourney && viewType == TimetableViewType.List) {
        drawBehind {
          val leafIndicatorSize = 8.dp
          // The line runs the full height of the column at x = 0 with an 8 dp stroke width
          // converted to pixels for the current density.
          drawLine(leafColor, Offset(0f, 0f), Offset(0f, size.height), leafIndicatorSize.toPx())
        }
      } else {
        this
      }
    }

  // Merging descendants makes the whole card one accessibility node, so the content descriptions
  // set by the children below are read together.
  SJOutlinedCard(
    modifier = modifier
      .padding(vertical = padding / 2)
      .padding(horizontal = padding)
      .animateContentSize()
      .semantics(mergeDescendants = true) {},
    shape = RoundedCornerShape(cornerRadius),
    border = border(viewType, state.isCurrentJourney),
    colors = CardDefaults.outlinedCardColors(containerColor = containerColor),
  ) {
    // Modifier order matters here: clickable and the indicator come before the top padding, so
    // both the touch area and the drawn bar cover the padded area too.
    Column(
      modifier = Modifier
        .animateContentSize()
        .then(departureClick)
        .then(currentJourneyVisualIndication)
        .padding(top = 16.dp),
    ) {
      Row(
        modifier = Modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The times column takes weight 2 and the list price column takes weight 1, which splits
        // the row about two thirds to one third when both are shown.
        Column(modifier = Modifier.weight(2f)) {
          AnimatedVisibility(visible = viewType == TimetableViewType.List) {
            listDetails(state)
          }
          AnimatedVisibility(visible = viewType == TimetableViewType.Card) {
            cardDetails(state)
          }
          // One animated value drives both top and bottom padding: 8 dp around the times in list
          // view and none in card view, where cardDetails already adds 8 dp below itself.
          val topPadding by animateDpAsState(
            targetValue = if (viewType == TimetableViewType.List) 8.dp else 0.dp,
            label = "departure_time_top_padding",
          )
          DepartureAndArrivalTime(
            modifier = Modifier
              .padding(horizontal = 16.dp)
              .padding(top = topPadding)
              .padding(bottom = topPadding),
            departureTime = state.departureTime,
            arrivalTime = state.arrivalTime,
            fontSize = headingFontSize.sp,
          )
          DurationAndChanges(
            modifier = Modifier.padding(horizontal = 16.dp),
            departureTime = state.departureTime,
            arrivalTime = state.arrivalTime,
            numberOfChanges = state.numberOfChanges,
          )
          // Service details slide in from the left over 1000 ms after a 200 ms delay, so they
          // arrive after the card has started to grow. On exit they slide left while shrinking
          // towards the start edge.
          AnimatedVisibility(
            visible = viewType == TimetableViewType.Card,
            enter = slideInHorizontally(
              animationSpec = tween(durationMillis = 1000, delayMillis = 200, easing = LinearOutSlowInEasing),
              initialOffsetX = { fullWidth -> -fullWidth },
            ),
            exit = slideOutHorizontally(
              targetOffsetX = { fullWidth -> -fullWidth },
            ) + shrinkOut(
              animationSpec = tween(delayMillis = 200),
              shrinkTowards = Alignment.CenterStart,
            ),
          ) {
            cardSlideDetails(state)
          }
          AnimatedVisibility(visible = viewType == TimetableViewType.Card) {
            cardPriceDetails(state)
          }
        }
        // The list price column slides in from its right edge while fading in. On exit its fade is
        // shortened to 150 ms, so it disappears before the slide finishes.
        AnimatedVisibility(
          modifier = Modifier.weight(1f),
          visible = viewType == TimetableViewType.List,
          enter = slideInHorizontally(
            initialOffsetX = { fullWidth -> fullWidth },
          ) + fadeIn(),
          exit = slideOutHorizontally(
            targetOffsetX = { fullWidth -> fullWidth },
          ) + fadeOut(
            animationSpec = tween(durationMillis = 150),
          ),
        ) {
          listSideDetails(state)
        }
      }
      // The divider shows in both layouts. In card view the producer footer is placed under it.
      HorizontalDivider(
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .padding(top = 16.dp),
      )
      AnimatedVisibility(
        visible = viewType == TimetableViewType.Card,
      ) {
        cardFooter(state)
      }
    }
  }
}

// List view: the operators above the times.
@Composable
private fun listDetails(state: TimetableDepartureState) {
  Producers(
    modifier = Modifier.padding(horizontal = 16.dp),
    legs = state.legs,
    producer = state.producer,
    isNightTrain = state.isNightTrain,
  )
}

// Card view: the night train badge and the vehicles above the times.
@Composable
private fun cardDetails(state: TimetableDepartureState) {
  // Spacing between the optional night train badge and the vehicle images is 8 dp, and the bottom
  // padding keeps them apart from the times.
  Column(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .padding(bottom = 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    if (state.isNightTrain) {
      NightTrainTopBadge()
    }
    VehicleImages(states = state.getVehicleImages())
  }
}

// Card view: service names and the properties of all legs below the duration.
@Composable
private fun cardSlideDetails(state: TimetableDepartureState) {
  Column(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .padding(top = 8.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    ServiceNameAndType(legs = state.legs)
    // Properties from all legs are merged and de-duplicated before ServiceProperties caps them at
    // three icons. A property shared by two legs therefore uses only one slot.
    ServiceProperties(serviceProperties = state.legs.flatMap { it.serviceProperties }.distinct())
  }
}

/**
 * Card view: the price and the class availability below the service details, with the preferred
 * comfort highlighted.
 */
@Composable
private fun cardPriceDetails(state: TimetableDepartureState) {
  CardPriceAndAvailability(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .padding(top = 16.dp),
    availability = state.classAvailability,
    isCurrentJourney = state.isCurrentJourney,
    priceState = state.priceState,
    unavailableReasons = state.unavailableReasons,
    preferredComfort = state.preferredComfort,
  )
}

// List view: the price column next to the times.
@Composable
private fun listSideDetails(state: TimetableDepartureState) {
  ListPriceAndAvailability(
    isCurrentJourney = state.isCurrentJourney,
    priceState = state.priceState,
    unavailableReasons = state.unavailableReasons,
  )
}

// Card view: the operators under the divider.
@Composable
private fun cardFooter(state: TimetableDepartureState) {
  Producers(
    modifier = Modifier.padding(16.dp),
    legs = state.legs,
    producer = state.producer,
    isNightTrain = state.isNightTrain,
  )
}

/**
 * The Box stacks the real price content and a shimmer placeholder in the same slot. The caller's
 * modifier goes to each layer rather than to the Box, so both layers get the same padding and line
 * up.
 */
@Composable
internal fun CardPriceAndAvailability(
  modifier: Modifier = Modifier,
  availability: ClassAvailability?,
  isCurrentJourney: Boolean,
  priceState: TimetablePriceState,
  unavailableReasons: List<UnavailableReason>?,
  preferredComfort: Comfort?,
) {
  Box(
    contentAlignment = Alignment.CenterStart,
    modifier = Modifier,
  ) {
    Column(modifier = modifier) {
      PriceAndAvailability(
        isCurrentJourney = isCurrentJourney,
        state = priceState,
        unavailableReasons = unavailableReasons,
      )
      // Class availability is shown only when the state carries it. A null availability leaves
      // just the price line.
      if (availability != null) {
        ClassAvailabilities(
          modifier = Modifier.padding(top = 4.dp),
          availability = availability,
          preferredComfort = preferredComfort,
        )
      }
    }

    // The placeholder is shown only while the price loads, and never for the current journey,
    // which shows a fixed label instead of a price. On exit it collapses to height 0 towards the
    // top while fading.
    AnimatedVisibility(
      visible = priceState.isLoading && !isCurrentJourney,
      enter = fadeIn(),
      exit = shrinkVertically(shrinkTowards = Alignment.Top) { 0 } + fadeOut(),
    ) {
      CardPriceAndAvailabilityPlaceHolder(modifier, priceState.isLoading)
    }
  }
}

/**
 * Sizes the shimmer by laying out a real price and availability line from preview data at alpha 0,
 * so the box matches the height of the content it stands in for. During the exit animation
 * isLoading is already false, so the shimmer itself stops drawing while the collapse runs.
 */
@Composable
private fun CardPriceAndAvailabilityPlaceHolder(
  modifier: Modifier,
  isLoading: Boolean,
) {
  val placeHolderHighlight = PlaceholderHighlight.shimmer()
  val placeHolderColor = MaterialTheme.colorScheme.outline
  Column(
    modifier = modifier
      .placeholder(
        visible = isLoading,
        highlight = placeHolderHighlight,
        color = placeHolderColor,
      ),
  ) {
    TimetablePrice(
      modifier = Modifier.alpha(0f),
      priceState = TimetablePriceState.preview(),
    )
    ClassAvailabilities(
      modifier = Modifier
        .padding(top = 4.dp)
        .alpha(0f),
      availability = ClassAvailability.preview(),
      preferredComfort = null,
    )
  }
}

/**
 * Unlike the card variant, this applies the shimmer directly to the price text through the
 * placeholder modifier instead of overlaying a separate box. Content is end-aligned in the smaller
 * headline style so it fits the one-third column.
 */
@Composable
internal fun ListPriceAndAvailability(
  modifier: Modifier = Modifier,
  isCurrentJourney: Boolean,
  priceState: TimetablePriceState,
  unavailableReasons: List<UnavailableReason>?,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(4.dp),
    horizontalAlignment = Alignment.End,
  ) {
    val isLoading = priceState.isLoading
    val placeHolderHighlight = PlaceholderHighlight.shimmer()
    val placeHolderColor = MaterialTheme.colorScheme.outline
    PriceAndAvailability(
      isCurrentJourney = isCurrentJourney,
      state = priceState,
      unavailableReasons = unavailableReasons,
      modifier = Modifier.placeholder(
        visible = isLoading,
        highlight = placeHolderHighlight,
        color = placeHolderColor,
      ),
      horizontal = Alignment.End,
      textAlign = TextAlign.End,
      style = MaterialTheme.typography.headlineSmall,
    )
    // The retry row appears only after a failed fetch. It works together with the retry branch of
    // the click handler in TimetableDeparture.
    if (priceState.priceResult is PriceResult.Failed) {
      RetryAction()
    }
  }
}

@Composable
internal fun RetryAction() {
  // Sets the content colour's alpha to 0.8 instead of multiplying it, so the retry content is
  // dimmed to the same level whatever alpha it inherits.
  CompositionLocalProvider(
    LocalContentColor provides LocalContentColor.current.copy(alpha = 0.8f),
  ) {
    RetryActionContent()
  }
}

/**
 * The list may contain nulls, and it goes as is to rememberServicePropertyIconState. Only the
 * first three resulting icon states are drawn, in list order, wrapping onto new lines if the width
 * runs out.
 */
@Composable
internal fun ServiceProperties(
  serviceProperties: List<ServiceProperty?>,
) {
  val serviceIconPropertyStates = rememberServicePropertyIconState(serviceProperties = serviceProperties)
  FlowRow(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
  ) {
    val maxNumberOfProperties = 3
    serviceIconPropertyStates.take(maxNumberOfProperties).forEach { state ->
      ServicePropertyIcon(state = state)
    }
  }
}

/**
 * Picks the operator label, and the first matching branch wins, so night train cases are checked
 * before leg counts. For SJ_ONLY with two legs and no night train, the label is the fixed prefix
 * alone; with one leg it is that leg's serviceTypeName. For MIX_OF_OTHER the night train flag is
 * ignored. Any Producer value not listed yields an empty string.
 */
@Composable
private fun formatProducers(
  legs: List<TimetableDepartureLegState>,
  isNightTrain: Boolean,
  producer: Producer,
): String {
  return buildString {
    if (producer == Producer.SJ_ONLY && isNightTrain) {
      append("SJ ${stringResource(id = R.string.purchase_selectDepartureScreen_nightTrainLabel)}")
    } else if (producer == Producer.SJ_ONLY && legs.size == 1) {
      val leg = legs.firstOrNull()
      append(leg?.serviceTypeName)
    } else if (producer == Producer.SJ_ONLY && legs.size > 1) {
      append("SJ")
    } else if (producer == Producer.SJ_AND_OTHER && isNightTrain) {
      append(
        "SJ ${stringResource(id = R.string.purchase_selectDepartureScreen_nightTrainLabel)} + ${
          stringResource(
            id = R.string.purchase_timetableScreen_journeyCard_otherOperator_label,
          )
        }",
      )
    } else if (producer == Producer.SJ_AND_OTHER) {
      append("SJ + ${stringResource(id = R.string.purchase_timetableScreen_journeyCard_otherOperator_label)}")
    } else if (producer == Producer.OTHER_ONLY) {
      append(stringResource(id = R.string.purchase_timetableScreen_journeyCard_otherOperator_label))
    } else if (producer == Producer.MIX_OF_OTHER) {
      append(stringResource(id = R.string.purchase_timetableScreen_journeyCard_otherOperators_label))
    }
  }
}

@Composable
internal fun Producers(
  modifier: Modifier = Modifier,
  legs: List<TimetableDepartureLegState>,
  producer: Producer,
  isNightTrain: Boolean,
) {
  // The distinct list is only used to test emptiness. formatProducers still receives the full leg
  // list, and with no legs nothing at all is drawn.
  val uniqueServiceTypes = legs.distinctBy { it.serviceTypeName }
  if (uniqueServiceTypes.isNotEmpty()) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The moon icon takes precedence over the logo, and other producers get text only. Both
      // icons pass a null contentDescription, so screen readers announce only the label.
      if (isNightTrain) {
        Icon(painter = painterResource(R.drawable.ic_moon), contentDescription = null)
      } else if (producer == Producer.SJ_ONLY) {
        Icon(
          painter = painterResource(R.drawable.ic_sj_logo),
          contentDescription = null,
          modifier = Modifier.size(16.dp),
        )
      }
      Text(
        text = formatProducers(legs, isNightTrain, producer),
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
}

@Composable
internal fun ServiceNameAndType(
  modifier: Modifier = Modifier,
  legs: List<TimetableDepartureLegState>,
) {
  // With one leg the label comes from productName. With several legs each leg becomes "type, name"
  // and the legs are joined with " + ", for example two legs A/1 and B/2 give "A, 1 + B, 2". An
  // empty list takes the join branch and yields an empty string.
  val nameAndType = if (legs.size == 1) {
    val leg = legs.first()
    productName(
      method = leg.transportMethod,
      serviceTypeName = leg.serviceTypeName,
      serviceBrandName = leg.serviceBrandName,
      serviceName = leg.serviceName,
    )
  } else {
    legs.joinToString(" + ") { it.serviceTypeName + ", " + it.serviceName }
  }

  Text(modifier = modifier, text = nameAndType, style = MaterialTheme.typography.bodyMedium)
}

@Composable
internal fun NightTrainTopBadge(
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Icon(painter = painterResource(R.drawable.ic_moon), contentDescription = null)
    Text(
      text = stringResource(id = R.string.purchase_selectDepartureScreen_nightTrainLabel),
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

/**
 * Chooses what sits in the price slot. The current journey always shows a fixed label, whatever
 * price result is present. Resources defaults to the context's resources so that the
 * non-composable title helpers below can resolve strings.
 */
@Composable
private fun PriceAndAvailability(
  modifier: Modifier = Modifier,
  resources: Resources = LocalContext.current.resources,
  isCurrentJourney: Boolean,
  state: TimetablePriceState,
  unavailableReasons: List<UnavailableReason>?,
  horizontal: Alignment.Horizontal = Alignment.Start,
  textAlign: TextAlign = TextAlign.Start,
  style: TextStyle = MaterialTheme.typography.headlineMedium,
) {
  if (isCurrentJourney) {
    Text(
      modifier = modifier,
      text = stringResource(R.string.rebookJourney_timeTable_currentJourney_label),
      textAlign = textAlign,
      style = MaterialTheme.typography.bodyLarge,
    )
  } else {
    val priceResult = state.priceResult
    when (priceResult) {
      is PriceResult.Available -> TimetablePrice(
        modifier = modifier,
        priceState = state,
        horizontal = horizontal,
        textAlign = textAlign,
        style = style,
      )

      is PriceResult.Unavailable -> {
        // Leg-level unavailable reasons take priority over the offer's departure status. If
        // neither maps to a known title, the price is shown after all. Example: reasons null and
        // status ["SOLD_OUT"] give the sold-out title.
        val unavailabilityReason =
          unavailableReasons.asUnavailableReasonTitle(resources) ?: priceResult.offersDepartureStatus.asDepartureStatusTitle(resources)

        if (unavailabilityReason != null) {
          Text(
            modifier = modifier,
            text = unavailabilityReason,
            textAlign = textAlign,
            style = MaterialTheme.typography.bodyLarge,
          )
        } else {
          TimetablePrice(
            modifier = modifier,
            priceState = state,
            horizontal = horizontal,
            textAlign = textAlign,
            style = style,
          )
        }
      }

      is PriceResult.Failed -> {
        // The failure title is passed no modifier, so the placeholder or padding given by the
        // caller does not reach this text.
        Text(
          text = stringResource(R.string.purchase_timetableScreen_priceFailureTitle),
          textAlign = textAlign,
          style = MaterialTheme.typography.bodyLarge,
        )
      }

      else -> {
        // Any other price result, such as one still loading, falls back to TimetablePrice with
        // positional arguments and no style, so TimetablePrice's own default style applies.
        TimetablePrice(
          modifier,
          state,
          horizontal,
          textAlign,
        )
      }
    }
  }
}

/**
 * Only the first reason's code is examined. A null or empty list, or an unknown code, returns null
 * so that the caller can try the departure status next.
 */
fun List<UnavailableReason>?.asUnavailableReasonTitle(resources: Resources): String? {
  return when (this?.firstOrNull()?.code) {
    "SALES_STOP" -> resources.getString(R.string.purchase_timetableScreen_fullyBookedTitle)
    "NOT_RELEASED" -> resources.getString(R.string.purchase_timetableScreen_notReleasedTitle)
    "POTENTIAL_MAINT" -> resources.getString(R.string.purchase_timetableScreen_plannedRailworkTitle)
    "CANCELLED" -> resources.getString(R.string.purchase_timetableScreen_departureCancelledTitle)
    "NOT_CONFIRMED" -> resources.getString(R.string.purchase_timetableScreen_notConfirmedTitle)
    "POTENTIAL_CANCEL" -> resources.getString(R.string.purchase_timetableScreen_potentialCancelTitle)
    "TEMP_SALES_STOP" -> resources.getString(R.string.purchase_timetableScreen_tempSalesStopTitle)
    "DISTURBANCE" -> resources.getString(R.string.purchase_timetableScreen_trafficDisturptionTitle)
    else -> null
  }
}

/**
 * Also looks only at the first status. Null, empty or unknown input returns null, which makes the
 * caller show the price.
 */
fun List<String>?.asDepartureStatusTitle(resources: Resources): String? {
  return when (this?.firstOrNull()) {
    "SOLD_OUT" -> resources.getString(R.string.purchase_timetableScreen_soldOutTitle)
    "WCHAIR_UNAVAILABLE" -> resources.getString(R.string.purchase_timetableScreen_wheelchairUnavailableTitle)
    "PETS_UNAVAILABLE" -> resources.getString(R.string.purchase_timetableScreen_petsUnavailableTitle)
    else -> null
  }
}

/**
 * Builds one styled line listing each class whose flag is non-null. The preferred comfort gets
 * medium weight in onSurface, and an unavailable class is struck through. The separator ", " is
 * added before the calm and first-class entries, not after the second-class one.
 */
@Composable
private fun ClassAvailabilities(
  modifier: Modifier = Modifier,
  availability: ClassAvailability,
  preferredComfort: Comfort?,
) {
  val normalStyle = SpanStyle(fontWeight = FontWeight.Normal)
  val selectedStyle = SpanStyle(fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.onSurface)
  val unavailableStyle = SpanStyle(textDecoration = TextDecoration.LineThrough)
  val classAvailabilityContentDescription = contentDescription(availability)
  val annotated = buildAnnotatedString {
    if (availability.isSecondClassAvailable != null) {
      val secondClassStyle = if (preferredComfort == Comfort.SecondClass) selectedStyle else normalStyle
      // SpanStyle.plus merges the two styles. An available class adds an empty style, so only the
      // weight and colour choice applies.
      withStyle(secondClassStyle.plus(if (availability.isSecondClassAvailable) SpanStyle() else unavailableStyle)) {
        append(stringResource(R.string.common_class_second))
      }
    }
    if (availability.isSecondClassCalmAvailable != null) {
      append(", ")
      val secondClassCalmStyle = if (preferredComfort == Comfort.SecondClassCalm) selectedStyle else normalStyle
      withStyle(secondClassCalmStyle.plus(if (availability.isSecondClassCalmAvailable) SpanStyle() else unavailableStyle)) {
        append(stringResource(R.string.common_class_secondCalm))
      }
    }
    if (availability.isFirstClassAvailable != null) {
      append(", ")
      val firstClassStyle = if (preferredComfort == Comfort.FirstClass) selectedStyle else normalStyle
      withStyle(firstClassStyle.plus(if (availability.isFirstClassAvailable) SpanStyle() else unavailableStyle)) {
        append(stringResource(R.string.common_class_first))
      }
    }
  }
  // clearAndSetSemantics replaces the visual text for accessibility. Strikethrough cannot be
  // heard, so screen readers get the selectable or not-selectable wording instead.
  Text(
    modifier = modifier.clearAndSetSemantics {
      contentDescription = classAvailabilityContentDescription
    },
    text = annotated,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.bodyMedium,
  )
}

/**
 * Mirrors ClassAvailabilities in words. Example: second class available, calm null and first class
 * unavailable give "<second voice> <selectable>, <first voice> <not selectable>". The ", " after
 * each of the first two entries is appended whether or not a later entry follows.
 */
@Composable
private fun contentDescription(availability: ClassAvailability) = buildString {
  if (availability.isSecondClassAvailable != null) {
    append(stringResource(R.string.common_class_second_voice))
    append(" ")
    append(
      if (availability.isSecondClassAvailable == true) {
        stringResource(R.string.common_selectable_voice)
      } else {
        stringResource(R.string.common_notSelectable_voice)
      },
    )
    append(", ")
  }
  if (availability.isSecondClassCalmAvailable != null) {
    append(stringResource(R.string.common_class_secondCalm_voice))
    append(" ")
    append(
      if (availability.isSecondClassCalmAvailable == true) {
        stringResource(R.string.common_selectable_voice)
      } else {
        stringResource(R.string.common_notSelectable_voice)
      },
    )
    append(", ")
  }
  if (availability.isFirstClassAvailable != null) {
    append(stringResource(R.string.common_class_first_voice))
    append(" ")
    append(
      if (availability.isFirstClassAvailable == true) {
        stringResource(R.string.common_selectable_voice)
      } else {
        stringResource(R.string.common_notSelectable_voice)
      },
    )
  }
}

@Composable
private fun DurationAndChanges(
  modifier: Modifier = Modifier,
  departureTime: LocalDateTime,
  arrivalTime: LocalDateTime,
  numberOfChanges: Int,
) {
  // The duration is the plain difference between the two timestamps, so a journey from 22:10 to
  // 01:40 the next day is 3 h 30 min.
  val duration = Duration.between(departureTime, arrivalTime)
  val timeFormat = duration.hmm
  val durationContentDescription = duration.getContentDescription()
  // numberOfChanges both picks the plural form and fills the count placeholder. The spoken string
  // embeds the voice form of the duration, while the visible text uses the short hmm format.
  val durationAndChangeContentDescription = pluralStringResource(
    R.plurals.purchase_timetableScreen_travelTimeAndChanges_format_voice,
    numberOfChanges,
    durationContentDescription,
    numberOfChanges,
  )

  Text(
    modifier = modifier.semantics(mergeDescendants = false) {
      contentDescription = durationAndChangeContentDescription
    },
    text = pluralStringResource(
      R.plurals.purchase_timetableScreen_travelTimeAndChanges_format,
      numberOfChanges,
      timeFormat,
      numberOfChanges,
    ),
    style = MaterialTheme.typography.bodyMedium,
  )
}

@Composable
fun DepartureAndArrivalTime(
  modifier: Modifier = Modifier,
  departureTime: LocalDateTime,
  arrivalTime: LocalDateTime,
  fontSize: TextUnit,
) {
  val departureTimeDescription = departureTime.getDepartureTimeVoice()
  val arrivalTimeDescription = arrivalTime.getArrivalTimeVoice()

  // Departure and arrival are spoken as one phrase joined by a comma, while the visible text shows
  // both times in HHmm form through the travel time format.
  val departureAndArrivalDescription = "$departureTimeDescription, $arrivalTimeDescription"
  Text(
    modifier = modifier.semantics(mergeDescendants = false) {
      contentDescription = departureAndArrivalDescription
    },
    text = stringResource(
      id = R.string.common_travelTime_format,
      departureTime.HHmm,
      arrivalTime.HHmm,
    ),
    fontSize = fontSize,
    style = MaterialTheme.typography.headlineMedium,
  )
}

/**
 * The border alpha animates from 0 in list view to 1 in card view, so list rows have no visible
 * outline. FastOutLinearIn makes the border appear late in the transition.
 */
@Composable
private fun border(type: TimetableViewType, isCurrentJourney: Boolean): BorderStroke {
  val animatedAlphaModifierForBorderColor by animateFloatAsState(
    targetValue = if (type == TimetableViewType.Card) 1.0f else 0.0f,
    animationSpec = tween(easing = FastOutLinearInEasing),
    label = "border color",
  )
  // The current journey gets a 2 dp primary border whose alpha is replaced by the animated value.
  // Other departures multiply the outline's own alpha, so an outline alpha of 0.6 halfway through
  // the animation gives 0.3.
  return if (isCurrentJourney) {
    BorderStroke(
      width = 2.dp,
      color = MaterialTheme.colorScheme.primary.copy(alpha = animatedAlphaModifierForBorderColor),
    )
  } else {
    BorderStroke(
      width = 1.dp,
      color = MaterialTheme.colorScheme.outline.copy(alpha = MaterialTheme.colorScheme.outline.alpha * animatedAlphaModifierForBorderColor),
    )
  }
}

/**
 * Each preview only wraps its matching content function in the SJPreview container, and the
 * departure state it shows is built in that function.
 */
@SJPreview
@Composable
fun DepartureCardPreview() {
  SJPreview {
    departureCardPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureOneTrainCardPreview() {
  SJPreview {
    departureOneTrainCardPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureOneTrainOneServicePropertyCardPreview() {
  SJPreview {
    departureOneTrainOneServicePropertyCardPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureOneTrainTwoServicePropertiesCardPreview() {
  SJPreview {
    departureOneTrainTwoServicePropertiesCardPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureCardNoClassAvailabilityPreview() {
  SJPreview {
    departureCardNoClassAvailabilityPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureCardNightTrainPreview() {
  SJPreview {
    departureCardNightTrainPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureCardNightTrainSJAndOtherOperatorPreview() {
  SJPreview {
    departureCardNightTrainSJAndOtherOperatorPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureCardNightTrainOtherOperatorPreview() {
  SJPreview {
    departureCardNightTrainOtherOperatorPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureCardNightTrainOtherOperatorsPreview() {
  SJPreview {
    departureCardNightTrainOtherOperatorsPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureShimmerPreview() {
  SJPreview {
    departureShimmerPreviewContent()
  }
}

@Composable
fun DepartureListHighSpeedWithLabelsPreview() {
  SJPreview {
    departureListHighSpeedWithLabelsPreviewContent()
  }
}

@Composable
fun DepartureListCurrentJourneyPreview() {
  SJPreview {
    departureListCurrentJourneyPreviewContent()
  }
}

/**
 * The list previews below follow the same pattern. Each content function fixes the producer and
 * leg mix named in its preview's function name.
 */
@SJPreview
@Composable
fun DepartureListHighSpeedPreview() {
  SJPreview {
    departureListHighSpeedPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureListMultiplelegsOnlySJPreview() {
  SJPreview {
    departureListMultiplelegsOnlySJPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureListSJAndOtherPreview() {
  SJPreview {
    departureListSJAndOtherPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureListMixOfOtherPreview() {
  SJPreview {
    departureListMixOfOtherPreviewContent()
  }
}

@SJPreview
@Composable
fun DepartureListOtherOnlyPreview() {
  SJPreview {
    departureListOtherOnlyPreviewContent()
  }
}
