/*
 * A raw-type Comparator that orders Machine objects by their category's display title, then by
 * their own title, both with case-sensitive String.compareTo.
 */
package com.tortavel.android.deepware.brainwaves.core;

import java.util.Comparator;

public class MachineComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByCategoryThenName((Machine) arg0, (Machine) arg1);
	}

	public int compareByCategoryThenName(Machine arg0, Machine arg1) {
		int result = arg0.getCategory().getDisplayTitle().compareTo(
				arg1.getCategory().getDisplayTitle());
		if (result == 0) {
			return arg0.getTitle().compareTo(arg1.getTitle());
		}
		return result;
	}
}
