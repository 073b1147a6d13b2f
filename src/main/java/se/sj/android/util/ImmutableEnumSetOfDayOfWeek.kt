/*
 * Supplies a Parceler for immutable enum sets of DayOfWeek values.
 */
package se.sj.android.util

import java.time.DayOfWeek

object ImmutableEnumSetOfDayOfWeek : ImmutableEnumSetParceler<DayOfWeek>()
