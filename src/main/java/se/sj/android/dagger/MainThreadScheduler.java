/*
 * Runtime-retained injection qualifier that separates one binding from others of the same type.
 */
package se.sj.android.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface MainThreadScheduler {

}
