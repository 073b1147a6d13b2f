package se.sj.android.intravelmode.models;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.auto.value.AutoValue;

import se.sj.android.ticket.details.JourneyTicketsActivity;

/**
 * Action that will show tickets for a specific segment in an itinerary.
 */
@AutoValue
public abstract class ShowTicketsAction implements SegmentAction {
  public static ShowTicketsAction create(boolean isHighlighted) {
    return new AutoValue_ShowTicketsAction(isHighlighted);
  }

  @Override
  public void trigger(Fragment fragment, SegmentActionCallback callback, SegmentInfo segmentInfo) {
    // The intent is built from the segment info's tickets key, so the screen shows tickets for
    // that segment only.
    Context context = fragment.getContext();
    Intent intent = JourneyTicketsActivity.createIntent(context, segmentInfo.ticketsKey());
    // Started for a result with request code 16, so the result comes back to this fragment's
    // onActivityResult under that code.
    fragment.startActivityForResult(intent, 16);
  }

  /**
   * Stored with the action but not read by trigger.
   */
  public abstract boolean isHighlighted();
}
