/*
 * Loads the contact.json resource and checks, field by field, what FastJsonConverter builds as a
 * protobuf ContactSvc.ContactPo, including labelled arrays, mail and phone entries and absent
 * fields. It also fixes the null results for wrong shapes and empty input. It checks the exact
 * JSON round trip through the plain ContactPo via FastjsonUtil, and the group mapping between
 * proto and po.
 */
package com.mivetra.contact.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.GroupPo;
import com.mivetra.contact.common.po.PhoneUidPo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * FastJsonConverter and FastjsonUtil on the contact JSON of ConvertTest.
 */
public class FastJsonConverterTest {

    /**
     * Reads the whole classpath resource as UTF-8 text. If the resource is missing,
     * getResourceAsStream returns null and the read throws a NullPointerException.
     */
    static String contactJson() throws IOException {
        try (InputStream in = FastJsonConverterTest.class.getResourceAsStream("/contact.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void convertsContactJsonToProto() throws IOException {
        ContactSvc.ContactPo cp = FastJsonConverter.convertJsonObjToProtoPo(JSON.parseObject(contactJson()));
        assertEquals("15800000003", cp.getContactId());
        assertEquals("home", cp.getAddresses(0).getLabel());
        // Repeated values are kept, so the second address lists "ds" twice.
        assertEquals(Arrays.asList("ds", "ds"), cp.getAddresses(1).getValuesList());
        assertEquals("默认字段", cp.getExtendProperties(0).getLabel());
        assertEquals(Arrays.asList("323"), cp.getIms(0).getValuesList());
        assertEquals(2, cp.getGroupsCount());
        assertEquals("sd", cp.getEmails(0).getLabel());
        assertEquals("ews@163.com", cp.getEmails(0).getMailUid(1).getEmail());
        assertEquals("seoijd@ss.com", cp.getEmails(1).getMailUid(0).getEmail());
        assertEquals(3, cp.getPhonesCount());
        assertEquals("15800000002", cp.getPhones(0).getPhoneUid(1).getNumber());
        ContactSvc.PhoneUidPo mobile = cp.getPhones(1).getPhoneUid(0);
        assertEquals("C13P957251580000a377d891dc0799bd", mobile.getContactUserId());
        assertEquals(1, mobile.getIsMutualTrust());
        // A phone with no number in the JSON leaves the field unset rather than empty, so
        // hasNumber is false.
        assertFalse(mobile.hasNumber());
        assertFalse(cp.hasDescription());
        assertEquals(1372736660972L, cp.getTimestamp());
        assertEquals("ww.com", cp.getUrls(0).getValues(0));
        // an email without contactUserId gets an empty one, as phones do
        cp = FastJsonConverter.convertJsonObjToProtoPo(JSON.parseObject("{\"contactId\":\"1\",\"emails\":[{\"work\":[{\"email\":\"a@b.c\"}]}]}"));
        assertEquals("", cp.getEmails(0).getMailUid(0).getContactUserId());
    }

    @Test
    public void wrongJsonTypeGivesNull() {
        // Addresses given as an object instead of an array make the whole conversion return null,
        // not a partial contact.
        assertNull(FastJsonConverter.convertJsonObjToProtoPo(JSON.parseObject("{\"contactId\":\"1\",\"addresses\":{\"home\":[\"x\"]}}")));
        assertNull(FastJsonConverter.convertJsonObjToProtoPo(null));
    }

    @Test
    public void emptyArraysAreLeftOut() {
        // An empty array gives null, not an empty list.
        assertNull(FastJsonConverter.getMsgPoListWithJObj(JSON.parseArray("[]")));
        // A mail label with no entries is dropped entirely. The next line shows that a message
        // label with no values still yields an entry with zero values.
        assertTrue(FastJsonConverter.getProtoMailsByJObj(JSON.parseArray("[{\"work\":[]}]")).isEmpty());
        assertEquals(0, FastJsonConverter.getMsgPoListWithJObj(JSON.parseArray("[{\"home\":[]}]")).get(0).getValuesCount());
    }

    @Test
    public void contactJsonBothWays() throws IOException {
        ContactPo po = FastjsonUtil.convertFastJson2Contact(contactJson(), ContactPo.class);
        // The second phone map holds "mobile", and its isMutualTrust of 1 survives into
        // PhoneUidPo.
        PhoneUidPo mobile = po.getPhones().get(1).get("mobile").get(0);
        assertEquals(1, mobile.getIsMutualTrust());
        assertEquals("ds@sina.com", po.getEmails().get(0).get("sd").get(0).getEmail());
        JSONObject back = JSON.parseObject(FastjsonUtil.convertContact2FastJsonstr(po));
        // Compared as parsed JSON objects, the output must equal the resource, so no key is added,
        // lost or renamed on the way through ContactPo.
        assertEquals(JSON.parseObject(contactJson()), back);
        // An empty string parses to null rather than to an empty contact.
        assertNull(FastjsonUtil.convertFastJson2Contact("", ContactPo.class));
    }

    @Test
    public void groupProtoBothWays() {
        ContactSvc.GroupPo proto = ContactSvc.GroupPo.newBuilder().setGroupid("g1").setIsdeleted(1).setName("friends")
                .setTimestamp(7L).build();
        GroupPo group = FastjsonUtil.protobufObjToGroupPo(proto);
        assertEquals("g1", group.getGroupId());
        assertEquals(1, group.getIsDeleted());
        // The proto rebuilt from the po equals the original, so groupid, isdeleted, name and
        // timestamp all survive. Null maps to null in both directions.
        assertEquals(proto, FastjsonUtil.groupPoToProtobuf(group));
        assertNull(FastjsonUtil.protobufObjToGroupPo(null));
        assertNull(FastjsonUtil.groupPoToProtobuf(null));
    }
}
