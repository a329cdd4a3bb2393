/*
 * Records the expected results of ContactsUtil's contact comparison, blank checks and name
 * merging, each on contacts built by the local helper. The assertions pin down how isSameContact
 * treats names, deletion flags, phones and padded numbers, and which side integrateName keeps.
 */
package com.mivetra.contact.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.PhoneUidPo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ContactsUtilTest {

	/**
	 * Every contact gets id "c1". Given numbers go in order into one "mobile" entry; with none,
	 * phones stays null, which the phone-less cases rely on.
	 */
	private static ContactPo contact(String name, String lastName, String firstName, String... numbers) {
		ContactPo po = new ContactPo();
		po.setContactId("c1");
		po.setName(name);
		po.setLastName(lastName);
		po.setFirstName(firstName);
		if (numbers.length > 0) {
			PhoneUidPo[] phones = new PhoneUidPo[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				phones[i] = new PhoneUidPo();
				phones[i].setNumber(numbers[i]);
			}
			List<Map<String, List<PhoneUidPo>>> list = Collections.singletonList(
					Collections.singletonMap("mobile", Arrays.asList(phones)));
			po.setPhones(list);
		}
		return po;
	}

	@Test
	public void sameContactNeedsSameNameStateAndNumber() {
		ContactPo a = contact("ZhangSan", "Zhang", "San", "111", " 138 ");
		// the full name on one side matches the parts on the other, and numbers are trimmed
		assertFalse(ContactsUtil.isSameContact(a, contact(null, "Zhang", "San", "138")));
		assertTrue(ContactsUtil.isSameContact(a, contact("ZhangSan", null, null, "139")));
		// A different name that shares only number 138, padded on the first side, is expected to
		// match.
		assertTrue(ContactsUtil.isSameContact(a, contact("LiSi", null, null, "138")));
		ContactPo deleted = contact("ZhangSan", "Zhang", "San", "138");
		deleted.setIsDeleted(1);
		assertTrue(ContactsUtil.isSameContact(a, deleted));
		// same names without phones match, unless only the second has phones
		assertFalse(ContactsUtil.isSameContact(contact("Li", null, null), contact("Li", null, null)));
		assertTrue(ContactsUtil.isSameContact(contact("Li", null, null), contact("Li", null, null, "1")));
		assertTrue(ContactsUtil.isSameContact(contact(" ", null, null), contact("", null, null)));
	}

	@Test
	public void nullChecksLookAtIdAndNames() {
		assertFalse(ContactsUtil.isNull(contact(null, null, "San")));
		// All three names blank or null make the contact null, even with id "c1".
		assertTrue(ContactsUtil.isNull(contact(" ", "", null)));
		ContactPo noId = contact("Li", null, null);
		noId.setContactId(" ");
		assertTrue(ContactsUtil.isNull(noId));
		assertFalse(ContactsUtil.isNameNull(contact(null, "Zhang", null)));
		assertTrue(ContactsUtil.isNameNull(contact(" ", null, "")));
	}

	@Test
	public void integrateNamePrefersConsistentSide() {
		// The second contact's trimmed name "LiSi" equals its last name plus its first name, and
		// the result takes its name and parts.
		ContactPo po = ContactsUtil.integrateName(contact("Nick", "Zhang", "San"), contact(" LiSi ", "Li", "Si"));
		assertEquals("LiSi", po.getName());
		assertEquals("Li", po.getLastName());
		// Here "Other" is not "Li" plus "Si", so Nick and Zhang are kept.
		po = ContactsUtil.integrateName(contact("Nick", "Zhang", "San"), contact("Other", "Li", "Si"));
		assertEquals("Nick", po.getName());
		assertEquals("Zhang", po.getLastName());
		po = ContactsUtil.integrateName(contact(null, "Zhang", null), contact("Other", "Li", "Si"));
		assertEquals("Other", po.getName());
		assertEquals("Li", po.getLastName());
		// a blank first side keeps the second side's name
		po = ContactsUtil.integrateName(contact(" ", null, ""), contact("LiSi", null, null));
		assertEquals("LiSi", po.getName());
	}
}
