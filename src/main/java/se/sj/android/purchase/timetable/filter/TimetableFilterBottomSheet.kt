/*
 * Shows a modal bottom sheet where the user edits timetable filters held in a
 * MutableTimetableFilters: transfer options, travel methods, a via station and departure or
 * arrival times. TimetableFilterBottomSheet decides visibility and hosts
 * TimetableFilterBottomSheetContent, which lays out a scrolling list of sections above a fixed row
 * with reset and apply buttons. The sections read and write the Compose MutableState fields of the
 * shared filter object directly, so edits show at once. The caller only receives click callbacks
 * for reset, apply, dismissal and via-station picking. Each filter control is drawn only when its
 * field in the filter object is non-null, and the private Toggle, MinimumChangeTimeDropDown and
 * FilterTimePicker composables each edit one such field.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package se.sj.android.purchase.timetable.filter

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.time.LocalTime

import se.sj.android.fagus.common.date.HHmm
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.config.model.TimetableFilterConfig
import se.sj.android.purchase.timetable.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.SJPreviewFontSizes
import se.sj.android.ui.compose.components.button.SJOutlineInputButton
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.dialog.TimePickerDialog
import se.sj.android.ui.compose.components.dialog.toLocalTime
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.HeadingText

/**
 * Shows the sheet only while isVisible holds true, and sends both the sheet's own dismiss gestures
 * and the Escape key to onDismissRequest. The scroll state is created here, outside the sheet, so
 * it is kept while the sheet leaves and re-enters composition, as long as this composable itself
 * stays composed.
 */
@Composable
fun TimetableFilterBottomSheet(
    modifier: Modifier = Modifier,
    isVisible: MutableState<Boolean>,
    onClearFilters: () -> Unit,
    onApplyFilter: () -> Unit,
    onDismissRequest: () -> Unit,
    onPickViaStationFilter: () -> Unit,
    mutableState: MutableTimetableFilters,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    // Keyed on the MutableState holder itself rather than its value, so the effect starts when
    // that holder is first composed or replaced and reads the value at that moment: true animates
    // the sheet to expanded, false hides it.
    LaunchedEffect(isVisible) {
        if (isVisible.value) sheetState.expand() else sheetState.hide()
    }

    val scrollState = rememberScrollState()

    // The sheet and all its content are composed only inside this branch, so a false flag removes
    // them from composition entirely.
    if (isVisible.value) {
        // Status bar padding keeps the sheet below the status bar. Zero content insets leave the
        // bottom inset to the button row inside the content, which pads itself for the safe
        // drawing area.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            modifier = modifier
                .onEscapeKeyPressed(onDismissRequest)
                .windowInsetsPadding(WindowInsets.statusBars),
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            TimetableFilterBottomSheetContent(
                modifier = Modifier,
                state = mutableState,
                onApplyFiltersClick = onApplyFilter,
                onClearFiltersClick = onClearFilters,
                onPickViaStationFilter = onPickViaStationFilter,
                vahabHaxScrollState = scrollState
            )
        }
    }
}

// Scroll state saved under the given key so it survives recreation.
@Composable
fun rememberVahabHaxScrollState(key: String): ScrollState = rememberSaveable(
    key = key,
    saver = ScrollState.Saver,
    init = { ScrollState(0) }
)

/**
 * Lays out the editable filters. It uses the caller's scroll state when one is given and otherwise
 * remembers its own.
 */
@Composable
fun TimetableFilterBottomSheetContent(
    modifier: Modifier,
    state: MutableTimetableFilters,
    onApplyFiltersClick: () -> Unit,
    onClearFiltersClick: () -> Unit,
    onPickViaStationFilter: () -> Unit,
    vahabHaxScrollState: ScrollState = rememberScrollState(),
) {
    // The outer column splits the height. The weighted inner column takes whatever space the
    // button surface leaves and scrolls, so the reset and apply buttons stay visible below the
    // list however long it grows.
    Column {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(vahabHaxScrollState)
        ) {
            // The title switches with a content animation between the no-filter text and the
            // applied text. The applied text is a format string that receives
            // numberOfAppliedFilters, so with 3 filters applied the count 3 is inserted into it.
            HeadingText(
                text = {
                    val noFiltersTitle = stringResource(R.string.purchase_timetableFilterScreen_screenTitle_noFilters)
                    val filtersAppliedTitle =
                        stringResource(R.string.purchase_timetableFilterScreen_screenTitle_filtersApplied)
                    AnimatedContent(
                        targetState = state.numberOfAppliedFilters > 0,
                        label = "Header text"
                    ) { hasFilters: Boolean ->
                        if (hasFilters) {
                            Text(filtersAppliedTitle.format(state.numberOfAppliedFilters))
                        } else {
                            Text(noFiltersTitle)
                        }
                    }
                },
                style = MaterialTheme.typography.headlineLarge,
                modifier = Modifier.padding(16.dp)
            )

            HeadingText(
                text = stringResource(R.string.purchase_timetableFilterScreen_transfersTitle),
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.padding(16.dp)
            )

            // The direct-only switch is shown only when the filter object carries that holder. Its
            // value also decides whether the minimum change time control below is shown.
            state.onlyDirectJourneys?.let { onlyDirectJourneys ->
                Toggle(
                    onlyDirectJourneys,
                    label = { Text(stringResource(R.string.purchase_timetableFilterScreen_onlyDirectTrainsLabel)) }
                )
            }

            // The change time picker is shown when onlyDirectJourneys is null or its value is not
            // true, so false or null values keep it visible. Switching direct-only to true slides
            // the picker up and fades it out, but the value stored in minTransferTime is left as
            // it is.
            state.minTransferTime?.let { minTransferTime ->
                AnimatedContent(
                    targetState = state.onlyDirectJourneys?.value != true,
                    transitionSpec = {
                        slideInVertically { height -> -height } + fadeIn() togetherWith
                            slideOutVertically { height -> -height } + fadeOut()
                    },
                    label = "Minimum change time"
                ) { enabled ->
                    if (enabled) {
                        // The dropdown writes its choice straight into the shared minTransferTime
                        // holder.
                        MinimumChangeTimeDropDown(
                            selectedValue = minTransferTime,
                            label = {
                                Text(stringResource(R.string.purchase_timetableFilterScreen_minimumChangeTimeLabel))
                            }
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))

            TravelMethodFilters(state)

            Spacer(Modifier.height(16.dp))
            // The itinerary heading and via station field appear only when the filter object has a
            // viaStation holder. The field shows the station name, or nothing when none is set.
            // Tapping it hands off to onPickViaStationFilter, so this composable never sets a
            // station itself and only clears one.
            state.viaStation?.let { viaStation ->
                HeadingText(
                    text = stringResource(R.string.purchase_timetableFilterScreen_itineraryTitle),
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(16.dp)
                )

                SJOutlineInputButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    label = { Text(stringResource(R.string.purchase_timetableFilterScreen_viaStationInputTitle)) },
                    text = viaStation.value?.name.orEmpty(),
                    helpTextContent = { },
                    onClick = onPickViaStationFilter,
                    trailingIcon = if (viaStation.value != null) {
                        {
                            // Appears only while a station is set. It clears the holder to null,
                            // which also removes this icon on the next recomposition.
                            IconButton(
                                onClick = { viaStation.value = null },
                                content = { Icon(Icons.Default.Close, contentDescription = null) }
                            )
                        }
                    } else null,
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                )
                Spacer(Modifier.height(16.dp))
            }

            // The time section appears when at least one of the two time holders exists. Each
            // picker below is shown only for its own non-null holder.
            if (state.departureTime != null || state.arrivalTime != null) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .animateContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    HeadingText(
                        text = stringResource(R.string.purchase_timetableFilterScreen_travelTimeOptions),
                        style = MaterialTheme.typography.headlineSmall,
                        modifier = modifier.weight(1f)
                    )
                    // The clear button fades in when either holder has a value; for example, a
                    // departure of 08:15 alone is enough. It clears both holders together.
                    AnimatedContent(
                        targetState = state.departureTime?.value != null || state.arrivalTime?.value != null,
                        transitionSpec = {
                            fadeIn() togetherWith fadeOut()
                        },
                        label = "Clear times button"
                    ) { hasAnyTime ->
                        if (hasAnyTime) {
                            TextButton(
                                colors = ButtonDefaults.textButtonColors(
                                    contentColor = MaterialTheme.colorScheme.onSurface
                                ),
                                content = { Text(stringResource(R.string.purchase_timetableFilterScreen_clearTravelTimeOptions)) },
                                onClick = {
                                    state.departureTime?.value = null
                                    state.arrivalTime?.value = null
                                }
                            )
                        }
                    }
                }

                state.departureTime?.let {
                    FilterTimePicker(
                        selectedTime = it,
                        label = { Text(stringResource(R.string.purchase_timetableFilterScreen_earliestDepartureLabel)) }
                    )
                }

                state.arrivalTime?.let {
                    // This gap is emitted together with the arrival picker, separating it from
                    // whatever comes before it.
                    Spacer(Modifier.height(8.dp))

                    FilterTimePicker(
                        selectedTime = it,
                        label = { Text(stringResource(R.string.purchase_timetableFilterScreen_bestArrivalLabel)) }
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
        }

        // The button bar sits outside the scrolling column so it stays in place. Tonal and shadow
        // elevation set it apart from the scrolled content.
        Surface(
            modifier = modifier.fillMaxWidth(),
            tonalElevation = 4.dp,
            shadowElevation = 4.dp
        ) {
            // Bottom safe drawing inset padding keeps the buttons clear of the navigation bar,
            // because the sheet itself passes zero content insets.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
            ) {
                // Both buttons get weight 1f and so split the row width equally. They only forward
                // clicks; resetting or applying the filter state is left to the caller.
                SJSecondaryActionButton(
                    onClick = onClearFiltersClick,
                    modifier = modifier.weight(1f),
                    content = { Text(stringResource(R.string.purchase_timetableFilterScreen_resetFilters)) }
                )
                SJPrimaryActionButton(
                    onClick = onApplyFiltersClick,
                    modifier = modifier.weight(1f),
                    content = { Text(stringResource(R.string.purchase_timetableFilterScreen_applyFilters)) }
                )
            }
        }
    }
}

private operator fun String.minus(other: String) =
    (toList() - other.toList()).joinToString()

/**
 * Shows a switch for each travel method holder the filter object provides, in a fixed order under
 * a heading that is always shown. Holders that are absent leave no row.
 */
@Composable
private fun TravelMethodFilters(
    toggles: MutableTimetableFilters,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        HeadingText(
            text = stringResource(R.string.purchase_timetableFilterScreen_travelMethodTitle),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        toggles.sjHighSpeed?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_sjHighSpeedTrain)) }
            )
        }

        toggles.sjRegional?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_sjRegionalTrain)) }
            )
        }

        toggles.sjIntercity?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_sjInterCityTrain)) }
            )
        }

        toggles.sjNightTrains?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_sjNightTrain)) }
            )
        }

        toggles.otherOperators?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_thirdPartyTrain)) }
            )
        }

        toggles.localTraffic?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_localTraffic)) }
            )
        }

        toggles.expressBusses?.let {
            Toggle(
                state = it,
                label = { Text(stringResource(R.string.purchase_timetableFilterScreen_expressBus)) }
            )
        }
    }
}

/**
 * Shows one labelled switch row bound to a nullable Boolean holder. A null value is shown as off.
 * Tapping the row and flipping the switch both write a plain true or false, so a null value
 * becomes true on the first tap.
 */
@Composable
private fun Toggle(
    state: MutableState<Boolean?>,
    label: @Composable () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The label alpha animates to 0.4 when the toggle is disabled. Every caller in this file uses
    // the default enabled = true, so the alpha stays at 1.
    val stateAlpha: Float by animateFloatAsState(
        targetValue = if (enabled) 1f else 0.4f,
        label = "Filter label alpha"
    )
    // The row click compares against true, so null and false both become true and true becomes
    // false.
    Row(
        modifier = modifier
            .clickable(enabled = enabled) { state.value = state.value != true }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ProvideTextStyle(
            value = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = stateAlpha)
            )
        ) {
            label()
        }
        Spacer(Modifier.weight(1f))
        Switch(
            checked = state.value == true,
            onCheckedChange = { state.value = it },
            enabled = enabled
        )
    }
}

/**
 * A drop-down for minimum change time that stores a string key, or null, in the holder. The button
 * shows the stored value as it is, or nothing when it is null, and a check mark marks the menu
 * item whose key equals it.
 */
@Composable
private fun MinimumChangeTimeDropDown(
    selectedValue: MutableState<String?>,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The open flag is remembered but not saved, so an open menu comes back closed after the
    // activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = modifier.padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        label()
        Box(contentAlignment = Alignment.TopStart) {
            TextButton(
                onClick = { expanded = true },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.onSurface)
            ) {
                AnimatedContent(targetState = selectedValue.value, label = "Min departure time value") { value ->
                    Text(value.orEmpty())
                }
                Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The None item clears the value to null and is checked only while the value is
                // null.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.purchase_timetableFilterScreen_minimumChangeTimeNone)) },
                    onClick = { selectedValue.value = null; expanded = false },
                    trailingIcon = if (selectedValue.value == null) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
                (1..6).forEach { period: Int ->
                    val key = when (period) {
                        // Periods 1 to 6 map to keys in steps of ten minutes; for example, period
                        // 3 stores THIRTY_MINUTES. The same period picks the matching label
                        // resource below, so each key and its label stay paired.
                        1 -> "TEN_MINUTES"
                        2 -> "TWENTY_MINUTES"
                        3 -> "THIRTY_MINUTES"
                        4 -> "FORTY_MINUTES"
                        5 -> "FIFTY_MINUTES"
                        6 -> "SIXTY_MINUTES"
                        else -> null
                    }

                    // Picking an item writes its key and closes the menu. The check mark compares
                    // the stored value with this key, so a stored value that matches none of the
                    // six keys checks none of these items.
                    DropdownMenuItem(
                        text = {
                            val label = when (period) {
                                1 -> R.string.purchase_timetableFilterScreen_minimumChangeTime10minutes
                                2 -> R.string.purchase_timetableFilterScreen_minimumChangeTime20minutes
                                3 -> R.string.purchase_timetableFilterScreen_minimumChangeTime30minutes
                                4 -> R.string.purchase_timetableFilterScreen_minimumChangeTime40minutes
                                5 -> R.string.purchase_timetableFilterScreen_minimumChangeTime50minutes
                                6 -> R.string.purchase_timetableFilterScreen_minimumChangeTime60minutes
                                else -> null
                            }
                            if (label != null) Text(stringResource(label))
                        },
                        onClick = { selectedValue.value = key; expanded = false },
                        trailingIcon = if (selectedValue.value == key) {
                            { Icon(Icons.Default.Check, contentDescription = null) }
                        } else null
                    )
                }
            }
        }
    }
}

/**
 * Shows a label and a tappable time field. Tapping opens a time picker dialog; a confirmed result
 * is converted with toLocalTime and written into the holder, while dismissing leaves the holder
 * unchanged.
 */
@Composable
private fun FilterTimePicker(
    selectedTime: MutableState<LocalTime?>,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dialog visibility is local, unsaved state. Confirming closes the dialog and then writes the
    // time.
    var isClockVisible by remember { mutableStateOf(false) }
    if (isClockVisible) {
        TimePickerDialog(
            title = label,
            onDismiss = { isClockVisible = false },
            onConfirm = {
                isClockVisible = false
                selectedTime.value = it.toLocalTime()
            },
            dismissButton = { Text(stringResource(R.string.purchase_timetableFilterScreen_earliestDepartureCancelButtonLabel)) },
            confirmButton = { Text(stringResource(R.string.purchase_timetableFilterScreen_earliestDepartureSelectButtonLabel)) }
        )
    }

    // The minimum field width is the width of 00:00 measured with the text measurer's default
    // style, converted from pixels using the current density, plus 32dp. This gives both the
    // placeholder and any time at least the room of a four-digit time with padding.
    val textMeasurer = rememberTextMeasurer()
    val minWidth = with(LocalDensity.current) {
        textMeasurer.measure("00:00").size.width.toDp()
    } + 16.dp * 2
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        label()
        Spacer(Modifier.weight(1f))
        TimeInputField(
            modifier = Modifier.defaultMinSize(minWidth = minWidth),
            time = selectedTime.value,
            onClick = { isClockVisible = true }
        )
    }
}

/**
 * Shows the time formatted by HHmm, or --:-- when it is null, in a bordered box that calls onClick
 * when tapped. The tnum font feature asks for tabular figures, so all digits share one width and
 * times line up.
 */
@Composable
private fun TimeInputField(
    time: LocalTime?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Text(
        time?.HHmm ?: "--:--",
        modifier = modifier
            .border(width = 1.dp, color = LocalContentColor.current, shape = RoundedCornerShape(4.dp))
            .padding(12.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.copy(fontFeatureSettings = "tnum")
    )
}

/**
 * Preview that supplies only the transfer, change time, via station and time holders, plus
 * TimetableFilterConfig.Default. The other holders come from the constructor's defaults.
 */
@SJPreview
@SJPreviewFontSizes
@Composable
private fun TimetableFilterBottomSheetContentPreview() {
    SJPreview {
        val transfersFilter = mutableStateOf<Boolean?>(false)
        val departureTime = mutableStateOf<LocalTime?>(null)
        val arrivalTime = mutableStateOf<LocalTime?>(null)
        val viaStation: MutableState<Station?> = mutableStateOf(null)
        val minRemainingTime: MutableState<String?> = mutableStateOf(null)
        val filters = MutableTimetableFilters(
            onlyDirectJourneys = transfersFilter,
            minTransferTime = minRemainingTime,
            viaStation = viaStation,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            config = TimetableFilterConfig.Default,
        )
        TimetableFilterBottomSheetContent(
            modifier = Modifier,
            state = filters,
            onApplyFiltersClick = {},
            onClearFiltersClick = {},
            onPickViaStationFilter = {}
        )
    }
}
