/*
 * Carries a SearchData.PricingToken through an Android Parcel as a Parcelable wrapper.
 * writeToParcel writes a 1/-1 presence marker and then the token string. The Parcel constructor
 * reads the marker and rebuilds the PricingToken only when the marker is not -1. getParcel hands
 * back the resulting object, which is null if a null was written.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchData$PricingToken$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.SearchData.PricingToken>
{

  private se.sj.android.api.objects.SearchData.PricingToken pricingToken$$0;

  @SuppressWarnings("unchecked")
  public SearchData$PricingToken$$Parcelable(android.os.Parcel parcel$$0) {
    // -1 means a null PricingToken was written, so the token string is not read.
    pricingToken$$0 = parcel$$0.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$PricingToken(parcel$$0);
  }

  public SearchData$PricingToken$$Parcelable(se.sj.android.api.objects.SearchData.PricingToken pricingToken$$2) {
    pricingToken$$0 = pricingToken$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (pricingToken$$0 == null) {
      parcel$$1.writeInt(-1);
      
    } else {
      parcel$$1.writeInt(1);
      writeSe_sj_android_api_objects_SearchData$PricingToken(pricingToken$$0, parcel$$1, flags);
    }
  }

  private se.sj.android.api.objects.SearchData.PricingToken readSe_sj_android_api_objects_SearchData$PricingToken(android.os.Parcel parcel$$2) {
    se.sj.android.api.objects.SearchData.PricingToken pricingToken$$1 = new se.sj.android.api.objects.SearchData.PricingToken();
    // readString returns null when a null token was written, so a null token survives the round
    // trip.
    pricingToken$$1.token = parcel$$2.readString();
    return pricingToken$$1;
  }

  private void writeSe_sj_android_api_objects_SearchData$PricingToken(se.sj.android.api.objects.SearchData.PricingToken pricingToken$$3, android.os.Parcel parcel$$3, int flags$$3) {
    // The token string is the only field, so the body is exactly one string after the marker.
    parcel$$3.writeString(pricingToken$$3.token);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are needed.
    return 0;
  }

  @Override
  public se.sj.android.api.objects.SearchData.PricingToken getParcel() {
    // Returns the wrapped PricingToken, which is null when a null marker was read.
    return pricingToken$$0;
  }

  /**
   * Android uses this to rebuild the wrapper from a Parcel and to create typed arrays of it.
   */
  public static final android.os.Parcelable.Creator<SearchData$PricingToken$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchData$PricingToken$$Parcelable>() {


    @Override
    public SearchData$PricingToken$$Parcelable[] newArray(int size) {
      return new SearchData$PricingToken$$Parcelable[size];
    }

    @Override
    public SearchData$PricingToken$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new SearchData$PricingToken$$Parcelable(parcel$$4);
    }

  };
}
