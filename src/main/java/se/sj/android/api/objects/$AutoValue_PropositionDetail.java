package se.sj.android.api.objects;

import java.util.List;

abstract class $AutoValue_PropositionDetail extends PropositionDetail {
  private final List<String> paragraphs;

  $AutoValue_PropositionDetail(
      List<String> paragraphs) {
    if (paragraphs == null) {
      throw new NullPointerException("Null paragraphs");
    }
    this.paragraphs = paragraphs;
  }

  @Override
  public List<String> paragraphs() {
    return paragraphs;
  }

  @Override
  public String toString() {
    return "PropositionDetail{"
        + "paragraphs=" + paragraphs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropositionDetail) {
      PropositionDetail that = (PropositionDetail) o;
      return this.paragraphs.equals(that.paragraphs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= paragraphs.hashCode();
    return h$;
  }
}
