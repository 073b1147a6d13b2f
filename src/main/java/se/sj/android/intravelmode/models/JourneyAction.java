/*
 * Action on the whole journey, with a title taken from a Context and a trigger run against
 * InTravelModeFragment.
 */
package se.sj.android.intravelmode.models;

import android.content.Context;

import se.sj.android.intravelmode.InTravelModeFragment;

public interface JourneyAction {
  CharSequence getTitle(Context context);

  void trigger(InTravelModeFragment fragment);
}
