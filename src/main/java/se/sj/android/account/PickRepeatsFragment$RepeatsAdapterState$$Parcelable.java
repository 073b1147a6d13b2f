/*
 * Wraps a PickRepeatsFragment.RepeatsAdapterState so it can travel through an Android Parcel, with
 * Parceler's ParcelWrapper handing the object back through getParcel. writeToParcel writes a
 * presence marker (-1 for null, 1 otherwise) and then the single repeats int. CREATOR rebuilds the
 * wrapper through the Parcel constructor, which reads the ints back in the same order, so both
 * sides must change together.
 */
package se.sj.android.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PickRepeatsFragment$RepeatsAdapterState$$Parcelable
        implements Parcelable, ParcelWrapper<se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState>
{
  private se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$0;

  public static final Creator$$17 CREATOR = new Creator$$17();

  public static final class Creator$$17
          implements Parcelable.Creator<PickRepeatsFragment$RepeatsAdapterState$$Parcelable>
  {
    @Override
    public PickRepeatsFragment$RepeatsAdapterState$$Parcelable createFromParcel(Parcel parcel$$0)
    {
      return new PickRepeatsFragment$RepeatsAdapterState$$Parcelable(parcel$$0);
    }

    @Override
    public PickRepeatsFragment$RepeatsAdapterState$$Parcelable[] newArray(int size)
    {
      return new PickRepeatsFragment$RepeatsAdapterState$$Parcelable[size];
    }
  }

  public PickRepeatsFragment$RepeatsAdapterState$$Parcelable(Parcel parcel$$0)
  {
    se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$1;
    // A marker of -1 means null was written; any other value means the repeats int follows.
    if (parcel$$0.readInt() == -1) {
      repeatsAdapterState$$1 = null;
    } else {
      repeatsAdapterState$$1 = readse_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(parcel$$0);
    }
    repeatsAdapterState$$0 = repeatsAdapterState$$1;
  }

  public PickRepeatsFragment$RepeatsAdapterState$$Parcelable(se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$2)
  {
    repeatsAdapterState$$0 = repeatsAdapterState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags)
  {
    // A null state is encoded as the marker alone, so the reader must not consume a repeats int in
    // that case.
    if (repeatsAdapterState$$0 == null) {
      parcel$$1.writeInt(-1);
    } else {
      parcel$$1.writeInt(1);
      writese_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(repeatsAdapterState$$0, parcel$$1, flags);
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState getParcel()
  {
    return repeatsAdapterState$$0;
  }

  /**
   * Builds the object through its no-argument constructor and then sets repeats from the next int,
   * so a stored 5 yields repeats 5.
   */
  private se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState readse_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(Parcel parcel$$2)
  {
    se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$3 = new se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState();
    int int$$0 = parcel$$2.readInt();
    repeatsAdapterState$$3.repeats = int$$0;
    return repeatsAdapterState$$3;
  }

  private void writese_sj_android_account_PickRepeatsFragment$RepeatsAdapterState(se.sj.android.account.PickRepeatsFragment.RepeatsAdapterState repeatsAdapterState$$5, Parcel parcel$$4, int flags$$0)
  {
    // Only repeats is written; no other field of the state survives the round trip.
    parcel$$4.writeInt(repeatsAdapterState$$5.repeats);
  }
}
