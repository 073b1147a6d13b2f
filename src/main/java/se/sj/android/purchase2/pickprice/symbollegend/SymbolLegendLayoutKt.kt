/*
 * Reports whether a journey info set contains SJ_ONLY or SJ_OTHER; the JvmName fixes the name of
 * the Java class that holds this function.
 */
@file:JvmName("SymbolLegendLayoutKt")

package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import se.sj.android.purchase2.ui.TimetableJourney

private fun ImmutableEnumSet<TimetableJourney.JourneyInfo>.hasSj() =
  TimetableJourney.JourneyInfo.SJ_ONLY in this || TimetableJourney.JourneyInfo.SJ_OTHER in this
