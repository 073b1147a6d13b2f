/*
 * Journey action that shows the e-ticket for one order. Its title is a fixed string resource, and
 * triggering it passes the stored order id to InTravelModeFragment.showETicket.
 */
package se.sj.android.intravelmode.models;

import android.content.Context;

import com.google.auto.value.AutoValue;

import se.sj.android.R;
import se.sj.android.intravelmode.InTravelModeFragment;

@AutoValue
public abstract class ShowETicketAction implements JourneyAction {
  @Override
  public void trigger(InTravelModeFragment fragment) {
    fragment.showETicket(orderId());
  }

  @Override
  public CharSequence getTitle(Context context) {
    return context.getText(R.string.general_showPdfTicket_action);
  }

  public abstract String orderId();

  public static ShowETicketAction create(String orderId) {
    // AutoValue rejects a null orderId with a NullPointerException.
    return new AutoValue_ShowETicketAction(orderId);
  }
}
