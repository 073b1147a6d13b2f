/*
 * Shows a bottom sheet where the user picks an age on a wheel and confirms it with a button. The
 * public composable keeps the chosen age in remembered state and passes it to a private picker
 * that wraps an Android NumberPicker through AndroidView. Each scroll only updates that state.
 * onSelect receives the age only when the action button is pressed. The picker draws a rounded
 * highlight band and a label behind the wheel, and two surface-coloured strips with dividers cover
 * its top and bottom edges.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.theme.SJPalette

@Composable
public fun PickAgeBottomSheetContent(
  modifier: Modifier = Modifier,
  state: PickAgeBottomSheetContentState,
  onSelect: (pickedAge: Int) -> Unit,
) {
  // The state is keyed on initialAge, so a new state with a different initial age resets the
  // selection, while scrolling only changes this local value.
  var currentAge by remember(state.initialAge) { mutableStateOf(state.initialAge) }

  Column(modifier = modifier) {
    Text(
      style = MaterialTheme.typography.headlineMedium,
      text = stringResource(R.string.purchase_addPassenger_bottomSheet_pickAge_title),
      modifier = Modifier.semantics(properties = PickAgeBottomSheetContentPickAgeBottomSheetContentClosure1x1),
    )
    Text(
      style = MaterialTheme.typography.bodyLarge,
      text = stringResource(R.string.purchase_addPassenger_bottomSheet_pickAge_description),
      modifier = Modifier.padding(top = 8.dp),
    )
    // Children stack in order, so the two strips drawn after the picker cover its edges; their
    // heights of 16dp and 24dp match the picker's top and bottom padding.
    Box {
      AgePicker(
        Modifier.padding(top = 16.dp, bottom = 24.dp).align(
          Alignment.Center,
        ),
        currentAge,
        state.minAge,
        state.maxAge,
        { newAge: Int -> currentAge = newAge },
      )
      Box(
        Modifier.fillMaxWidth().height(16.dp)
          .background(MaterialTheme.colorScheme.surface).align(
          Alignment.TopCenter,
        ),
      ) {
        Divider(
          modifier = Modifier.align(Alignment.BottomCenter),
        )
      }
      Box(
        Modifier.fillMaxWidth().height(24.dp)
          .background(MaterialTheme.colorScheme.surface).align(
          Alignment.BottomCenter,
        ),
      ) {
        Divider(
          modifier = Modifier.align(Alignment.TopCenter),
        )
      }
    }
    // This is the only place the picked age leaves the sheet; scrolling alone never calls
    // onSelect.
    SJPrimaryActionButton(
      onClick = { onSelect.invoke(currentAge) },
      text = stringResource(R.string.purchase_addPassenger_bottomSheet_pickAge_action),
    )
  }
}

@Composable
private fun AgePicker(
  modifier: Modifier = Modifier,
  currentAge: Int,
  minAge: Int,
  maxAge: Int,
  onUpdate: (age: Int) -> Unit,
  isSystemInDarkTheme: Boolean = isSystemInDarkTheme(),
) {
  val textMeasurer = rememberTextMeasurer()
  // The label text is styled with the onSurface colour at 24sp, and its size is measured again on
  // each draw pass to centre it vertically.
  val yearText = buildAnnotatedString {
    withStyle(
      SpanStyle(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 24.sp,
      ),
    ) {
      append(
        stringResource(
        R.string.purchase_addPassenger_bottomSheet_pickAge_picker_label,
      ),
      )
    }
  }
  AndroidView(
    {context: Context ->
        NumberPicker(
          ContextThemeWrapper(
          context,
          R.style.SJNumberPicker,
        ),
        ).apply {
          // The range is set before the value so the value is applied against the new bounds.
          setMinValue(minAge)
          setMaxValue(maxAge)
          setValue(currentAge)
          setOnValueChangedListener(PickAgeBottomSheetContentAgePickerClosure2x1x1x1(onUpdate))
        }
      },
    modifier.fillMaxWidth().drawBehind {
      // The band height is the label's font size plus 24dp; for example, at density 2 and font
      // scale 1 that is 48 + 48 = 96px, placed from height/2 - 48 down.
      val textHeight = 24.sp.toPx()
      val boxHeight = textHeight + 24.dp.toPx()
      val measuredText = textMeasurer.measure(yearText)
      drawRoundRect(
        SJPalette.snow.color(isSystemInDarkTheme),
        Offset(x = 0f, y = (size.height / 2f) - (boxHeight / 2f)),
        Size(size.width, boxHeight),
        CornerRadius(8.dp.toPx()),
      )
      // The label starts right of centre by the font size plus 12dp; for example, a 400px wide
      // view at density 2 gives 200 + 48 + 24 = 272px.
      drawText(
        textMeasurer,
        yearText,
        Offset(
        x = (size.width / 2f) + textHeight + 12.dp.toPx(),
        y = (size.height / 2f) - (measuredText.size.height / 2),
      ),
      )
    },
    {view: NumberPicker ->
        view.minValue = minAge
        view.maxValue = maxAge
        // The update block runs on recomposition and reapplies range, value and a fresh listener
        // built from the current onUpdate, so the existing view follows new inputs.
        view.value = currentAge
        view.setOnValueChangedListener(PickAgeBottomSheetContentAgePickerClosure2x1x1x1(onUpdate))
      },
  )
}

/**
 * Senior starts at 65 and every other category starts at minAge; 65 is not checked against maxAge.
 */
private fun PassengerCategoryType.startAge(minAge: Int): Int {
  return when (this) {
    PassengerCategoryType.ChildAndYouth, PassengerCategoryType.Student -> minAge
    PassengerCategoryType.Senior -> 65
    else -> minAge
  }
}

@Preview
@Composable
private fun PickAgePreview() {
  SJPreview {
    // With minAge 0 and the Senior category, the wheel opens at 65 within 0 to 100.
    PickAgeBottomSheetContent(
      state = PickAgeBottomSheetContentState(
        initialAge = PassengerCategoryType.Senior.startAge(minAge = 0),
        minAge = 0,
        maxAge = 100,
      ),
      onSelect = {},
    )
  }
}
