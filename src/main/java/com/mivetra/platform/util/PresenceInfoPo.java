/*
 * Holds the seven presence fields as a mutable JavaBean so json-lib can serialize them through its
 * getters; JsonUtilMid fills one from a PresenceInfo and turns it into JSON.
 */
package com.mivetra.platform.util;

import java.util.List;

public class PresenceInfoPo {
    private String extraInfo;
    private String lastPresence;
    private String presence;
    private String reason;
    /**
     * The setter stores the given list reference, so later changes to that list show through this
     * field.
     */
    private List<String> relatedUseridList;
    /**
     * A primitive, so an unset timestamp reads as 0 and never as null.
     */
    private long timestamp;
    private String userid;

    /**
     * Each getter name defines a JSON key when json-lib serializes this bean, e.g. getLastPresence
     * gives "lastPresence"; renaming one changes the output key and stops jsonStrToObject from
     * reading that field.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public String getLastPresence() {
        return lastPresence;
    }

    public String getPresence() {
        return presence;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getRelatedUseridList() {
        return relatedUseridList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLastPresence(String lastPresence) {
        this.lastPresence = lastPresence;
    }

    public void setPresence(String presence) {
        this.presence = presence;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRelatedUseridList(List<String> relatedUseridList) {
        this.relatedUseridList = relatedUseridList;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
