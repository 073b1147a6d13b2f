/*
 * Represents a station with twelve properties, where sjApiId, sjmg and sjapi may be null and every
 * other reference is required. The constructor enforces that split, and equals and hashCode follow
 * it. Nullable fields go through a null-aware comparison and hash as 0 when null, while required
 * ones are called directly. Synonyms are held as an ImmutableList and the position as a LatLng.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;
import com.melsanor.apputils.common.collect.ImmutableList;

abstract class $$AutoValue_Station extends Station {
  private final String sjApiId;
  private final String name;
  private final String producerSpecificId;
  private final String producerId;
  private final String countryCode;
  private final String locationCategory;
  private final ImmutableList<String> synonyms;
  private final boolean isPopular;
  private final int sortIndex;
  private final LatLng location;
  private final SJMG sjmg;
  private final SJAPI sjapi;

  $$AutoValue_Station(
      String sjApiId,
      String name,
      String producerSpecificId,
      String producerId,
      String countryCode,
      String locationCategory,
      ImmutableList<String> synonyms,
      boolean isPopular,
      int sortIndex,
      LatLng location,
      SJMG sjmg,
      SJAPI sjapi) {
    // sjApiId, sjmg and sjapi are assigned without a check, so a Station can exist with any of
    // them absent; the checks on the other references run in parameter order.
    this.sjApiId = sjApiId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (producerSpecificId == null) {
      throw new NullPointerException("Null producerSpecificId");
    }
    this.producerSpecificId = producerSpecificId;
    if (producerId == null) {
      throw new NullPointerException("Null producerId");
    }
    this.producerId = producerId;
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (locationCategory == null) {
      throw new NullPointerException("Null locationCategory");
    }
    this.locationCategory = locationCategory;
    if (synonyms == null) {
      throw new NullPointerException("Null synonyms");
    }
    this.synonyms = synonyms;
    // isPopular and sortIndex are primitives, so they need no check; sortIndex is stored as given,
    // with no range limit.
    this.isPopular = isPopular;
    this.sortIndex = sortIndex;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    this.sjmg = sjmg;
    this.sjapi = sjapi;
  }

  @Override
  public String sjApiId() {
    return sjApiId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String producerSpecificId() {
    return producerSpecificId;
  }

  @Override
  public String producerId() {
    return producerId;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String locationCategory() {
    return locationCategory;
  }

  @Override
  public ImmutableList<String> synonyms() {
    return synonyms;
  }

  @Override
  public boolean isPopular() {
    return isPopular;
  }

  @Override
  public int sortIndex() {
    return sortIndex;
  }

  @Override
  public LatLng location() {
    return location;
  }

  @Override
  public SJMG sjmg() {
    return sjmg;
  }

  @Override
  public SJAPI sjapi() {
    return sjapi;
  }

  @Override
  public String toString() {
    return "Station{"
        + "sjApiId=" + sjApiId + ", "
        + "name=" + name + ", "
        + "producerSpecificId=" + producerSpecificId + ", "
        + "producerId=" + producerId + ", "
        + "countryCode=" + countryCode + ", "
        + "locationCategory=" + locationCategory + ", "
        + "synonyms=" + synonyms + ", "
        + "isPopular=" + isPopular + ", "
        + "sortIndex=" + sortIndex + ", "
        + "location=" + location + ", "
        + "sjmg=" + sjmg + ", "
        + "sjapi=" + sjapi
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Station) {
      Station that = (Station) o;
      // A null sjApiId, sjmg or sjapi equals only a null on the other side; otherwise that field's
      // own equals decides, and the chain stops at the first field that differs.
      return (this.sjApiId == null ? that.sjApiId() == null : this.sjApiId.equals(that.sjApiId()))
          && this.name.equals(that.name())
          && this.producerSpecificId.equals(that.producerSpecificId())
          && this.producerId.equals(that.producerId())
          && this.countryCode.equals(that.countryCode())
          && this.locationCategory.equals(that.locationCategory())
          && this.synonyms.equals(that.synonyms())
          && this.isPopular == that.isPopular()
          && this.sortIndex == that.sortIndex()
          && this.location.equals(that.location())
          && (this.sjmg == null ? that.sjmg() == null : this.sjmg.equals(that.sjmg()))
          && (this.sjapi == null ? that.sjapi() == null : this.sjapi.equals(that.sjapi()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null optional field adds 0 to the XOR, which keeps the hash consistent with equals, where
    // two nulls count as equal.
    h$ ^= (sjApiId == null) ? 0 : sjApiId.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= producerSpecificId.hashCode();
    h$ *= 1000003;
    h$ ^= producerId.hashCode();
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= locationCategory.hashCode();
    h$ *= 1000003;
    h$ ^= synonyms.hashCode();
    h$ *= 1000003;
    // 1231 for true and 1237 for false, the same values Boolean.hashCode gives.
    h$ ^= isPopular ? 1231 : 1237;
    h$ *= 1000003;
    // sortIndex enters as its raw int: with sortIndex 3, h$ is XORed with 3 here.
    h$ ^= sortIndex;
    h$ *= 1000003;
    h$ ^= location.hashCode();
    h$ *= 1000003;
    h$ ^= (sjmg == null) ? 0 : sjmg.hashCode();
    h$ *= 1000003;
    h$ ^= (sjapi == null) ? 0 : sjapi.hashCode();
    return h$;
  }
}
