/*
 * Mutable holder for one contact group: its id, its name, an int deletion flag and a timestamp,
 * with no logic of its own. FastjsonUtil and PoConvertUtil map it to and from the protobuf
 * ContactSvc.GroupPo, whose fields are named groupid and isdeleted.
 */
package com.mivetra.contact.common.po;

/**
 * Plain form of a contact group.
 */
public class GroupPo {
	private String groupId;
	private int isDeleted;
	private String name;
	private long timestamp;
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public int getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
