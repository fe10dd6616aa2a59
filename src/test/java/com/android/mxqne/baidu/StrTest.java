/*
 * Checks Str, which turns text into int pixel arrays; GetW and GetH report the size of the last
 * drawing.
 */
package com.android.mxqne.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The text that the engine asks Str to draw. */
@RunWith(RobolectricTestRunner.class)
public class StrTest {
	final Str str = new Str();

	static int drawn(int[] pixels) {
		int count = 0;
		for (int pixel : pixels) {
			count += pixel != 0 ? 1 : 0;
		}
		return count;
	}

	@Test
	public void drawsTextForEngine() {
		int[] text = str.DrawStr(20, "Hello", 0, 0);
		assertEquals(str.GetW() * str.GetH(), text.length);
		assertTrue(drawn(text) > 0);
		assertEquals(32 * 32, str.DrawChar(32, 32, 20, 0xFFFFFFFF, "W").length);
		assertEquals(32, str.GetW());
		assertTrue(str.GetFontW(20, "Wi") > str.GetFontW(20, "i"));
	}

	@Test
	public void drawStrSizeRules() {
		// Width and height 0 fit the text, 100 wide for "Hello" at size 20; width 50 wraps it
		// taller; both given fix the size.
		str.DrawStr(20, "Hello", 0, 0);
		assertEquals(100, str.GetW());
		int line = str.GetH();
		assertTrue(line > 0);
		str.DrawStr(20, "Hello Hello Hello", 50, 0);
		assertEquals(50, str.GetW());
		assertTrue(str.GetH() > line);
		str.DrawStr(20, "Hello", 60, 30);
		assertEquals(60, str.GetW());
		assertEquals(30, str.GetH());
	}

	@Test
	public void drawCharSwapsRedAndBlue() {
		int[] pixels = str.DrawChar(32, 32, 24, 0xFFFF0000, "W");
		assertTrue(drawn(pixels) > 0);
		for (int pixel : pixels) {
			// The colour is opaque red in ARGB, yet drawn pixels must have a zero red byte and a
			// non-zero low byte, so red and blue come out swapped.
			assertTrue(pixel == 0 || ((pixel >> 16 & 0xFF) == 0 && (pixel & 0xFF) > 0));
		}
	}
}
