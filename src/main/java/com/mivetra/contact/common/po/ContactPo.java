/*
 * Mutable holder for one contact, with a getter and setter per field and no other logic, so every
 * rule about the values lives in the code that fills and reads it. Multi-valued data such as
 * addresses, ims, urls and extendProperties is a list of maps from a label to its values, for
 * example "home" to ["ds", "ds"]. Emails and phones use the same shape with MailUidPo and
 * PhoneUidPo items. The tests fill it both from JSON text and from protobuf ContactSvc.ContactPo
 * messages, and convert it back.
 */
package com.mivetra.contact.common.po;

import java.util.List;
import java.util.Map;

/**
 * Plain form of a contact; the field names are the JSON keys of a contact.
 */
public class ContactPo {
	private String contactId;
	/**
	 * Each map links a label to its values, and one map may hold several labels. The tests'
	 * converters turn each label into its own entry. The field is null until set.
	 */
	private List<Map<String, List<String>>> addresses;
	private String birthday;
	private String company;
	private String description;
	/**
	 * Maps a label to mail entries, each exposing its address through getEmail().
	 */
	private List<Map<String, List<MailUidPo>>> emails;
	private List<Map<String, List<String>>> extendProperties;
	private String firstName;
	private List<String> groups;
	private List<Map<String, List<String>>> ims;
	/**
	 * Deletion flag held as an int. The tests mark deleted items with 1 and keep items left at the
	 * default 0.
	 */
	private int isDeleted;
	/**
	 * clientLineNumber, createTime and timestamp are primitives, so an unset value reads as 0
	 * rather than null.
	 */
	private long clientLineNumber;
	private String lastName;
	private String name;
	private String nickName;
	/**
	 * Maps a label to phone entries, for example "mobile" to one PhoneUidPo per number.
	 */
	private List<Map<String, List<PhoneUidPo>>> phones;
	private String position;
	private long createTime;
	private long timestamp;
	private List<Map<String, List<String>>> urls;
	/**
	 * Holds a list, such as ["n1"] in the tests, not a single value.
	 */
	private List<String> nubeNumber;
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public List<Map<String, List<String>>> getAddresses() {
		return addresses;
	}
	/**
	 * Setters store the reference they are given and getters hand it back. A caller that later
	 * changes a passed-in list therefore changes this contact too.
	 */
	public void setAddresses(List<Map<String, List<String>>> addresses) {
		this.addresses = addresses;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public List<Map<String, List<MailUidPo>>> getEmails() {
		return emails;
	}
	public void setEmails(List<Map<String, List<MailUidPo>>> emails) {
		this.emails = emails;
	}
	public List<Map<String, List<String>>> getExtendProperties() {
		return extendProperties;
	}
	public void setExtendProperties(List<Map<String, List<String>>> extendProperties) {
		this.extendProperties = extendProperties;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public List<String> getGroups() {
		return groups;
	}
	public void setGroups(List<String> groups) {
		this.groups = groups;
	}
	public List<Map<String, List<String>>> getIms() {
		return ims;
	}
	public void setIms(List<Map<String, List<String>>> ims) {
		this.ims = ims;
	}
	public int getIsDeleted() {
		return isDeleted;
	}
	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
	public long getClientLineNumber() {
		return clientLineNumber;
	}
	public void setClientLineNumber(long clientLineNumber) {
		this.clientLineNumber = clientLineNumber;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public List<Map<String, List<PhoneUidPo>>> getPhones() {
		return phones;
	}
	public void setPhones(List<Map<String, List<PhoneUidPo>>> phones) {
		this.phones = phones;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public List<Map<String, List<String>>> getUrls() {
		return urls;
	}
	public void setUrls(List<Map<String, List<String>>> urls) {
		this.urls = urls;
	}
	public List<String> getNubeNumber() {
		return nubeNumber;
	}
	public void setNubeNumber(List<String> nubeNumber) {
		this.nubeNumber = nubeNumber;
	}
}
