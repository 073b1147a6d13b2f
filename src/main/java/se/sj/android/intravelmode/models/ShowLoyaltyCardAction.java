/*
 * Segment action that holds a loyalty card and, when triggered, hands it to the callback's
 * showLoyaltyCard. The fragment and segment info it receives are not used.
 */
package se.sj.android.intravelmode.models;

import androidx.fragment.app.Fragment;

import com.google.auto.value.AutoValue;

import se.sj.android.api.objects.SJAPILoyaltyCard;

@AutoValue
public abstract class ShowLoyaltyCardAction implements SegmentAction {
  public static ShowLoyaltyCardAction create(SJAPILoyaltyCard loyaltyCard) {
    return new AutoValue_ShowLoyaltyCardAction(loyaltyCard);
  }

  public abstract SJAPILoyaltyCard loyaltyCard();

  @Override
  public void trigger(Fragment fragment, SegmentActionCallback callback, SegmentInfo segmentInfo) {
    callback.showLoyaltyCard(loyaltyCard());
  }
}
