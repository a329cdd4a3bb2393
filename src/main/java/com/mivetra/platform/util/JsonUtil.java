/*
 * Converts presence records between JSON text and the Presence.PresenceInfo message using
 * json-lib. jsonStrToObject parses text, takes the user id from its argument, copies each field
 * found in the JSON into a builder and falls back to a caller default for presence.
 * objectToJsonStr does the reverse by serializing the message's builder through a property filter.
 * The two methods share no state and may be called in any order.
 */
package com.mivetra.platform.util;

import com.mivetra.platform.api.Presence;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertyFilter;

public class JsonUtil {

    /**
     * 
     * function: return PresenceInfo's type.<br/>
     * 
     */
    public static Presence.PresenceInfo jsonStrToObject(String jsonString, String userId, String defaultPresence) {
        JSONObject jsonObject = JSONObject.fromObject(jsonString);

        Presence.PresenceInfo.Builder presence = Presence.PresenceInfo.newBuilder();
        // The user id always comes from the argument; a "userid" key in the JSON text is never
        // read.
        presence.setUserid(userId);

        if (jsonObject != null) {
            // Presence is the one field that always gets a value: for {"reason":"idle"} with
            // default "offline", the result has presence "offline" and reason "idle".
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
                        // Each element is added through toString, so [7,"bob"] yields the ids "7"
                        // and "bob", in array order.
                        presence.addRelatedUserid(jsonArray.get(i).toString());
                    }
                }
            }
        } else {
            presence.setPresence(defaultPresence);
        }

        return presence.build();
    }

    /**
     * 
     * function: return String's type.<br/>
     * Only the presence fields are serialized; an absent PresenceInfo gives "{}".
     * 
     */
    public static String objectToJsonStr(Presence.PresenceInfo presenceInfo) {
        String jsonString = null;
        if (null != presenceInfo) {
            JsonConfig jsonConfig = new JsonConfig();
            jsonConfig.setAllowNonStringKeys(true);
            // In json-lib a filter returning true drops the property, so this keeps only the seven
            // listed names and leaves out every other property the builder exposes.
            PropertyFilter filter = new PropertyFilter() {
                public boolean apply(Object source, String name, Object value) {
                    if ("extraInfo".equals(name) || "lastPresence".equals(name) || "presence".equals(name)
                            || "reason".equals(name) || "userid".equals(name) || "timestamp".equals(name)
                            || "relatedUseridList".equals(name)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            jsonConfig.setJsonPropertyFilter(filter);
            // The builder, not the message, is handed to json-lib, which reads its bean
            // properties; the output keys are those property names.
            jsonString = JSONObject.fromObject(presenceInfo.toBuilder(), jsonConfig).toString();
        }
        return jsonString == null ? "{}" : jsonString;
    }
}
