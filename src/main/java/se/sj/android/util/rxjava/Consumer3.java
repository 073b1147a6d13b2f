/*
 * Callback taking three values that, like RxJava consumers, may throw any exception.
 */
package se.sj.android.util.rxjava;

public interface Consumer3<T1, T2, T3> {

	void accept(T1 p1, T2 p2, T3 p3) throws Exception;
}
