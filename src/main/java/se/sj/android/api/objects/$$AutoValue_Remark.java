/*
 * Immutable value holder for a remark with seven properties, plus a builder that produces it. The
 * constructor and the builder's setters both reject null for tags, header and attachments, while
 * richTextMain and the three dates may be null; equals, hashCode and toString treat the nullable
 * ones separately. build() checks the required properties and passes all values to the
 * AutoValue_Remark constructor.
 */
package se.sj.android.api.objects;

import java.time.ZonedDateTime;
import java.util.List;

abstract class $$AutoValue_Remark extends Remark {
  private final String richTextMain;

  private final ZonedDateTime fromDate;

  private final List<String> tags;

  private final String header;

  private final ZonedDateTime toDate;

  private final ZonedDateTime editedDate;

  private final List<Attachment> attachments;

  /**
   * The required checks run in the order tags, header, attachments, so the exception names the
   * first null among them; the lists are stored as given.
   */
  $$AutoValue_Remark(
      String richTextMain,
      ZonedDateTime fromDate,
      List<String> tags,
      String header,
      ZonedDateTime toDate,
      ZonedDateTime editedDate,
      List<Attachment> attachments) {
    this.richTextMain = richTextMain;
    this.fromDate = fromDate;
    if (tags == null) {
      throw new NullPointerException("Null tags");
    }
    this.tags = tags;
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    // toDate and editedDate, like fromDate, are stored without checks.
    this.toDate = toDate;
    this.editedDate = editedDate;
    if (attachments == null) {
      throw new NullPointerException("Null attachments");
    }
    this.attachments = attachments;
  }

  @Override
  public String richTextMain() {
    return richTextMain;
  }

  @Override
  public ZonedDateTime fromDate() {
    return fromDate;
  }

  @Override
  public List<String> tags() {
    return tags;
  }

  @Override
  public String header() {
    return header;
  }

  @Override
  public ZonedDateTime toDate() {
    return toDate;
  }

  @Override
  public ZonedDateTime editedDate() {
    return editedDate;
  }

  @Override
  public List<Attachment> attachments() {
    return attachments;
  }

  @Override
  public String toString() {
    return "Remark{"
         + "richTextMain=" + richTextMain + ", "
         + "fromDate=" + fromDate + ", "
         + "tags=" + tags + ", "
         + "header=" + header + ", "
         + "toDate=" + toDate + ", "
         + "editedDate=" + editedDate + ", "
         + "attachments=" + attachments
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Remark is equal when its accessors return equal values, whatever its concrete class, and
    // a nullable field matches when both sides are null.
    if (o instanceof Remark) {
      Remark that = (Remark) o;
      return (this.richTextMain == null ? that.richTextMain() == null : this.richTextMain.equals(that.richTextMain()))
          && (this.fromDate == null ? that.fromDate() == null : this.fromDate.equals(that.fromDate()))
          && this.tags.equals(that.tags())
          && this.header.equals(that.header())
          && (this.toDate == null ? that.toDate() == null : this.toDate.equals(that.toDate()))
          && (this.editedDate == null ? that.editedDate() == null : this.editedDate.equals(that.editedDate()))
          && this.attachments.equals(that.attachments());
    }
    return false;
  }

  /**
   * Uses the same fields as equals: the running value is multiplied by 1000003 and then XORed with
   * each field's hash, with 0 used for a null richTextMain or date, so equal remarks hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (richTextMain == null) ? 0 : richTextMain.hashCode();
    h$ *= 1000003;
    h$ ^= (fromDate == null) ? 0 : fromDate.hashCode();
    h$ *= 1000003;
    h$ ^= tags.hashCode();
    h$ *= 1000003;
    h$ ^= header.hashCode();
    h$ *= 1000003;
    h$ ^= (toDate == null) ? 0 : toDate.hashCode();
    h$ *= 1000003;
    h$ ^= (editedDate == null) ? 0 : editedDate.hashCode();
    h$ *= 1000003;
    h$ ^= attachments.hashCode();
    return h$;
  }

  /**
   * Holds values until build(), and unset properties stay null, so the nullable ones default to
   * null. Setters return the builder for chaining, and build() does not reset it, so one builder
   * can produce several equal remarks.
   */
  static class Builder extends Remark.Builder {
    private String richTextMain;
    private ZonedDateTime fromDate;
    private List<String> tags;
    private String header;
    private ZonedDateTime toDate;
    private ZonedDateTime editedDate;
    private List<Attachment> attachments;
    Builder() {
    }
    @Override
    public Remark.Builder richTextMain(String richTextMain) {
      this.richTextMain = richTextMain;
      return this;
    }
    @Override
    public Remark.Builder fromDate(ZonedDateTime fromDate) {
      this.fromDate = fromDate;
      return this;
    }
    @Override
    public Remark.Builder tags(List<String> tags) {
      // Required setters throw at once on null, so a null never reaches build() through them.
      if (tags == null) {
        throw new NullPointerException("Null tags");
      }
      this.tags = tags;
      return this;
    }
    @Override
    public Remark.Builder header(String header) {
      if (header == null) {
        throw new NullPointerException("Null header");
      }
      this.header = header;
      return this;
    }
    @Override
    public Remark.Builder toDate(ZonedDateTime toDate) {
      this.toDate = toDate;
      return this;
    }
    @Override
    public Remark.Builder editedDate(ZonedDateTime editedDate) {
      this.editedDate = editedDate;
      return this;
    }
    @Override
    public Remark.Builder attachments(List<Attachment> attachments) {
      if (attachments == null) {
        throw new NullPointerException("Null attachments");
      }
      this.attachments = attachments;
      return this;
    }
    /**
     * Collects the names of every unset required property before failing, so one exception lists
     * them all. For example, with only header set the message is "Missing required properties:
     * tags attachments".
     */
    @Override
    public Remark build() {
      String missing = "";
      if (this.tags == null) {
        missing += " tags";
      }
      if (this.header == null) {
        missing += " header";
      }
      if (this.attachments == null) {
        missing += " attachments";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments follow the constructor's parameter order; swapping values of the same type,
      // such as fromDate and toDate, would still compile but would mix them up.
      return new AutoValue_Remark(
          this.richTextMain,
          this.fromDate,
          this.tags,
          this.header,
          this.toDate,
          this.editedDate,
          this.attachments);
    }
  }

}
