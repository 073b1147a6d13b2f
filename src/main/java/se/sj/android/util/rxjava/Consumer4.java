/*
 * Four-argument callback that may throw any exception.
 */
package se.sj.android.util.rxjava;

public interface Consumer4<T1, T2, T3, T4>
{
	void accept(T1 p1, T2 p2, T3 p3, T4 p4) throws Exception;
}
