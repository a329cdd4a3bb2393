/*
 * Pairs one label with the list of MailUidPo entries filed under it; plain getters and setters
 * with no checks.
 */
package com.mivetra.contact.common.po;

import java.util.List;

public class MailInfoPo {
	private String label;
	private List<MailUidPo> mailUid;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<MailUidPo> getMailUid() {
		return mailUid;
	}

	public void setMailUid(List<MailUidPo> mailUid) {
		this.mailUid = mailUid;
	}

}
