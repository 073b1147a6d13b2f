package se.sj.android.api.objects;

import java.lang.annotation.Annotation;

import se.sj.android.api.annotations.Wrapped;

/**
 * Hand-built Wrapped instance used as a qualifier key in Moshi adapter lookups.
 * (Java, because a Kotlin class cannot implement an annotation type.)
 */
public class WrappedAnnotation implements Wrapped {
  @Override
  public Class<? extends Annotation> annotationType() {
    return Wrapped.class;
  }

  /**
   * Every Wrapped instance is equal and hashes to 0, because the annotation has no members and
   * lookups must match any instance.
   */
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Wrapped)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    return "@se.sj.android.api.annotations.Wrapped()";
  }
}
