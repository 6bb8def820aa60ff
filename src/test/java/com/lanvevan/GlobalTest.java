/*
 * Checks how Global.timeAgo turns a Unix time in seconds into a phrase, and how Global.timeOffset,
 * in milliseconds, moves the clock it counts from.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class GlobalTest {

	@After
	public void clearOffset() {
		// timeOffset is static, so it is reset here to keep later tests on the local clock.
		Global.timeOffset = 0;
	}

	@Test
	public void timeAgoCountsFromTheServersClock() {
		long now = System.currentTimeMillis() / 1000;
		assertEquals("just now", Global.timeAgo(now + 30));
		assertEquals("just now", Global.timeAgo(now - 50));
		assertEquals("1 minute ago", Global.timeAgo(now - 90));
		assertEquals("59 minutes ago", Global.timeAgo(now - 3599 + 5));
		assertEquals("2 hours ago", Global.timeAgo(now - 7300));
		assertEquals("yesterday", Global.timeAgo(now - 90000));
		assertEquals("3 days ago", Global.timeAgo(now - 3 * 86400 - 10));
		// An offset of one hour makes the present read as an hour old.
		Global.timeOffset = 3600 * 1000;
		assertEquals("1 hour ago", Global.timeAgo(now));
	}
}
