/*
 * Couples an email address with a contact user id string; both fields start null and are stored as
 * given.
 */
package com.mivetra.contact.common.po;

public class MailUidPo {
	private String email;
	private String contactUserId;
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getContactUserId() {
		return contactUserId;
	}
	public void setContactUserId(String contactUserId) {
		this.contactUserId = contactUserId;
	}
}
