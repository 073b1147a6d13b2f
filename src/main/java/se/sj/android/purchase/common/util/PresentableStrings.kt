/*
 * Builds passenger text. A composable joins category, age, Interrail or prio label and special
 * need into one line, and a Resources extension reads a category label for use outside
 * composition.
 */
package se.sj.android.purchase.common.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.purchase.common.R

@Composable
fun getPassengerDescription(
  type: PassengerCategoryType,
  age: Int?,
  isPrio: Boolean,
  specialNeed: SpecialNeed?,
  isInterrail: Boolean,
): String {
  val builder = StringBuilder()
  builder.append(type.name())

  // Adults never show an age; other categories show it only when it is known.
  if (type != PassengerCategoryType.Adult && age != null) {
    builder.append(" ")
    builder.append(stringResource(R.string.common_age_format, age))
  }

  // Interrail takes precedence, so an Interrail passenger never shows the prio label.
  if (isInterrail) {
    builder.append(", ")
    builder.append(stringResource(R.string.common_passengerComponent_interrail_label))
  } else if (isPrio) {
    builder.append(", ")
    builder.append(stringResource(R.string.general_common_prioLabel))
  }

  // The special need comes last. For example, a non-adult aged 20 with prio and a need yields the
  // category, a space, the age text, then the prio label and the need, each after a comma.
  specialNeed?.name()?.also {
    builder.append(", $it")
  }

  return builder.toString()
}

/**
 * The passenger category's label read through [Resources], for text built outside composition;
 * null when there is no category.
 */
fun PassengerCategoryType?.asPresentableString(resources: Resources): String? = this?.name(resources)
