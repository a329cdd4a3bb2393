/*
 * Converts contact records between the protobuf ContactSvc messages and the common PO classes, in
 * both directions. Proto to common runs through convertProtoPoToCommonPo, which uses getMsgs,
 * getMails, getPhones and getArrayList for the repeated fields. Common to proto runs through
 * convertCommonPoToProtoPo, which uses getMsgPoList, getProtoMails and getProtoPhones. Labelled
 * data has the same shape on the common side throughout: a list of maps, each map built with a
 * single label key. Every helper checks its input with isIterable, so null and empty inputs are
 * handled the same way, and the batch converters can drop records flagged as deleted.
 */
package com.mivetra.contact.common.util;

import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.GroupPo;
import com.mivetra.contact.common.po.MailUidPo;
import com.mivetra.contact.common.po.PhoneUidPo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PoConvertUtil {

    /**
     * Shared by the two single-contact converters, which log any exception here and then return
     * null instead of rethrowing.
     */
    static Logger logger = Logger.getLogger(PoConvertUtil.class);

    /**
     * Converts a proto contact with convertProtoPoToCommonPo and a proto group with
     * FastjsonUtil.protobufObjToGroupPo; any other object gives null.
     */
    public static <U> U getPOJO(Class<U> pojoCls, Object protoObj) {
        // Class.cast throws ClassCastException when pojoCls does not match the converted object's
        // type; a null from a converter passes through the cast as null.
        if (protoObj instanceof ContactSvc.ContactPo) {
            return pojoCls.cast(convertProtoPoToCommonPo((ContactSvc.ContactPo) protoObj));
        }
        if (protoObj instanceof ContactSvc.GroupPo) {
            return pojoCls.cast(FastjsonUtil.protobufObjToGroupPo((ContactSvc.GroupPo) protoObj));
        }
        return null;
    }

    /**
     * Copies every field of the proto contact into a new ContactPo. Repeated fields go through
     * helpers that return null for an empty list, so the common PO gets null rather than an empty
     * list. Any exception during copying is logged and the method returns null, so callers must be
     * ready for a null result.
     */
    public static ContactPo convertProtoPoToCommonPo(ContactSvc.ContactPo cp) {
        ContactPo commonCp = new ContactPo();
        try {
            commonCp.setContactId(cp.getContactId());
            // getMsgs drops entries with a blank label, so addresses, ims, urls and extend
            // properties may come back shorter than the proto lists.
            commonCp.setAddresses(getMsgs(cp.getAddressesList()));
            commonCp.setBirthday(cp.getBirthday());
            commonCp.setCompany(cp.getCompany());
            commonCp.setDescription(cp.getDescription());
            commonCp.setEmails(getMails(cp.getEmailsList()));
            commonCp.setExtendProperties(getMsgs(cp.getExtendPropertiesList()));
            commonCp.setFirstName(cp.getFirstName());
            // Gives a separate copy of the group ids, or null when the proto has none.
            commonCp.setGroups(getArrayList(cp.getGroupsList()));
            commonCp.setIms(getMsgs(cp.getImsList()));
            commonCp.setIsDeleted(cp.getIsDeleted());
            commonCp.setClientLineNumber(cp.getClientLineNumber());
            commonCp.setLastName(cp.getLastName());
            commonCp.setName(cp.getName());
            commonCp.setNickName(cp.getNickName());
            commonCp.setPhones(getPhones(cp.getPhonesList()));
            commonCp.setPosition(cp.getPosition());
            commonCp.setCreateTime(cp.getCreateTime());
            commonCp.setTimestamp(cp.getTimestamp());
            commonCp.setUrls(getMsgs(cp.getUrlsList()));
            // The setter is called only for a non-empty list, so with no numbers the field keeps
            // whatever value ContactPo starts with.
            if (null!=cp.getNubeNumberList() && cp.getNubeNumberList().size()>0){
                List<String> nubeNumber=  new ArrayList<String>();
                for (String nubeNum : cp.getNubeNumberList()) {
                    nubeNumber.add(nubeNum);
                }
                commonCp.setNubeNumber(nubeNumber);
            }
        } catch (Exception e) {
            logger.error("wrong!", e);
            return null;
        }
        return commonCp;
    }

    /**
     * Shallow copy that keeps element order: ["a","b"] gives a new list ["a","b"], while null or
     * [] gives null rather than an empty list.
     */
    public static <E> List<E> getArrayList(List<E> list) {
        List<E> rtList = null;
        if (isIterable(list)) {
            rtList = new ArrayList<E>();
            for (E e : list) {
                rtList.add(e);
            }
        }
        return rtList;
    }

    /**
     * Turns each MessagePo into a single-entry map from label to values. Entries whose label is
     * null, empty or whitespace are skipped. For example, [{label "home", values [x]}, {label " ",
     * values [y]}] gives [{home=[x]}]. The result is null for null or empty input, but an empty
     * list when every label is blank.
     */
    public static List<Map<String, List<String>>> getMsgs(List<ContactSvc.MessagePo> infos) {
        List<Map<String, List<String>>> msgs = null;
        if (isIterable(infos)) {
            msgs = new ArrayList<Map<String, List<String>>>();
            for (ContactSvc.MessagePo mp : infos) {
                Map<String, List<String>> map = new HashMap<String, List<String>>();
                String label = mp.getLabel();
                List<String> values = mp.getValuesList();
                if (StringUtils.isNotBlank(label)) {
                    map.put(label, values);
                    msgs.add(map);
                }
            }
        }
        return msgs;
    }

    /**
     * Builds one single-entry map per mail group, from label to its converted MailUidPo list. A
     * group is skipped when its label is blank or it has no mail uids, so the result can be
     * shorter than the input.
     */
    public static List<Map<String, List<MailUidPo>>> getMails(List<ContactSvc.MailInfoPo> protoMail) {
        List<Map<String, List<MailUidPo>>> comMails = null;
        if (isIterable(protoMail)) {
            comMails = new ArrayList<Map<String, List<MailUidPo>>>();
            for (ContactSvc.MailInfoPo mp : protoMail) {
                Map<String, List<MailUidPo>> comMap = new HashMap<String, List<MailUidPo>>();
                String label = mp.getLabel();
                if (StringUtils.isNotBlank(label)) {
                    List<ContactSvc.MailUidPo> mus = mp.getMailUidList();
                    if (isIterable(mus)) {
                        List<MailUidPo> comUs = new ArrayList<MailUidPo>();
                        for (ContactSvc.MailUidPo mu : mus) {
                            MailUidPo comu = new MailUidPo();
                            // A blank contact user id is stored as "" so the common side never
                            // sees null or whitespace here. The email is copied as it is.
                            String cuid = StringUtils.isNotBlank(mu.getContactUserId()) ? mu.getContactUserId() : "";
                            comu.setContactUserId(cuid);
                            comu.setEmail(mu.getEmail());
                            comUs.add(comu);
                        }
                        comMap.put(label, comUs);
                        comMails.add(comMap);
                    }
                }
            }
        }
        return comMails;
    }

    /**
     * Same structure as getMails, applied to phone groups: entries with a blank label or no phone
     * uids are dropped, and the result is null for null or empty input.
     */
    public static List<Map<String,List<PhoneUidPo>>> getPhones(List<ContactSvc.PhonesInfoPo> protoPhone) {
        List<Map<String,List<PhoneUidPo>>> comPhones = null;
        if (isIterable(protoPhone)) {
            comPhones = new ArrayList<Map<String, List<PhoneUidPo>>>();
            for (ContactSvc.PhonesInfoPo mp : protoPhone) {
                Map<String, List<PhoneUidPo>> comMap = new HashMap<String, List<PhoneUidPo>>();
                String label = mp.getLabel();
                if (StringUtils.isNotBlank(label)) {
                    List<ContactSvc.PhoneUidPo> mus = mp.getPhoneUidList();
                    if (isIterable(mus)) {
                        List<PhoneUidPo> comUs = new ArrayList<PhoneUidPo>();
                        for (ContactSvc.PhoneUidPo mu : mus) {
                            PhoneUidPo comu = new PhoneUidPo();
                            String cuid = StringUtils.isNotBlank(mu.getContactUserId()) ? mu.getContactUserId() : "";
                            comu.setContactUserId(cuid);
                            // The number and true number are normalised the same way as the
                            // contact user id, with blanks becoming "". isMutualTrust is copied
                            // without change.
                            String cnum = StringUtils.isNotBlank(mu.getNumber()) ? mu.getNumber() : "";
                            comu.setNumber(cnum);
                            String ctnum = StringUtils.isNotBlank(mu.getTrueNumber()) ? mu.getTrueNumber() : "";
                            comu.setTrueNumber(ctnum);
                            comu.setIsMutualTrust(mu.getIsMutualTrust());
                            comUs.add(comu);
                        }
                        comMap.put(label, comUs);
                        comPhones.add(comMap);
                    }
                }
            }
        }
        return comPhones;
    }

    /**
     * Builds a proto contact from a common PO. Protobuf string setters reject null, so each
     * optional string is set only when it is not blank; whitespace-only values are therefore left
     * unset. Each list field is added only when its helper returned a usable list. contactId is
     * set without a check, so a null id raises an exception. That exception, like any other, is
     * logged and gives a null result.
     */
    public static ContactSvc.ContactPo convertCommonPoToProtoPo(ContactPo cp) {
        try {
            ContactSvc.ContactPo.Builder cpb = ContactSvc.ContactPo.newBuilder();
            cpb.setContactId(cp.getContactId());
            List<ContactSvc.MessagePo> address = getMsgPoList(cp.getAddresses());
            if (null != address)
                cpb.addAllAddresses(address);
            if (StringUtils.isNotBlank(cp.getBirthday()))
                cpb.setBirthday(cp.getBirthday());
            if (StringUtils.isNotBlank(cp.getCompany()))
                cpb.setCompany(cp.getCompany());
            if (StringUtils.isNotBlank(cp.getDescription()))
                cpb.setDescription(cp.getDescription());
            List<ContactSvc.MailInfoPo> mail = getProtoMails(cp.getEmails());
            if (null != mail)
                cpb.addAllEmails(mail);
            List<ContactSvc.MessagePo> extns = getMsgPoList(cp.getExtendProperties());
            if (null != extns)
                cpb.addAllExtendProperties(extns);
            if (StringUtils.isNotBlank(cp.getFirstName()))
                cpb.setFirstName(cp.getFirstName());
            List<String> grps = cp.getGroups();
            if (isIterable(grps))
                cpb.addAllGroups(grps);
            List<ContactSvc.MessagePo> ims = getMsgPoList(cp.getIms());
            if (isIterable(ims))
                cpb.addAllIms(ims);
            // These four values are copied unconditionally, with no blank or null check like the
            // strings above.
            cpb.setIsDeleted(cp.getIsDeleted());
            cpb.setClientLineNumber(cp.getClientLineNumber());
            if (StringUtils.isNotBlank(cp.getLastName()))
                cpb.setLastName(cp.getLastName());
            if (StringUtils.isNotBlank(cp.getName()))
                cpb.setName(cp.getName());
            if (StringUtils.isNotBlank(cp.getNickName()))
                cpb.setNickName(cp.getNickName());
            List<ContactSvc.PhonesInfoPo> phones = PoConvertUtil.getProtoPhones(cp.getPhones());
            if (phones != null)
                cpb.addAllPhones(phones);
            if (StringUtils.isNotBlank(cp.getPosition()))
                cpb.setPosition(cp.getPosition());
            cpb.setCreateTime(cp.getCreateTime());
            cpb.setTimestamp(cp.getTimestamp());
            List<ContactSvc.MessagePo> urls = getMsgPoList(cp.getUrls());
            if (isIterable(urls))
                cpb.addAllUrls(urls);
            // Only a non-empty nube number list is added; null and empty both leave the repeated
            // field empty.
            if (null!=cp.getNubeNumber() && cp.getNubeNumber().size()>0){
                cpb.addAllNubeNumber(cp.getNubeNumber());
            }

            return cpb.build();
        } catch (Exception e) {
            logger.error("wrong!", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses getMsgs: every key of every map becomes its own MessagePo. A map with two keys,
     * such as {home=[a], work=[b]}, yields two messages, in the map's key iteration order. Empty
     * maps are skipped, and the result is null for null or empty input.
     */
    public static List<ContactSvc.MessagePo> getMsgPoList(List<Map<String, List<String>>> msgs) {
        List<ContactSvc.MessagePo> mesPos = null;
        if (isIterable(msgs)) {
            mesPos = new ArrayList<ContactSvc.MessagePo>();
            for (Map<String, List<String>> map : msgs) {
                // A new builder is made for each key, so every label carries only its own values.
                if (isIterable(map))
                    for (String key : map.keySet()) {
                        ContactSvc.MessagePo.Builder mb = ContactSvc.MessagePo.newBuilder();
                        mb.setLabel(key);
                        mb.addAllValues(map.get(key));
                        mesPos.add(mb.build());
                    }
            }
        }

        return mesPos;
    }

    /**
     * Reverses getMails: each label key becomes a MailInfoPo carrying its converted mail uids. A
     * blank email is left unset on the builder, while a blank contact user id is sent as "".
     */
    public static List<ContactSvc.MailInfoPo> getProtoMails(List<Map<String, List<MailUidPo>>> mails) {
        List<ContactSvc.MailInfoPo> protoMail = null;
        if (isIterable(mails)) {
            protoMail = new ArrayList<ContactSvc.MailInfoPo>();
            for (Map<String, List<MailUidPo>> map : mails) {
                if (isIterable(map))
                    for (String key : map.keySet()) {
                        ContactSvc.MailInfoPo.Builder mpb = ContactSvc.MailInfoPo.newBuilder();
                        mpb.setLabel(key);
                        List<ContactSvc.MailUidPo> mupoList = null;
                        if (isIterable(map.get(key))) {
                            mupoList = new ArrayList<ContactSvc.MailUidPo>();
                            for (MailUidPo mupo : map.get(key)) {
                                ContactSvc.MailUidPo.Builder mb = ContactSvc.MailUidPo.newBuilder();
                                String cuid = StringUtils.isNotBlank(mupo.getContactUserId()) ? mupo.getContactUserId() : "";
                                mb.setContactUserId(cuid);
                                if (StringUtils.isNotBlank(mupo.getEmail()))
                                    mb.setEmail(mupo.getEmail());

                                mupoList.add(mb.build());
                            }
                            mpb.addAllMailUid(mupoList);
                            // The group is added only inside the non-empty check, so a label with
                            // a null or empty uid list produces no MailInfoPo, matching how
                            // getMails skips such groups.
                            protoMail.add(mpb.build());
                        }

                    }
            }
        }

        return protoMail;
    }

    /**
     * Reverses getPhones in the same way as getProtoMails. A blank number or true number is left
     * unset, a blank contact user id becomes "", and isMutualTrust is always copied.
     */
    public static List<ContactSvc.PhonesInfoPo> getProtoPhones(List<Map<String, List<PhoneUidPo>>> phones) {
        List<ContactSvc.PhonesInfoPo> protoPhone = null;
        if (isIterable(phones)) {
            protoPhone = new ArrayList<ContactSvc.PhonesInfoPo>();
            for (Map<String, List<PhoneUidPo>> map : phones) {
                if (isIterable(map))
                    for (String key : map.keySet()) {
                        ContactSvc.PhonesInfoPo.Builder mpb = ContactSvc.PhonesInfoPo.newBuilder();
                        mpb.setLabel(key);
                        List<ContactSvc.PhoneUidPo> mupoList = null;
                        if (isIterable(map.get(key))) {
                            mupoList = new ArrayList<ContactSvc.PhoneUidPo>();
                            for (PhoneUidPo mupo : map.get(key)) {
                                ContactSvc.PhoneUidPo.Builder mb = ContactSvc.PhoneUidPo.newBuilder();
                                String cuid = StringUtils.isNotBlank(mupo.getContactUserId()) ? mupo.getContactUserId() : "";
                                mb.setContactUserId(cuid);
                                if (StringUtils.isNotBlank(mupo.getNumber()))
                                    mb.setNumber(mupo.getNumber());
                                if (StringUtils.isNotBlank(mupo.getTrueNumber()))
                                    mb.setTrueNumber(mupo.getTrueNumber());
                                mb.setIsMutualTrust(mupo.getIsMutualTrust());
                                mupoList.add(mb.build());
                            }
                            mpb.addAllPhoneUid(mupoList);
                            // As with mails, a label with no phone uids produces no PhonesInfoPo,
                            // because the build happens only inside the non-empty branch.
                            protoPhone.add(mpb.build());
                        }
                    }
            }
        }

        return protoPhone;
    }


    public static void getFiledAndValueList() {

        ContactSvc.GroupPo.Builder b = ContactSvc.GroupPo.newBuilder();
        b.setGroupid("1");
        b.setIsdeleted(2);
        b.setName("3");
    }


    /**
     * Lowercases both strings and compares them, returning true only when a sorts strictly after
     * b. For example, "b" and "A" compare as "b" against "a", which is positive, so the result is
     * true; "Ab" and "aB" are equal, so the result is false. A null argument throws
     * NullPointerException from toLowerCase.
     */
    public static boolean greaterIgnoreCase(String a, String b) {
        int i = a.toLowerCase().compareTo(b.toLowerCase());
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a sample proto contact with a birthday and one address labelled "alabel" holding [ww,
     * ee], reusing those two values as group ids. It then converts the contact and prints each
     * address map, which appears as {alabel=[ww, ee]}, followed by the JSON that FastjsonUtil
     * produces for the result.
     */
    public static void main(String arg[]) {

        ContactSvc.ContactPo.Builder cb = ContactSvc.ContactPo.newBuilder();

        cb.setBirthday("aa00");


        ContactSvc.MessagePo.Builder mp = ContactSvc.MessagePo.newBuilder();
        mp.setLabel("alabel");

        List<String> ss = new ArrayList<String>();
        ss.add("ww");
        ss.add("ee");

        mp.addAllValues(ss);


        List<ContactSvc.MessagePo> mpList = new ArrayList<ContactSvc.MessagePo>();

        mpList.add(mp.build());

        cb.addAllGroups(ss);

        cb.setCreateTime(0L);

        cb.addAllAddresses(mpList);

        cb.setIsDeleted(1);


        try {
            ContactPo cp = PoConvertUtil.convertProtoPoToCommonPo(cb.build());

            List<Map<String, List<String>>> mps = cp.getAddresses();
            for (Map<String, List<String>> m : mps) {
                System.out.println(m);
            }

            String json = FastjsonUtil.convertContact2FastJsonstr(cp);
            System.out.println(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always returns a non-null list, which is empty for null or empty input, and keeps the input
     * order. With hasDeleted false, only groups whose isDeleted is 0 are kept; with hasDeleted
     * true, every converted group is kept.
     */
    public static List<GroupPo> convertProtosGroupToCommons(List<ContactSvc.GroupPo> groups, boolean hasDeleted) {
        List<GroupPo> groupList = new ArrayList<GroupPo>();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                GroupPo p = FastjsonUtil.protobufObjToGroupPo(groups.get(i));
                if (!hasDeleted) {
                    if (p.getIsDeleted() == 0) {
                        groupList.add(p);
                    }
                } else {
                    groupList.add(p);
                }
            }

        }
        return groupList;
    }


    /**
     * Same filtering rule as for groups, applied to contacts converted by
     * convertProtoPoToCommonPo. For example, with hasDeleted false, contacts flagged 0, 1 and 0
     * yield the first and third.
     */
    public static List<ContactPo> convertProtosContactToCommons(List<ContactSvc.ContactPo> contacts, boolean hasDeleted) {
        List<ContactPo> contactList = new ArrayList<ContactPo>();
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                ContactPo p = convertProtoPoToCommonPo(contacts.get(i));
                if (!hasDeleted) {
                    if (p.getIsDeleted() == 0) {
                        contactList.add(p);
                    }
                } else {
                    contactList.add(p);
                }
            }

        }
        return contactList;
    }

    /**
     * True only for a non-null list with at least one element. Every converter relies on this, so
     * null and empty inputs are treated the same way.
     */
    public static boolean isIterable(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null map that has at least one key. The helpers use this to skip empty
     * maps without creating a proto entry for them.
     */
    public static boolean isIterable(Map map) {
        if (map != null && map.keySet() != null && map.keySet().size() > 0) {
            return true;
        }
        return false;
    }
}
