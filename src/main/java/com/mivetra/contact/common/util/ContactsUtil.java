/*
 * Compares and merges ContactPo name data; each method trims name, lastName and firstName and
 * treats null or blank as empty. isSameContact adds a shared-phone check to the name check, while
 * isNull, isNameNull and integrateName look only at the name fields and, for isNull, the contact
 * id. No method changes its arguments; integrateName builds a fresh ContactPo.
 */
package com.mivetra.contact.common.util;

import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.PhoneUidPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ContactsUtil {
	/**
	 * 判断两个联系人是否为同一个人：是同一个人时返回false，否则返回true
	 */
	public static boolean isSameContact(ContactPo commonPo, ContactPo o) {
		boolean flag = true;
		// Contacts whose isDeleted values differ skip every other check and count as different,
		// returning true.
		if (commonPo.getIsDeleted() == o.getIsDeleted()) {
			boolean isNameSame = false;
			String totalName1 = "";
			String totalName2 = "";
			String name1 = "";
			String name2 = "";
			String firstName1 = "";
			String firstName2 = "";
			String lastName1 = "";
			String lastName2 = "";
			if (null != commonPo.getLastName()
					&& !"".equals(commonPo.getLastName().trim())) {
				lastName1 = commonPo.getLastName().trim();
			}
			if (null != o.getLastName() && !"".equals(o.getLastName().trim())) {
				lastName2 = o.getLastName().trim();
			}
			if (null != commonPo.getFirstName()
					&& !"".equals(commonPo.getFirstName().trim())) {
				firstName1 += commonPo.getFirstName().trim();
			}
			if (null != o.getFirstName()
					&& !"".equals(o.getFirstName().trim())) {
				firstName2 += o.getFirstName().trim();
			}
			if (null != commonPo.getName()
					&& !"".equals(commonPo.getName().trim())) {
				name1 += commonPo.getName().trim();
			}
			if (null != o.getName() && !"".equals((o.getName().trim()))) {
				name2 += o.getName().trim();
			}
			// A full name is the name itself when it equals lastName+firstName, otherwise all
			// three joined: name "LiMing", last "Li", first "Ming" gives "LiMing"; name "", last
			// "Li", first "Ming" gives "" + "LiMing", also "LiMing", so the two match.
			if (name1.equals(lastName1 + firstName1)) {
				totalName1 = name1;
			} else {
				totalName1 = name1 + lastName1 + firstName1;
			}
			if (name2.equals(lastName2 + firstName2)) {
				totalName2 = name2;
			} else {
				totalName2 = name2 + lastName2 + firstName2;
			}
			// An empty full name on either side never matches, even when both sides are empty.
			if (!("".equals(totalName1) || "".equals(totalName2))
					&& totalName1.equals(totalName2)) {
				isNameSame = true;
			}
			if (isNameSame) {
				// Phones are flattened across every map and key into one list per contact, so
				// labels play no part in the match.
				List<Map<String, List<PhoneUidPo>>> lc = commonPo.getPhones();
				List<Map<String, List<PhoneUidPo>>> lp = o.getPhones();
				List<PhoneUidPo> cpList = new ArrayList<PhoneUidPo>();
				List<PhoneUidPo> oList = new ArrayList<PhoneUidPo>();
				if (lc != null && lc.size() > 0) {
					for (int i = 0; i < lc.size(); i++) {
						Map<String, List<PhoneUidPo>> mc = lc.get(i);
						if (mc != null && mc.size() > 0) {
							for (String omc : mc.keySet()) {
								cpList.addAll(mc.get(omc));
							}
						}
					}
				}
				if (lp != null && lp.size() > 0) {
					for (int i = 0; i < lp.size(); i++) {
						Map<String, List<PhoneUidPo>> mp = lp.get(i);
						if (mp != null && mp.size() > 0) {
							for (String omp : mp.keySet()) {
								oList.addAll(mp.get(omp));
							}
						}
					}

				}
				// If the first contact has no phones, the pair counts as the same only when the
				// second has none either; if only the second has phones, flag stays true.
				if (cpList.size() == 0) {
					if (oList.size() == 0) {
						flag = false;
					}
				} else {
					for (PhoneUidPo s1 : cpList) {
						for (PhoneUidPo s2 : oList) {
							if (StringUtils.isNotBlank(s1.getNumber())
									&& StringUtils.isNotBlank(s2.getNumber())
									&& s1.getNumber().trim()
											.equals(s2.getNumber().trim())) {
								// One equal trimmed, non-blank number suffices; break leaves only
								// the inner loop, but nothing sets flag back to true.
								flag = false;
								break;
							}
						}
					}
				}
			}

		}
		return flag;
	}

	/**
	 * 判断该联系人是否为空
	 */
	public static boolean isNull(ContactPo po) {
		boolean flag = false;
		// By operator precedence this reads: blank contact id, or else name, firstName and
		// lastName all blank; a contact with an id and only a lastName is not null.
		if (null == po.getContactId() || "".equals(po.getContactId().trim())
				|| (null == po.getName() || "".equals(po.getName().trim()))
				&& (null == po.getFirstName() || ""
						.equals(po.getFirstName().trim()))
				&& (null == po.getLastName() || ""
						.equals(po.getLastName().trim()))) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断联系人姓名是否为空
	 */
	public static boolean isNameNull(ContactPo po) {
		boolean flag = true;
		// Leaves true only when name, lastName and firstName are all null or blank after trimming;
		// any one filled part gives false.
		if (null != po.getName() && !"".equals(po.getName().trim())
				|| null != po.getLastName()
				&& !"".equals(po.getLastName().trim())
				|| null != po.getFirstName()
				&& !"".equals(po.getFirstName().trim())) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 整合姓名
	 */
	public static ContactPo integrateName(ContactPo po1, ContactPo po2) {
		// The result carries only the three name fields, each trimmed and never null; every other
		// field keeps its ContactPo default.
		ContactPo po = new ContactPo();
		String name1 = "";
		String name2 = "";
		String lastName1 = "";
		String lastName2 = "";
		String firstName1 = "";
		String firstName2 = "";
		if (null != po1.getName() && !"".equals(po1.getName().trim())) {
			name1 = po1.getName().trim();
		}
		if (null != po1.getLastName() && !"".equals(po1.getLastName().trim())) {
			lastName1 = po1.getLastName().trim();
		}
		if (null != po1.getFirstName()
				&& !"".equals(po1.getFirstName().trim())) {
			firstName1 = po1.getFirstName().trim();
		}
		if (null != po2.getName() && !"".equals(po2.getName().trim())) {
			name2 = po2.getName().trim();
		}
		if (null != po2.getLastName() && !"".equals(po2.getLastName().trim())) {
			lastName2 = po2.getLastName().trim();
		}
		if (null != po2.getFirstName()
				&& !"".equals(po2.getFirstName().trim())) {
			firstName2 = po2.getFirstName().trim();
		}
		// Prefers a non-blank first-side name consistent with its parts, then a consistent second
		// side; otherwise a non-blank first-side name, else the second side as it is.
		if (!"".equals(name1) && name1.equals(lastName1 + firstName1)) {
			po.setName(name1);
			po.setLastName(lastName1);
			po.setFirstName(firstName1);
		} else {
			// For example, po1 with name "AB" and no parts against po2 with name "CD", last "C",
			// first "D": the first test fails and po2's consistent values are taken.
			if (name2.equals(lastName2 + firstName2)) {
				po.setName(name2);
				po.setLastName(lastName2);
				po.setFirstName(firstName2);
			} else {
				// Reached only when neither side is consistent; a blank name1 hands over po2's
				// name and parts unchanged.
				if (!"".equals(name1)) {
					po.setName(name1);
					po.setLastName(lastName1);
					po.setFirstName(firstName1);
				} else {
					po.setName(name2);
					po.setLastName(lastName2);
					po.setFirstName(firstName2);
				}
			}
		}
		return po;
	}
}
