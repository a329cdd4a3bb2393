/*
 * Checks that PoConvertUtil_bak turns a sparse protobuf contact into ContactPo and back. It also
 * checks that its main method prints the converted address map first, using
 * PoConvertUtilTest.captureOut.
 */
package com.mivetra.contact.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;

import java.util.Arrays;

import org.junit.Test;

public class PoConvertUtil_bakTest {

	@Test
	public void convertsTheMainContactBothWays() {
		// Of the groups "ww" and "", only "ww" is expected after conversion, so empty names are
		// dropped, while the address label and both values survive.
		ContactSvc.ContactPo cp = ContactSvc.ContactPo.newBuilder().setBirthday("aa00").setCreateTime(0L)
				.addGroups("ww").addGroups("").addAddresses(ContactSvc.MessagePo.newBuilder().setLabel("alabel")
						.addValues("ww").addValues("ee"))
				.build();
		ContactPo common = PoConvertUtil_bak.convertProtoPoToCommonPo(cp);
		assertEquals("aa00", common.getBirthday());
		assertEquals(Arrays.asList("ww"), common.getGroups());
		assertEquals(Arrays.asList("ww", "ee"), common.getAddresses().get(0).get("alabel"));
		// Converting back keeps the single group, the address label and both values.
		ContactSvc.ContactPo back = PoConvertUtil_bak.convertCommonPoToProtoPo(common);
		assertEquals("aa00", back.getBirthday());
		assertEquals(Arrays.asList("ww"), back.getGroupsList());
		assertEquals("alabel", back.getAddresses(0).getLabel());
		assertEquals(Arrays.asList("ww", "ee"), back.getAddresses(0).getValuesList());
	}

	@Test
	public void mainPrintsTheConvertedAddress() {
		String out = PoConvertUtilTest.captureOut(() -> PoConvertUtil_bak.main(new String[0]));
		assertTrue(out, out.startsWith("{alabel=[ww, ee]}"));
	}
}
