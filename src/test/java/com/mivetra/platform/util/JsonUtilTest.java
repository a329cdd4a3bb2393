/*
 * Checks how JsonUtil maps Presence.PresenceInfo to and from JSON text, using caller-given
 * defaults for a missing userid and presence. It also checks that JsonUtilMid round-trips the same
 * message.
 */
package com.mivetra.platform.util;

import static org.junit.Assert.assertEquals;

import com.mivetra.platform.api.Presence;

import java.util.Arrays;
import java.util.HashSet;

import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonUtilTest {

    private static Presence.PresenceInfo sample() {
        return Presence.PresenceInfo.newBuilder().setUserid("u1").setPresence("busy").setLastPresence("online")
                .setReason("meeting").setExtraInfo("x").setTimestamp(99L).addRelatedUserid("u2").build();
    }

    @Test
    public void readUsesDefaultPresenceAndStringIds() {
        // With no userid or presence in the JSON, the defaults "u1" and "offline" fill them. The
        // number 42 in relatedUseridList comes back as the string "42".
        Presence.PresenceInfo p = JsonUtil.jsonStrToObject("{\"timestamp\":5,\"relatedUseridList\":[42,\"u3\"]}", "u1", "offline");
        assertEquals("u1", p.getUserid());
        assertEquals("offline", p.getPresence());
        assertEquals(5L, p.getTimestamp());
        assertEquals(Arrays.asList("42", "u3"), p.getRelatedUseridList());
        assertEquals("online", JsonUtil.jsonStrToObject("{\"presence\":\"online\"}", "u1", "offline").getPresence());
    }

    @Test(expected = RuntimeException.class)
    public void readRejectsNonNumericTimestamp() {
        // A timestamp that is not a number must throw some RuntimeException instead of falling
        // back to a default.
        JsonUtil.jsonStrToObject("{\"timestamp\":\"soon\"}", "u1", "offline");
    }

    @Test
    public void writeKeepsOnlyTheSevenKeys() {
        JSONObject json = JSONObject.fromObject(JsonUtil.objectToJsonStr(sample()));
        // Exactly these seven keys are written, no more. A null message writes "{}".
        assertEquals(new HashSet<String>(Arrays.asList("extraInfo", "lastPresence", "presence", "reason", "userid",
                "timestamp", "relatedUseridList")), json.keySet());
        assertEquals("{}", JsonUtil.objectToJsonStr(null));
    }

    @Test
    public void bothConvertersRoundTrip() {
        // Writing and then reading with the same defaults rebuilds an equal message, for both
        // utilities.
        assertEquals(sample(), JsonUtil.jsonStrToObject(JsonUtil.objectToJsonStr(sample()), "u1", "offline"));
        assertEquals(sample(), JsonUtilMid.jsonStrToObject(JsonUtilMid.objectToJsonStr(sample()), "u1", "offline"));
        assertEquals("{}", JsonUtilMid.objectToJsonStr(null));
    }
}
