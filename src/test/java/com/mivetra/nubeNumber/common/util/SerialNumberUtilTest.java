/*
 * Records which strings SerialNumberUtil.isValidate accepts and which it rejects. It also checks
 * that main reports case 9 as success and prints no failure.
 */
package com.mivetra.nubeNumber.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivetra.contact.common.util.PoConvertUtilTest;

import org.junit.Test;

public class SerialNumberUtilTest {

	@Test
	public void acceptsLiteralsAndWellFormedNumbers() {
		assertTrue(SerialNumberUtil.isValidate("mobileNum"));
		assertTrue(SerialNumberUtil.isValidate("pcNum"));
		assertTrue(SerialNumberUtil.isValidate("ABcdeABCDE12345"));
	}

	@Test
	public void rejectsMalformedNumbers() {
		// Covers null, empty, 6 and 16 characters, and 15-character strings containing a '*', a
		// leading "ab" or a trailing "abc".
		for (String bad : new String[] { null, "", "122455", "0123456789123456", "012345678912*45",
				"ab2345678912345", "012345678912abc" }) {
			assertFalse(bad, SerialNumberUtil.isValidate(bad));
		}
	}

	@Test
	public void mainReportsEveryCaseAsSuccess() {
		String out = PoConvertUtilTest.captureOut(() -> SerialNumberUtil.main(new String[0]));
		assertTrue(out, out.contains("9.success"));
		assertFalse(out, out.contains("failed"));
	}
}
