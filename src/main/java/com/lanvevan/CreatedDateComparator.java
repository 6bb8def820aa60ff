/*
 * Orders HashMap rows newest first by reading "created_date" as a long number; FriendRequestTask
 * uses it to sort recentChats.
 */
package com.lanvevan;

import java.util.Comparator;
import java.util.HashMap;

public class CreatedDateComparator implements Comparator {
	final Addfriend screen;

	public CreatedDateComparator(Addfriend screen) {
		this.screen = screen;
	}

	public int compareByDate(HashMap a, HashMap b) {
		int result = 0;
		try {
			long aDate = Long.parseLong((String) a.get("created_date"));
			long bDate = Long.parseLong((String) b.get("created_date"));
			// The larger value sorts first: 200 against 100 gives -1.
			if (aDate > bDate) {
				result = -1;
			} else if (aDate == bDate) {
				result = 0;
			} else {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByDate((HashMap) lhs, (HashMap) rhs);
	}
}
