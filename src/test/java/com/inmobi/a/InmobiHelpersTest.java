/*
 * Checks the version and log-level helpers, and compares the Base64 output of a.a with
 * java.util.Base64 for every combination of the three flags.
 */
package com.inmobi.a;

import static org.junit.Assert.assertEquals;

import com.inmobi.a.a.a;
import com.inmobi.a.a.d;
import com.inmobi.a.a.e;

import java.util.Base64;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InmobiHelpersTest {

	@Test
	public void versionAndLogLevel() {
		assertEquals("3.6.1", a_2.a());
		assertEquals(1, a_2.b());

		a_2.a(b.NONE);
		d.a("tag", "silent");
		a_2.a(b.DEBUG);
		d.a("tag", "shown");
		d.b("tag", "internal only");
		d.a(e.INTERNAL);
		d.b("tag", "internal");
		d.a("tag", "with throwable", new RuntimeException());
		// Exactly three lines reach the tag: the first is "shown", and the second carries the
		// caller's file and method name before its message.
		assertEquals(3, ShadowLog.getLogsForTag("tag").size());
		assertEquals("shown", ShadowLog.getLogsForTag("tag").get(0).msg);
		assertEquals("InmobiHelpersTest.java: versionAndLogLevel internal", ShadowLog.getLogsForTag("tag").get(1).msg);
	}

	/**
	 * Builds the expected text: bit 1 drops padding, bit 2 skips wrapping, and otherwise every 76
	 * characters, plus a shorter last line, end with LF, or CRLF under bit 4. Empty input gives
	 * the empty string, with no separator.
	 */
	private static String expected(byte[] input, int flags) {
		Base64.Encoder encoder = (flags & 1) == 0 ? Base64.getEncoder() : Base64.getEncoder().withoutPadding();
		String text = encoder.encodeToString(input);
		if ((flags & 2) != 0) {
			return text;
		}
		StringBuilder wrapped = new StringBuilder();
		for (int i = 0; i < text.length(); i += 76) {
			wrapped.append(text, i, Math.min(text.length(), i + 76)).append((flags & 4) != 0 ? "\r\n" : "\n");
		}
		return wrapped.toString();
	}

	@Test
	public void base64MatchesJavaForEachFlag() throws Exception {
		Random random = new Random(1);
		// Lengths 0 to 3 cover empty input and each remainder; 57 bytes make exactly one
		// 76-character line, 56 and 58 fall either side, 114 makes two full lines, and 200 ends on
		// a partial line.
		for (int length : new int[] { 0, 1, 2, 3, 56, 57, 58, 114, 200 }) {
			byte[] input = new byte[length];
			random.nextBytes(input);
			for (int flags = 0; flags < 8; flags++) {
				assertEquals(length + "/" + flags, expected(input, flags), new String(a.a(input, flags), "US-ASCII"));
			}
		}
	}
}
