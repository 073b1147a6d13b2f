/*
 * Turns a SearchData object graph into Android Parcel data and back, and wraps it so it can travel
 * as a Parcelable and be unwrapped with getParcel. writeToParcel writes a presence marker and then
 * hands off to write helpers, one per nested type. The Parcel constructor mirrors this through
 * read helpers that rebuild each object field by field. Lists and maps are prefixed with their
 * size, or with -1 when null. Each nullable nested object is prefixed with 1 or -1. The read and
 * write sides must list fields in the same order, because a change on one side alone shifts every
 * value after it.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SearchData$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.SearchData>
{

  private se.sj.android.api.objects.SearchData searchData$$0;

  @SuppressWarnings("unchecked")
  public SearchData$$Parcelable(android.os.Parcel parcel$$0) {
    // A -1 marker means a null object was written, so nothing more is read for it; any other value
    // means a SearchData body follows.
    searchData$$0 = parcel$$0.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData(parcel$$0);
  }

  public SearchData$$Parcelable(se.sj.android.api.objects.SearchData searchData$$2) {
    searchData$$0 = searchData$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
    // The leading 1 or -1 is the marker the Parcel constructor checks, so a null SearchData still
    // round-trips as null.
    if (searchData$$0 == null) {
      parcel$$1.writeInt(-1);
      
    } else {
      parcel$$1.writeInt(1);
      writeSe_sj_android_api_objects_SearchData(searchData$$0, parcel$$1, flags);
    }
  }

  /**
   * Fields are read in the order the writer at writeSe_sj_android_api_objects_SearchData emits
   * them: returnTimetableToken, timetableToken, consumers, pricingTokens.
   */
  private se.sj.android.api.objects.SearchData readSe_sj_android_api_objects_SearchData(android.os.Parcel parcel$$2) {
    se.sj.android.api.objects.SearchData searchData$$1 = new se.sj.android.api.objects.SearchData();
    searchData$$1.returnTimetableToken = parcel$$2.readString();
    searchData$$1.timetableToken = parcel$$2.readString();
    {
      int size$$1 = parcel$$2.readInt();
      // The writer puts -1 here for a null list, so a negative size gives null, while 0 gives an
      // empty list. For example, the sequence 2, -1, 1, -1 yields a list of a null element and
      // then a Consumer whose personCustomer is null.
      if (size$$1 < 0) {
        searchData$$1.consumers = null;
      } else {
        java.util.ArrayList<se.sj.android.api.objects.SearchData.Consumer> list$$1 = new java.util.ArrayList<se.sj.android.api.objects.SearchData.Consumer>();
        for (int i$$2 = 0; i$$2 < size$$1; i$$2++) {
          list$$1.add(parcel$$2.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$Consumer(parcel$$2));
        }
        searchData$$1.consumers = list$$1;
      }
    }
    {
      int size$$2 = parcel$$2.readInt();
      if (size$$2 < 0) {
        searchData$$1.pricingTokens = null;
      } else {
        // Each entry is a key string, then a 1/-1 marker, then the PricingToken body if present.
        // The map always comes back as a HashMap, whatever Map type was written.
        java.util.HashMap<String, se.sj.android.api.objects.SearchData.PricingToken> map$$1 = new java.util.HashMap<String, se.sj.android.api.objects.SearchData.PricingToken>();
        for (int i$$3 = 0; i$$3 < size$$2; i$$3++) {
          String key$$1 = parcel$$2.readString();
          se.sj.android.api.objects.SearchData.PricingToken value$$1 = parcel$$2.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$PricingToken(parcel$$2);
          map$$1.put(key$$1, value$$1);
        }
        searchData$$1.pricingTokens = map$$1;
      }
    }
    return searchData$$1;
  }

  private se.sj.android.api.objects.SearchData.Consumer readSe_sj_android_api_objects_SearchData$Consumer(android.os.Parcel parcel$$3) {
    se.sj.android.api.objects.SearchData.Consumer consumer$$1 = new se.sj.android.api.objects.SearchData.Consumer();
    consumer$$1.personCustomer = parcel$$3.readInt() == -1 ? null : readSe_sj_android_api_objects_SearchData$Consumer$Person(parcel$$3);
    return consumer$$1;
  }

  private se.sj.android.api.objects.SearchData.Consumer.Person readSe_sj_android_api_objects_SearchData$Consumer$Person(android.os.Parcel parcel$$4) {
    se.sj.android.api.objects.SearchData.Consumer.Person person$$1 = new se.sj.android.api.objects.SearchData.Consumer.Person();
    // The class loader of this class is passed so that readParcelable can resolve the Name class
    // named in the data.
    person$$1.personName = ((se.sj.android.api.objects.Name) parcel$$4.readParcelable(SearchData$$Parcelable.class.getClassLoader()));
    return person$$1;
  }

  private se.sj.android.api.objects.SearchData.PricingToken readSe_sj_android_api_objects_SearchData$PricingToken(android.os.Parcel parcel$$5) {
    se.sj.android.api.objects.SearchData.PricingToken pricingToken$$1 = new se.sj.android.api.objects.SearchData.PricingToken();
    pricingToken$$1.token = parcel$$5.readString();
    return pricingToken$$1;
  }

  /**
   * Each null-capable element carries its own marker, so null list items and null map values
   * survive the round trip.
   */
  private void writeSe_sj_android_api_objects_SearchData(se.sj.android.api.objects.SearchData searchData$$3, android.os.Parcel parcel$$6, int flags$$4) {
    parcel$$6.writeString(searchData$$3.returnTimetableToken);
    parcel$$6.writeString(searchData$$3.timetableToken);
    if (searchData$$3.consumers == null) {
      parcel$$6.writeInt(-1);
    } else {
      // The size is written before the elements so the reader knows how many marker-and-body pairs
      // to consume.
      parcel$$6.writeInt(searchData$$3.consumers.size());
      for (se.sj.android.api.objects.SearchData.Consumer consumer$$2 : searchData$$3.consumers) {
        if (consumer$$2 == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writeSe_sj_android_api_objects_SearchData$Consumer(consumer$$2, parcel$$6, flags$$4);
        }
      }
    }
    if (searchData$$3.pricingTokens == null) {
      parcel$$6.writeInt(-1);
    } else {
      // The entry count written here must match the number of entries iterated below, since the
      // reader loops exactly that many times.
      parcel$$6.writeInt(searchData$$3.pricingTokens.size());
      for (java.util.Map.Entry<String, se.sj.android.api.objects.SearchData.PricingToken> entry$$2 : searchData$$3.pricingTokens.entrySet()) {
        parcel$$6.writeString(entry$$2.getKey());
        if (entry$$2.getValue() == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writeSe_sj_android_api_objects_SearchData$PricingToken(entry$$2.getValue(), parcel$$6, flags$$4);
        }
      }
    }
  }

  private void writeSe_sj_android_api_objects_SearchData$Consumer(se.sj.android.api.objects.SearchData.Consumer consumer$$3, android.os.Parcel parcel$$7, int flags$$5) {
    if (consumer$$3.personCustomer == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(1);
      writeSe_sj_android_api_objects_SearchData$Consumer$Person(consumer$$3.personCustomer, parcel$$7, flags$$5);
    }
  }

  private void writeSe_sj_android_api_objects_SearchData$Consumer$Person(se.sj.android.api.objects.SearchData.Consumer.Person person$$2, android.os.Parcel parcel$$8, int flags$$6) {
    // writeParcelable accepts a null personName, and readParcelable on the reading side then
    // returns null.
    parcel$$8.writeParcelable(person$$2.personName, flags$$6);
  }

  private void writeSe_sj_android_api_objects_SearchData$PricingToken(se.sj.android.api.objects.SearchData.PricingToken pricingToken$$2, android.os.Parcel parcel$$9, int flags$$7) {
    parcel$$9.writeString(pricingToken$$2.token);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public se.sj.android.api.objects.SearchData getParcel() {
    // Returns the instance given to the wrapping constructor, or the one rebuilt from a Parcel.
    return searchData$$0;
  }

  /**
   * Android uses this to rebuild the wrapper from a Parcel; newArray serves typed array creation.
   */
  public static final android.os.Parcelable.Creator<SearchData$$Parcelable> CREATOR = new android.os.Parcelable.Creator<SearchData$$Parcelable>() {


    @Override
    public SearchData$$Parcelable[] newArray(int size) {
      return new SearchData$$Parcelable[size];
    }

    @Override
    public SearchData$$Parcelable createFromParcel(android.os.Parcel parcel$$10) {
      return new SearchData$$Parcelable(parcel$$10);
    }

  };
}
