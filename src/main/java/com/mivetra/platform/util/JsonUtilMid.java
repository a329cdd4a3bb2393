/*
 * Parses JSON into a PresenceInfo exactly as JsonUtil does, but serializes by first copying the
 * message's seven fields into a PresenceInfoPo bean, so json-lib sees only those properties. The
 * keys written are the ones jsonStrToObject reads, so output can be parsed back, with the user id
 * supplied by the caller rather than taken from the text.
 */
package com.mivetra.platform.util;

import com.mivetra.platform.api.Presence;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JsonUtilMid {

    public static Presence.PresenceInfo jsonStrToObject(String jsonString, String userId, String defaultPresence) {
        JSONObject jsonObject = JSONObject.fromObject(jsonString);

        Presence.PresenceInfo.Builder presence = Presence.PresenceInfo.newBuilder();
        // userid is set only from the argument; any "userid" key in the text is ignored.
        presence.setUserid(userId);

        if (jsonObject != null) {
            // When "presence" is missing, or the parsed object is null, defaultPresence is used,
            // so the result always carries a presence value.
            if (jsonObject.containsKey("presence")) {
                presence.setPresence(jsonObject.getString("presence"));
            } else {
                presence.setPresence(defaultPresence);
            }

            if (jsonObject.containsKey("lastPresence")) {
                presence.setLastPresence(jsonObject.getString("lastPresence"));
            }
            if (jsonObject.containsKey("reason")) {
                presence.setReason(jsonObject.getString("reason"));
            }
            if (jsonObject.containsKey("timestamp")) {
                presence.setTimestamp(jsonObject.getLong("timestamp"));
            }
            if (jsonObject.containsKey("extraInfo")) {
                presence.setExtraInfo(jsonObject.getString("extraInfo"));
            }
            if (jsonObject.containsKey("relatedUseridList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("relatedUseridList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Elements are converted with toString, so a numeric entry 42 becomes the
                        // id "42".
                        presence.addRelatedUserid(jsonArray.get(i).toString());
                    }
                }
            }
        } else {
            presence.setPresence(defaultPresence);
        }

        return presence.build();
    }

    public static String objectToJsonStr(Presence.PresenceInfo presenceInfo) {
        String jsonString = null;
        if (null != presenceInfo) {
            // Copying into a plain bean gives json-lib a fixed set of seven getters to serialize
            // instead of a message or builder with more properties.
            PresenceInfoPo po = new PresenceInfoPo();
            po.setUserid(presenceInfo.getUserid());
            po.setPresence(presenceInfo.getPresence());
            po.setLastPresence(presenceInfo.getLastPresence());
            po.setReason(presenceInfo.getReason());
            po.setTimestamp(presenceInfo.getTimestamp());
            po.setExtraInfo(presenceInfo.getExtraInfo());
            // The bean keeps the list reference it is given rather than its own copy.
            po.setRelatedUseridList(presenceInfo.getRelatedUseridList());
            jsonString = JSONObject.fromObject(po).toString();
        }
        // A null presenceInfo leaves jsonString null, so the result is "{}".
        return jsonString == null ? "{}" : jsonString;
    }
}
