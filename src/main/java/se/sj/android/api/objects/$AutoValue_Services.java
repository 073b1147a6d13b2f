/*
 * Holds one list of Service entries as a value whose equality, hash and printed form depend only
 * on that list; the constructor refuses null, so every later method can use the field directly.
 */
package se.sj.android.api.objects;

import java.util.List;

abstract class $AutoValue_Services extends Services {
  private final List<Service> services;

  $AutoValue_Services(
      List<Service> services) {
    if (services == null) {
      throw new NullPointerException("Null services");
    }
    this.services = services;
  }

  @Override
  public List<Service> services() {
    return services;
  }

  @Override
  public String toString() {
    return "Services{"
        + "services=" + services
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Services) {
      Services that = (Services) o;
      return this.services.equals(that.services());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Seed 1, multiply by 1000003, then XOR the list hash; for an empty list, whose hash is 1,
    // this gives 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= services.hashCode();
    return h$;
  }
}
