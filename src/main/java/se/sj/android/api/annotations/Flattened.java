/*
 * Moshi qualifier, kept at runtime so Moshi can read it when picking a JsonAdapter.
 */
package se.sj.android.api.annotations;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Flattened {
}
