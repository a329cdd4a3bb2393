/*
 * Pairs one label with the list of PhoneUidPo entries filed under it, the phone counterpart of
 * MailInfoPo.
 */
package com.mivetra.contact.common.po;

import java.util.List;

public class PhonesInfoPo {
	private String label;
	private List<PhoneUidPo> phoneUid;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<PhoneUidPo> getPhoneUid() {
		return phoneUid;
	}

	public void setPhoneUid(List<PhoneUidPo> phoneUid) {
		this.phoneUid = phoneUid;
	}

}
