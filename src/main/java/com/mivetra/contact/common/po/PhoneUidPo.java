/*
 * Holds one phone entry: the number as stored, a second trueNumber string (the tests pair "138"
 * with "+86138"), the linked contact user id and an int isMutualTrust flag. The String fields stay
 * null until set and the flag reads 0.
 */
package com.mivetra.contact.common.po;

/**
 * One phone number with the contact user id it is tied to.
 */
public class PhoneUidPo {
	private String contactUserId;
	private String number;
	private String trueNumber;
	private int isMutualTrust;
	public String getContactUserId() {
		return contactUserId;
	}
	public void setContactUserId(String contactUserId) {
		this.contactUserId = contactUserId;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getTrueNumber() {
		return trueNumber;
	}
	public void setTrueNumber(String trueNumber) {
		this.trueNumber = trueNumber;
	}
	public int getIsMutualTrust() {
		return isMutualTrust;
	}
	public void setIsMutualTrust(int isMutualTrust) {
		this.isMutualTrust = isMutualTrust;
	}
}
