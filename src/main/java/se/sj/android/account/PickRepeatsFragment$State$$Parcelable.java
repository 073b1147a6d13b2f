/*
 * Wraps a PickRepeatsFragment.State for Parcel transport, nesting the adapter state's encoding
 * inside its own. The layout is an outer marker (-1 for null, 1 otherwise), then an inner marker
 * for adapterState, then the repeats int. For example, a State whose adapterState has repeats 3
 * writes 1, 1, 3; a State with a null adapterState writes 1, -1; a null State writes just -1. The
 * private read helpers mirror the write helpers step for step, so any change to one side needs the
 * same change to the other.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PickRepeatsFragment$State$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.account.PickRepeatsFragment.State> {
  private se.sj.android.account.PickRepeatsFragment.State state$$0;
  public static final Creator$$16 CREATOR = new Creator$$16();

  public static final class Creator$$16 implements Parcelable.Creator<PickRepeatsFragment$State$$Parcelable> {
    @Override
    public PickRepeatsFragment$State$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new PickRepeatsFragment$State$$Parcelable(parcel$$0);
    }

    @Override
    public PickRepeatsFragment$State$$Parcelable[] newArray(int size) {
      return new PickRepeatsFragment$State$$Parcelable[size];
    }
  }

  public PickRepeatsFragment$State$$Parcelable(Parcel parcel$$0) {
    se.sj.android.account.PickRepeatsFragment.State state$$1;
    // The outer marker decides whether a State follows at all; -1 restores a null State.
    if (parcel$$0.readInt() == -1) {
      state$$1 = null;
    } else {
      state$$1 = readse_sj_android_account_PickRepeatsFragment$State(parcel$$0);
    }
    state$$0 = state$$1;
  }

  public PickRepeatsFragment$State$$Parcelable(se.sj.android.account.PickRepeatsFragment.State state$$2) {
    state$$0 = state$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    if (state$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writese_sj_android_account_PickRepeatsFragment$State(state$$0, parcel$$1, flags);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public se.sj.android.account.PickRepeatsFragment.State getParcel() {
    return state$$0;
  }

  /**
   * Starts from the no-argument State constructor, which leaves adapterState null until the nested
   * read fills it.
   */
  private se.sj.android.account.PickRepeatsFragment.State readse_sj_android_account_PickRepeatsFragment$State(Parcel parcel$$2) {
    se.sj.android.account.PickRepeatsFragment.State state$$3 = new se.sj.android.account.PickRepeatsFragment.State();
    se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$0;
    // The inner marker lets a State with no adapter state round-trip as null instead of as a
    // default object.
    if (parcel$$2.readInt() == -1) {
      repeatsAdapterState$$0 = null;
    } else {
      repeatsAdapterState$$0 = readse_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(parcel$$2);
    }
    state$$3.adapterState = repeatsAdapterState$$0;
    return state$$3;
  }

  /**
   * Reads exactly one int, matching the single writeInt in the nested write helper.
   */
  private se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState readse_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(Parcel parcel$$4) {
    se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$1 = new se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState();
    int int$$0 = parcel$$4.readInt();
    repeatsAdapterState$$1.repeats = int$$0;
    return repeatsAdapterState$$1;
  }

  private void writese_sj_android_account_PickRepeatsFragment$State(se.sj.android.account.PickRepeatsFragment.State state$$5, Parcel parcel$$6, int flags$$0) {
    // Writes the inner marker before the nested fields so the reader knows whether to consume the
    // repeats int.
    if (state$$5.adapterState == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(1);
      writese_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(state$$5.adapterState, parcel$$6, flags$$0);
    }
  }

  /**
   * Only repeats is written for the nested state; other fields are not carried.
   */
  private void writese_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$2, Parcel parcel$$7, int flags$$1) {
    parcel$$7.writeInt(repeatsAdapterState$$2.repeats);
  }
}
