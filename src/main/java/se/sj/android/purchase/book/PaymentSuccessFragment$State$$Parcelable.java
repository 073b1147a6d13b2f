/*
 * Converts a PaymentSuccessFragment.State to and from an Android Parcel. It writes a -1 or 1
 * presence marker, then the persisted flag and then the animation progress. The Parcel constructor
 * reads the same fields in the same order, and CREATOR uses that constructor to rebuild the
 * wrapper.
 */
package se.sj.android.purchase.book;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PaymentSuccessFragment$State$$Parcelable implements Parcelable, ParcelWrapper<PaymentSuccessFragment.State> {

  private PaymentSuccessFragment.State state$$2;


  public PaymentSuccessFragment$State$$Parcelable(PaymentSuccessFragment.State state) {
    state$$2 = state;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A null state is written as only the -1 marker, so the reading constructor restores null
    // without reading any further fields.
    if (state$$2 == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeState(state$$2, parcel, flags);
    }
  }

  private void writeState(PaymentSuccessFragment.State state, Parcel parcel, int flags) {
    // The field order must match readState: the boolean goes first as an int 1 or 0, then the
    // float.
    parcel.writeInt(state.hasPersisted ? 1 : 0);
    parcel.writeFloat(state.animationPercent);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PaymentSuccessFragment.State getParcel() {
    return state$$2;
  }

  public static final Creator$$134 CREATOR = new Creator$$134();

  public static final class Creator$$134 implements Parcelable.Creator<PaymentSuccessFragment$State$$Parcelable> {
    @Override
    public PaymentSuccessFragment$State$$Parcelable createFromParcel(Parcel parcel) {
      return new PaymentSuccessFragment$State$$Parcelable(parcel);
    }

    @Override
    public PaymentSuccessFragment$State$$Parcelable[] newArray(int size) {
      return new PaymentSuccessFragment$State$$Parcelable[size];
    }
  }

  private PaymentSuccessFragment.State readState(Parcel parcel) {
    PaymentSuccessFragment.State state = new PaymentSuccessFragment.State();
    state.hasPersisted = parcel.readInt() == 1;
    state.animationPercent = parcel.readFloat();
    return state;
  }

  public PaymentSuccessFragment$State$$Parcelable(Parcel parcel) {
    PaymentSuccessFragment.State state$$0;
    // Any marker other than -1 is taken to mean that a state follows.
    if (parcel.readInt() == -1) {
      state$$0 = null;
    } else {
      state$$0 = readState(parcel);
    }
    state$$2 = state$$0;
  }
}
