/*
 * Attaches a contact id to one PhoneUidPo entry; the two-argument constructor fills both fields,
 * while the empty one leaves them null for the setters.
 */
package com.mivetra.contact.common.po;

public class PhoneUidNContactIdPo {
	private String contactId;
	private PhoneUidPo phone;
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public PhoneUidPo getPhone() {
		return phone;
	}
	public void setPhone(PhoneUidPo phone) {
		this.phone = phone;
	}
	public PhoneUidNContactIdPo(String contactId, PhoneUidPo phone){
		this.contactId=contactId;
		this.phone=phone;
	}
	public PhoneUidNContactIdPo(){
		
	}
}
