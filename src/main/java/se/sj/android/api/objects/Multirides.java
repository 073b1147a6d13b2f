/*
 * Groups Multiride entries into three public lists, current, upcoming and expired. It makes the
 * group iterable by passing the lists to UnifiedIterator in that order.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.util.UnifiedIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Multirides extends AbsObject implements Iterable<Multiride> {

	public List<Multiride> current = new ArrayList<>();
	public List<Multiride> upcoming = new ArrayList<>();
	public List<Multiride> expired = new ArrayList<>();

	@Override
	public Iterator<Multiride> iterator() {
		return new UnifiedIterator<>(current, upcoming, expired);
	}
}
