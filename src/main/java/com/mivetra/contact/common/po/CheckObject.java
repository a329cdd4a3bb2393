/*
 * Holds a bundle of values passed between steps of contact and group handling: a boolean flag, a
 * parsed JSON object, single contact and group strings, lists of contacts, groups and their ids,
 * two counters, a timestamp, a deletion marker and three keyed collections. No method does more
 * than read or write one field, so nothing is validated and unset fields keep Java defaults:
 * false, 0, 0L or null. Setters keep the very list and map references they receive, so a caller
 * that later mutates them changes what the getters return.
 */
package com.mivetra.contact.common.po;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class CheckObject {
	/**
	 * Read through getFlag rather than isFlag; a plain boolean, so an object whose flag was never
	 * set reports false.
	 */
	private boolean flag;
	private JSONObject jsonObject;
	private String contact;
	private String group;
	private String groupId;
	private List<String> contacts;
	private List<String> groups;
	private List<String> contactIds;
	private List<String> groupIds;
	private int startLineNo;
	private int maxNum;
	private long timestamp;
	/**
	 * Kept as an int rather than a boolean; any value is stored as given and an unset object reads
	 * 0.
	 */
	private int hasDelete;
	/**
	 * Same list-of-maps shape ContactPo uses for its phones: each map takes a string key to a list
	 * of values, which are plain strings here, PhoneUidPo entries in phoneData and MailUidPo
	 * entries in mailData.
	 */
	private List<Map<String, List<String>>> data;
	private List<Map<String, List<PhoneUidPo>>> phoneData;
	private List<Map<String, List<MailUidPo>>> mailData;
	/**
	 * Untyped slot; a reader must cast to whatever type was stored.
	 */
	private Object obj;
	
	public List<Map<String, List<PhoneUidPo>>> getPhoneData() {
		return phoneData;
	}
	public void setPhoneData(List<Map<String, List<PhoneUidPo>>> phoneData) {
		this.phoneData = phoneData;
	}
	public List<Map<String, List<MailUidPo>>> getMailData() {
		return mailData;
	}
	public void setMailData(List<Map<String, List<MailUidPo>>> mailData) {
		this.mailData = mailData;
	}
	public List<Map<String, List<String>>> getData() {
		return data;
	}
	public void setData(List<Map<String, List<String>>> data) {
		this.data = data;
	}
	public boolean getFlag(){
		return flag;
	}
	public JSONObject getJsonObject() {
		return jsonObject;
	}
	public String getContact() {
		return contact;
	}
	public String getGroup() {
		return group;
	}
	public String getGroupId() {
		return groupId;
	}
	public List<String> getContacts() {
		return contacts;
	}
	public List<String> getGroups() {
		return groups;
	}
	public List<String> getContactIds() {
		return contactIds;
	}
	public List<String> getGroupIds() {
		return groupIds;
	}
	public int getStartLineNo() {
		return startLineNo;
	}
	public int getMaxNum() {
		return maxNum;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public int getHasDelete() {
		return hasDelete;
	}
	public void setHasDelete(int hasDelete) {
		this.hasDelete = hasDelete;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setGroup(String group) {
		this.group = group;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setContacts(List<String> contacts) {
		this.contacts = contacts;
	}
	public void setGroups(List<String> groups) {
		this.groups = groups;
	}
	public void setContactIds(List<String> contactIds) {
		this.contactIds = contactIds;
	}
	public void setGroupIds(List<String> groupIds) {
		this.groupIds = groupIds;
	}
	public void setStartLineNo(int startLineNo) {
		this.startLineNo = startLineNo;
	}
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	
	
	
}
