/*
 * Parcels the presenter's saved State, which holds one value: the set of warning message ids
 * already seen. writeToParcel and CREATOR share one ImmutableSet<Integer> adapter, so the set
 * written on save is the set rebuilt on restore.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableSet;

import paperparcel.TypeAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

import se.sj.android.parcels.adapters.ImmutableSetTypeAdapter;

final class PaperParcelAutoValue_RuleWarningPresenterImpl_State {
  static final TypeAdapter<ImmutableSet<Integer>> INTEGER_IMMUTABLE_SET_TYPE_ADAPTER = new ImmutableSetTypeAdapter<Integer>(Utils.nullSafeClone(StaticAdapters.INTEGER_ADAPTER));

  static final Parcelable.Creator<AutoValue_RuleWarningPresenterImpl_State> CREATOR = new Parcelable.Creator<AutoValue_RuleWarningPresenterImpl_State>() {
    @Override
    public AutoValue_RuleWarningPresenterImpl_State createFromParcel(Parcel parcel) {
      // The set read here reaches RuleWarningPresenterImpl.onRestoreState, which adds its ids to
      // the presenter's live set.
      ImmutableSet<Integer> seenWarningMessages = INTEGER_IMMUTABLE_SET_TYPE_ADAPTER.readFromParcel(parcel);
      return new AutoValue_RuleWarningPresenterImpl_State(
          seenWarningMessages);
    }

    @Override
    public AutoValue_RuleWarningPresenterImpl_State[] newArray(int size) {
      return new AutoValue_RuleWarningPresenterImpl_State[size];
    }
  };

  private PaperParcelAutoValue_RuleWarningPresenterImpl_State() {}

  static void writeToParcel(AutoValue_RuleWarningPresenterImpl_State value, Parcel parcel,
      int flags) {
    INTEGER_IMMUTABLE_SET_TYPE_ADAPTER.writeToParcel(value.seenWarningMessages(), parcel, flags);
  }
}
