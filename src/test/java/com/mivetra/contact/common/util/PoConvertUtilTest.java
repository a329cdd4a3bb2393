/*
 * Tests PoConvertUtil between protobuf ContactSvc messages and the plain ContactPo and GroupPo. It
 * covers a full round trip, label map splitting, type dispatch in getPOJO, the deleted filter and
 * what main prints. It also runs ConvertTest through JUnit, and other test classes reuse its
 * captureOut helper to read what a main method prints.
 */
package com.mivetra.contact.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.GroupPo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;

public class PoConvertUtilTest {

    /**
     * Sets every scalar field and one item in every repeated field, so the round trip fails if any
     * field is lost. The single "home" message with values a and b fills addresses,
     * extendProperties, ims and urls alike.
     */
    static ContactSvc.ContactPo proto(String id, int isDeleted) {
        ContactSvc.MessagePo msg = ContactSvc.MessagePo.newBuilder().setLabel("home").addValues("a").addValues("b").build();
        return ContactSvc.ContactPo.newBuilder().setContactId(id).setIsDeleted(isDeleted).setName("ZhangSan")
                .setFirstName("San").setLastName("Zhang").setNickName("zs").setBirthday("2000-01-01").setCompany("co")
                .setDescription("d").setPosition("p").setClientLineNumber(3).setCreateTime(4).setTimestamp(5)
                .addAddresses(msg).addExtendProperties(msg).addIms(msg).addUrls(msg).addGroups("g1").addNubeNumber("n1")
                .addEmails(ContactSvc.MailInfoPo.newBuilder().setLabel("work").addMailUid(
                        ContactSvc.MailUidPo.newBuilder().setContactUserId("u1").setEmail("a@b.c")))
                .addPhones(ContactSvc.PhonesInfoPo.newBuilder().setLabel("mobile").addPhoneUid(
                        ContactSvc.PhoneUidPo.newBuilder().setContactUserId("u1").setNumber("138").setTrueNumber("+86138")
                                .setIsMutualTrust(1)))
                .build();
    }

    /**
     * Redirects System.out to a buffer only while run executes. The finally block restores the old
     * stream even when run throws, so later tests still print normally. The buffer is decoded with
     * the platform default charset.
     */
    public static String captureOut(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void protoToCommonAndBack() {
        ContactSvc.ContactPo cp = proto("c1", 0);
        ContactPo common = PoConvertUtil.convertProtoPoToCommonPo(cp);
        assertEquals(Arrays.asList("a", "b"), common.getAddresses().get(0).get("home"));
        assertEquals("a@b.c", common.getEmails().get(0).get("work").get(0).getEmail());
        assertEquals("+86138", common.getPhones().get(0).get("mobile").get(0).getTrueNumber());
        assertEquals(Arrays.asList("n1"), common.getNubeNumber());
        // Equality with the source message shows that both directions keep every field set in
        // proto.
        assertEquals(cp, PoConvertUtil.convertCommonPoToProtoPo(common));
    }

    @Test
    public void getMsgPoListGivesEachLabelItsOwnValues() {
        // LinkedHashMap keeps insertion order, which the index checks rely on. The two labels in
        // one map must become two messages.
        Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        map.put("a", Arrays.asList("1"));
        map.put("b", Arrays.asList("2"));
        List<ContactSvc.MessagePo> list = PoConvertUtil.getMsgPoList(Collections.singletonList(map));
        assertEquals(2, list.size());
        assertEquals("a", list.get(0).getLabel());
        assertEquals(Arrays.asList("1"), list.get(0).getValuesList());
        assertEquals("b", list.get(1).getLabel());
        assertEquals(Arrays.asList("2"), list.get(1).getValuesList());
    }

    @Test
    public void getPojoConvertsContactsAndGroups() {
        assertEquals("ZhangSan", PoConvertUtil.getPOJO(ContactPo.class, proto("c1", 0)).getName());
        ContactSvc.GroupPo group = ContactSvc.GroupPo.newBuilder().setGroupid("g1").setName("friends").build();
        assertEquals("g1", PoConvertUtil.getPOJO(GroupPo.class, group).getGroupId());
        // A plain String source gives null instead of a GroupPo.
        assertNull(PoConvertUtil.getPOJO(GroupPo.class, "g1"));
    }

    @Test
    public void filtersDeletedUnlessAsked() {
        List<ContactSvc.ContactPo> contacts = Arrays.asList(proto("c1", 0), proto("c2", 1));
        // With the flag false, the contact whose isDeleted is 1 is dropped, so 2 go in and 1 comes
        // out. True keeps both.
        assertEquals(1, PoConvertUtil.convertProtosContactToCommons(contacts, false).size());
        assertEquals(2, PoConvertUtil.convertProtosContactToCommons(contacts, true).size());
        List<ContactSvc.GroupPo> groups = Arrays.asList(ContactSvc.GroupPo.newBuilder().setGroupid("g1").build(),
                ContactSvc.GroupPo.newBuilder().setGroupid("g2").setIsdeleted(1).build());
        List<GroupPo> kept = PoConvertUtil.convertProtosGroupToCommons(groups, false);
        assertEquals(1, kept.size());
        assertEquals("g1", kept.get(0).getGroupId());
        assertEquals(2, PoConvertUtil.convertProtosGroupToCommons(groups, true).size());
        // A null list gives an empty list, not null.
        assertTrue(PoConvertUtil.convertProtosGroupToCommons(null, false).isEmpty());
    }

    @Test
    public void mainPrintsTheConvertedAddress() {
        String out = captureOut(() -> PoConvertUtil.main(new String[0]));
        // The output must start with the converted address map and later contain the contact JSON
        // with groups ww and ee. The message argument shows the full text on failure.
        assertTrue(out, out.startsWith("{alabel=[ww, ee]}"));
        assertTrue(out, out.contains("\"groups\":[\"ww\",\"ee\"]"));
    }

    @Test
    public void convertTestRunsUnderJUnit() {
        // Runs every test in ConvertTest inside this suite and fails if any of them fails.
        assertTrue(JUnitCore.runClasses(ConvertTest.class).wasSuccessful());
    }
}
