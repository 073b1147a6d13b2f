/*
 * Immutable holder for an InfoBanner's list of onboard service messages. The list must not be null
 * but may be empty.
 */
package se.sj.android.intravelmode.models;

import com.melsanor.apputils.common.collect.ImmutableList;

final class AutoValue_InfoBanner extends InfoBanner {
  private final ImmutableList<InfoMessage> onboardServices;

  AutoValue_InfoBanner(
      ImmutableList<InfoMessage> onboardServices) {
    if (onboardServices == null) {
      throw new NullPointerException("Null onboardServices");
    }
    this.onboardServices = onboardServices;
  }

  @Override
  public ImmutableList<InfoMessage> onboardServices() {
    return onboardServices;
  }

  @Override
  public String toString() {
    return "InfoBanner{"
        + "onboardServices=" + onboardServices
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InfoBanner with an equal list counts as equal, because the list is the only state
    // compared.
    if (o instanceof InfoBanner) {
      InfoBanner that = (InfoBanner) o;
      return (this.onboardServices.equals(that.onboardServices()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The list hash is mixed in with the same multiply-then-XOR step that the holders with more
    // fields repeat once per field.
    h$ *= 1000003;
    h$ ^= onboardServices.hashCode();
    return h$;
  }
}
