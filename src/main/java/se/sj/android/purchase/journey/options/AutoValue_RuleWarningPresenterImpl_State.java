/*
 * Parcelable state for the rule-warning presenter, holding only the set of warning message ids
 * already seen. PaperParcel does the parceling.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.PaperParcel;

/**
 * Implementation of {@link RuleWarningPresenterImpl.State}.
 */
@PaperParcel
final class AutoValue_RuleWarningPresenterImpl_State extends $AutoValue_RuleWarningPresenterImpl_State {

  AutoValue_RuleWarningPresenterImpl_State(
      ImmutableSet<Integer> seenRuleWarningMessages) {
    // The set of seen message ids is handed straight to the generated superclass.
    super(seenRuleWarningMessages);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_RuleWarningPresenterImpl_State.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Shares the PaperParcel creator so that writing and reading follow the same single field
   * layout.
   */
  public static final Parcelable.Creator<AutoValue_RuleWarningPresenterImpl_State> CREATOR = PaperParcelAutoValue_RuleWarningPresenterImpl_State.CREATOR;

}
