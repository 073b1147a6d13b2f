/*
 * Holds a remark made of a required code and description plus an optional metaData list, compared
 * and hashed by value. Because metaData may be null, equals and hashCode test it for null, while
 * the two strings are used directly.
 */
package se.sj.android.api.objects;

import java.util.List;

abstract class $$AutoValue_StationRemark extends StationRemark {
  private final String code;
  private final String description;
  private final List<String> metaData;

  $$AutoValue_StationRemark(
      String code,
      String description,
      List<String> metaData) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    // metaData is stored without a check; a null list and an empty list are different values here,
    // since equals treats null as equal only to null.
    this.metaData = metaData;
  }

  @Override
  public String code() {
    return code;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public List<String> metaData() {
    return metaData;
  }

  @Override
  public String toString() {
    return "StationRemark{"
        + "code=" + code + ", "
        + "description=" + description + ", "
        + "metaData=" + metaData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StationRemark) {
      StationRemark that = (StationRemark) o;
      return this.code.equals(that.code())
          && this.description.equals(that.description())
          && (this.metaData == null ? that.metaData() == null : this.metaData.equals(that.metaData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    // A null metaData adds 0 after the final multiply; an empty list adds its List hash instead,
    // which is 1, so the two cases hash differently.
    h$ ^= (metaData == null) ? 0 : metaData.hashCode();
    return h$;
  }
}
