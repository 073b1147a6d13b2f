package se.sj.android.api.objects;

import java.util.List;

abstract class $AutoValue_PropositionContent extends PropositionContent {
  private final String title;
  private final String description;
  private final List<PropositionDetail> details;
  private final String infoUrl;
  private final String targetUrl;

  $AutoValue_PropositionContent(
      String title,
      String description,
      List<PropositionDetail> details,
      String infoUrl,
      String targetUrl) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (details == null) {
      throw new NullPointerException("Null details");
    }
    this.details = details;
    if (infoUrl == null) {
      throw new NullPointerException("Null infoUrl");
    }
    this.infoUrl = infoUrl;
    if (targetUrl == null) {
      throw new NullPointerException("Null targetUrl");
    }
    this.targetUrl = targetUrl;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public List<PropositionDetail> details() {
    return details;
  }

  @Override
  public String infoUrl() {
    return infoUrl;
  }

  @Override
  public String targetUrl() {
    return targetUrl;
  }

  @Override
  public String toString() {
    return "PropositionContent{"
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "details=" + details + ", "
        + "infoUrl=" + infoUrl + ", "
        + "targetUrl=" + targetUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropositionContent) {
      PropositionContent that = (PropositionContent) o;
      return this.title.equals(that.title())
          && this.description.equals(that.description())
          && this.details.equals(that.details())
          && this.infoUrl.equals(that.infoUrl())
          && this.targetUrl.equals(that.targetUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= details.hashCode();
    h$ *= 1000003;
    h$ ^= infoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= targetUrl.hashCode();
    return h$;
  }
}
