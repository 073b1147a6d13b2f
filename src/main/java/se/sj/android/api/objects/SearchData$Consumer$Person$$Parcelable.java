/*
 * Carries a SearchData.Consumer.Person through an Android Parcel as a Parcelable wrapper. The
 * layout is a 1/-1 presence marker followed by the person's Name written with writeParcelable. The
 * Parcel constructor reads the marker first and, unless it is -1, rebuilds the Person. getParcel
 * returns the object after either construction path.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchData$Consumer$Person$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.SearchData.Consumer.Person>
{

  private se.sj.android.api.objects.SearchData.Consumer.Person person$$0;

  @SuppressWarnings("unchecked")
  public SearchData$Consumer$Person$$Parcelable(android.os.Parcel parcel$$0) {
    // -1 gives a null Person without reading further, which matches the -1 written for a null
    // Person.
    person$$0 = parcel$$0.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$Consumer$Person(parcel$$0);
  }

  public SearchData$Consumer$Person$$Parcelable(se.sj.android.api.objects.SearchData.Consumer.Person person$$2) {
    person$$0 = person$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (person$$0 == null) {
      parcel$$1.writeInt(-1);
      
    } else {
      parcel$$1.writeInt(1);
      writeSe_sj_android_api_objects_SearchData$Consumer$Person(person$$0, parcel$$1, flags);
    }
  }

  private se.sj.android.api.objects.SearchData.Consumer.Person readSe_sj_android_api_objects_SearchData$Consumer$Person(android.os.Parcel parcel$$2) {
    se.sj.android.api.objects.SearchData.Consumer.Person person$$1 = new se.sj.android.api.objects.SearchData.Consumer.Person();
    // readParcelable needs a class loader that can see Name, so this class's loader is supplied.
    person$$1.personName = ((se.sj.android.api.objects.Name) parcel$$2.readParcelable(SearchData$Consumer$Person$$Parcelable.class.getClassLoader()));
    return person$$1;
  }

  private void writeSe_sj_android_api_objects_SearchData$Consumer$Person(se.sj.android.api.objects.SearchData.Consumer.Person person$$3, android.os.Parcel parcel$$3, int flags$$3) {
    // Only personName is stored; writeParcelable records it so readParcelable can rebuild it,
    // including a null.
    parcel$$3.writeParcelable(person$$3.personName, flags$$3);
  }

  @Override
  public int describeContents() {
    // No file descriptors are included in the written data.
    return 0;
  }

  @Override
  public se.sj.android.api.objects.SearchData.Consumer.Person getParcel() {
    return person$$0;
  }

  /**
   * Android calls this to recreate wrappers from Parcel data and to make typed arrays.
   */
  public static final android.os.Parcelable.Creator<SearchData$Consumer$Person$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchData$Consumer$Person$$Parcelable>() {


    @Override
    public SearchData$Consumer$Person$$Parcelable[] newArray(int size) {
      return new SearchData$Consumer$Person$$Parcelable[size];
    }

    @Override
    public SearchData$Consumer$Person$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new SearchData$Consumer$Person$$Parcelable(parcel$$4);
    }

  };
}
