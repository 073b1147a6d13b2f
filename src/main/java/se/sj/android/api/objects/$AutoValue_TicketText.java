/*
 * Holds up to nine optional ticket text strings and gives them value semantics: equality, hashing
 * and the printed form all walk the nine slots in the same fixed order, from one to nine, with
 * null allowed in every slot.
 */
package se.sj.android.api.objects;

abstract class $AutoValue_TicketText extends TicketText {
  private final String ticketTextOne;
  private final String ticketTextTwo;
  private final String ticketTextThree;
  private final String ticketTextFour;
  private final String ticketTextFive;
  private final String ticketTextSix;
  private final String ticketTextSeven;
  private final String ticketTextEight;
  private final String ticketTextNine;

  /**
   * No argument is checked, so any slot may stay null, and each accessor hands back exactly the
   * reference passed in here.
   */
  $AutoValue_TicketText(
      String ticketTextOne,
      String ticketTextTwo,
      String ticketTextThree,
      String ticketTextFour,
      String ticketTextFive,
      String ticketTextSix,
      String ticketTextSeven,
      String ticketTextEight,
      String ticketTextNine) {
    this.ticketTextOne = ticketTextOne;
    this.ticketTextTwo = ticketTextTwo;
    this.ticketTextThree = ticketTextThree;
    this.ticketTextFour = ticketTextFour;
    this.ticketTextFive = ticketTextFive;
    this.ticketTextSix = ticketTextSix;
    this.ticketTextSeven = ticketTextSeven;
    this.ticketTextEight = ticketTextEight;
    this.ticketTextNine = ticketTextNine;
  }

  @Override
  public String ticketTextOne() {
    return ticketTextOne;
  }

  @Override
  public String ticketTextTwo() {
    return ticketTextTwo;
  }

  @Override
  public String ticketTextThree() {
    return ticketTextThree;
  }

  @Override
  public String ticketTextFour() {
    return ticketTextFour;
  }

  @Override
  public String ticketTextFive() {
    return ticketTextFive;
  }

  @Override
  public String ticketTextSix() {
    return ticketTextSix;
  }

  @Override
  public String ticketTextSeven() {
    return ticketTextSeven;
  }

  @Override
  public String ticketTextEight() {
    return ticketTextEight;
  }

  @Override
  public String ticketTextNine() {
    return ticketTextNine;
  }

  @Override
  public String toString() {
    // A null slot prints as the word null, so in this output an absent text looks the same as a
    // text that literally reads null.
    return "TicketText{"
        + "ticketTextOne=" + ticketTextOne + ", "
        + "ticketTextTwo=" + ticketTextTwo + ", "
        + "ticketTextThree=" + ticketTextThree + ", "
        + "ticketTextFour=" + ticketTextFour + ", "
        + "ticketTextFive=" + ticketTextFive + ", "
        + "ticketTextSix=" + ticketTextSix + ", "
        + "ticketTextSeven=" + ticketTextSeven + ", "
        + "ticketTextEight=" + ticketTextEight + ", "
        + "ticketTextNine=" + ticketTextNine
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any TicketText, not only this class, and reads the other side through its accessors.
    if (o instanceof TicketText) {
      TicketText that = (TicketText) o;
      // A slot matches when both sides are null or both strings are equal; the chain stops at the
      // first slot that differs.
      return (this.ticketTextOne == null ? that.ticketTextOne() == null : this.ticketTextOne.equals(that.ticketTextOne()))
          && (this.ticketTextTwo == null ? that.ticketTextTwo() == null : this.ticketTextTwo.equals(that.ticketTextTwo()))
          && (this.ticketTextThree == null ? that.ticketTextThree() == null : this.ticketTextThree.equals(that.ticketTextThree()))
          && (this.ticketTextFour == null ? that.ticketTextFour() == null : this.ticketTextFour.equals(that.ticketTextFour()))
          && (this.ticketTextFive == null ? that.ticketTextFive() == null : this.ticketTextFive.equals(that.ticketTextFive()))
          && (this.ticketTextSix == null ? that.ticketTextSix() == null : this.ticketTextSix.equals(that.ticketTextSix()))
          && (this.ticketTextSeven == null ? that.ticketTextSeven() == null : this.ticketTextSeven.equals(that.ticketTextSeven()))
          && (this.ticketTextEight == null ? that.ticketTextEight() == null : this.ticketTextEight.equals(that.ticketTextEight()))
          && (this.ticketTextNine == null ? that.ticketTextNine() == null : this.ticketTextNine.equals(that.ticketTextNine()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null slot contributes 0, so with every slot null each step only multiplies, and the result
    // is 1000003 to the ninth power wrapped to 32 bits; equal objects hash alike because the null
    // rule matches the one in equals.
    int h$ = 1;
    h$ *= 1000003;
    // Multiplying before every XOR ties each text to its slot, so moving the same string from slot
    // one to slot two gives a different hash.
    h$ ^= (ticketTextOne == null) ? 0 : ticketTextOne.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextTwo == null) ? 0 : ticketTextTwo.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextThree == null) ? 0 : ticketTextThree.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextFour == null) ? 0 : ticketTextFour.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextFive == null) ? 0 : ticketTextFive.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextSix == null) ? 0 : ticketTextSix.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextSeven == null) ? 0 : ticketTextSeven.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextEight == null) ? 0 : ticketTextEight.hashCode();
    h$ *= 1000003;
    h$ ^= (ticketTextNine == null) ? 0 : ticketTextNine.hashCode();
    return h$;
  }
}
