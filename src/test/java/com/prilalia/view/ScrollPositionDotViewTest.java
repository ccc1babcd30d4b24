/*
 * Robolectric tests for ScrollPositionDotView, covering how many dots it creates, how exactly one
 * dot stays selected as selection moves and wraps, and how measuring and layout space the dots.
 * JUnit builds a new test instance for each test, so each test starts from a fresh view.
 */
package com.prilalia.view;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollPositionDotViewTest {

	private final ScrollPositionDotView dots = new ScrollPositionDotView(
			RuntimeEnvironment.getApplication(), null);

	/**
	 * Returns the index of the single selected child, or -1 if none is selected; it fails the test
	 * if a second selected child turns up.
	 */
	private int selected() {
		int found = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (dots.getChildAt(i).isSelected()) {
				assertEquals("one dot selected", -1, found);
				found = i;
			}
		}
		return found;
	}

	@Test
	public void selectsAndWrapsAtBothEnds() {
		dots.setDotCount(3);
		assertEquals(3, dots.getChildCount());
		assertEquals(0, selected());
		// Stepping back from the first dot wraps to the last one, and stepping forward from the
		// last wraps to the first.
		dots.selectPre();
		assertEquals(2, selected());
		dots.selectNext();
		assertEquals(0, selected());
		// Indices past either end, such as 3 or -1 with three dots, leave the first dot selected.
		dots.setSelectNum(3);
		assertEquals(0, selected());
		dots.setSelectNum(-1);
		assertEquals(0, selected());
	}

	@Test
	public void newCountRestartsFromFirstDot() {
		dots.setDotCount(3);
		dots.setSelectNum(2);
		// A new count restarts selection at dot 0, so selectNext lands on 1 rather than 3.
		dots.setDotCount(4);
		dots.selectNext();
		assertEquals(1, selected());
	}

	@Test
	public void measuresAndLaysDotsOneStepApart() {
		dots.setDotCount(3);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		dots.measure(unspecified, unspecified);
		int width = dots.getChildAt(0).getMeasuredWidth();
		assertTrue(width > 0);
		// The test expects each dot to take its width plus 10 pixels, so three dots of width w
		// need 3 × (w + 10).
		assertEquals(3 * (width + 10), dots.getMeasuredWidth());
		dots.layout(0, 0, dots.getMeasuredWidth(), dots.getMeasuredHeight());
		// The third dot starts after two such steps, at 2 × (w + 10), and ends one dot width
		// later.
		assertEquals(2 * (width + 10), dots.getChildAt(2).getLeft());
		assertEquals(2 * (width + 10) + width, dots.getChildAt(2).getRight());
	}
}
