/*
 * Moves a single SearchData.Consumer through an Android Parcel and wraps it as a Parcelable, using
 * the same layout as the consumer part of the SearchData wrapper. A 1/-1 marker for the consumer
 * is followed by a 1/-1 marker for its personCustomer and, if present, that person's Name
 * parcelable. The constructor reads these in the order writeToParcel writes them.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchData$Consumer$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.SearchData.Consumer>
{

  private se.sj.android.api.objects.SearchData.Consumer consumer$$0;

  @SuppressWarnings("unchecked")
  public SearchData$Consumer$$Parcelable(android.os.Parcel parcel$$0) {
    // -1 restores a null Consumer; any other value means a Consumer body follows.
    consumer$$0 = parcel$$0.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$Consumer(parcel$$0);
  }

  public SearchData$Consumer$$Parcelable(se.sj.android.api.objects.SearchData.Consumer consumer$$2) {
    consumer$$0 = consumer$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    if (consumer$$0 == null) {
      parcel$$1.writeInt(-1);
      
    } else {
      parcel$$1.writeInt(1);
      writeSe_sj_android_api_objects_SearchData$Consumer(consumer$$0, parcel$$1, flags);
    }
  }

  private se.sj.android.api.objects.SearchData.Consumer readSe_sj_android_api_objects_SearchData$Consumer(android.os.Parcel parcel$$2) {
    se.sj.android.api.objects.SearchData.Consumer consumer$$1 = new se.sj.android.api.objects.SearchData.Consumer();
    // The marker distinguishes a Consumer without a person, which reads as null, from one with a
    // person that is read next.
    consumer$$1.personCustomer = parcel$$2.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$Consumer$Person(parcel$$2);
    return consumer$$1;
  }

  private se.sj.android.api.objects.SearchData.Consumer.Person readSe_sj_android_api_objects_SearchData$Consumer$Person(android.os.Parcel parcel$$3) {
    se.sj.android.api.objects.SearchData.Consumer.Person person$$1 = new se.sj.android.api.objects.SearchData.Consumer.Person();
    // This class's class loader lets readParcelable locate the Name class.
    person$$1.personName = ((se.sj.android.api.objects.Name) parcel$$3.readParcelable(SearchData$Consumer$$Parcelable.class.getClassLoader()));
    return person$$1;
  }

  private void writeSe_sj_android_api_objects_SearchData$Consumer(se.sj.android.api.objects.SearchData.Consumer consumer$$3, android.os.Parcel parcel$$4, int flags$$3) {
    // The nested marker is what the reader at readSe_sj_android_api_objects_SearchData$Consumer
    // tests, so both sides must write and read it in this position.
    if (consumer$$3.personCustomer == null) {
      parcel$$4.writeInt(-1);
    } else {
      parcel$$4.writeInt(1);
      writeSe_sj_android_api_objects_SearchData$Consumer$Person(consumer$$3.personCustomer, parcel$$4, flags$$3);
    }
  }

  private void writeSe_sj_android_api_objects_SearchData$Consumer$Person(se.sj.android.api.objects.SearchData.Consumer.Person person$$2, android.os.Parcel parcel$$5, int flags$$4) {
    // A null personName is written by writeParcelable in a form that reads back as null.
    parcel$$5.writeParcelable(person$$2.personName, flags$$4);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public se.sj.android.api.objects.SearchData.Consumer getParcel() {
    // Returns either the wrapped instance or the Consumer rebuilt from the Parcel.
    return consumer$$0;
  }

  /**
   * Android's hook for recreating this wrapper from Parcel data and for building typed arrays.
   */
  public static final android.os.Parcelable.Creator<SearchData$Consumer$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchData$Consumer$$Parcelable>() {


    @Override
    public SearchData$Consumer$$Parcelable[] newArray(int size) {
      return new SearchData$Consumer$$Parcelable[size];
    }

    @Override
    public SearchData$Consumer$$Parcelable createFromParcel(android.os.Parcel parcel$$6) {
      return new SearchData$Consumer$$Parcelable(parcel$$6);
    }

  };
}
