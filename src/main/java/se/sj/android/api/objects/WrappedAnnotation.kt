package se.sj.android.api.objects

import se.sj.android.api.annotations.Wrapped

/**
 * Hand-built Wrapped instance used as a qualifier key in Moshi adapter lookups.
 */
public class WrappedAnnotation : Wrapped {
  override fun annotationType(): Class<out Annotation> = Wrapped::class.java

  /**
   * Every Wrapped instance is equal and hashes to 0, because the annotation has no members and
   * lookups must match any instance.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Wrapped) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 0

  override fun toString(): String = "@se.sj.android.api.annotations.Wrapped()"
}
