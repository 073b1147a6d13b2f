/*
 * Moshi qualifier, kept at runtime so adapter lookup can match it reflectively.
 */
package se.sj.android.api.annotations;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NullIfEmpty {
}
