/*
 * Groups a protobuf ContactSvc.ContactPo with one label and a list of ContactSvc.PhoneUidPo, using
 * the generated protobuf types rather than the common po classes. The only constructor takes all
 * three values, so every field is assigned at construction.
 */
package com.mivetra.contact.common.po;

import com.mivetra.contact.common.ContactSvc;

import java.util.List;

public class UpdatePhoneIndex {
	private ContactSvc.ContactPo cp;
	private String label;
	private List<ContactSvc.PhoneUidPo> phoneUids;
	public ContactSvc.ContactPo getCp() {
		return cp;
	}
	public void setCp(ContactSvc.ContactPo cp) {
		this.cp = cp;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public List<ContactSvc.PhoneUidPo> getPhoneUids() {
		return phoneUids;
	}
	public void setPhoneUids(List<ContactSvc.PhoneUidPo> phoneUids) {
		this.phoneUids = phoneUids;
	}
	public UpdatePhoneIndex(ContactSvc.ContactPo cp,String label, List<ContactSvc.PhoneUidPo> phoneUids){
		this.cp=cp;
		this.label=label;
		this.phoneUids=phoneUids;
	}
}
