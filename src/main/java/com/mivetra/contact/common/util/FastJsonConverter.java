/*
 * Turns a contact held as a fastjson JSONObject into a ContactSvc.ContactPo protobuf message.
 * convertJsonObjToProtoPo reads each top-level field, copies scalar strings only when they are not
 * blank, and hands each JSON array to one of four helpers that build the repeated sub-messages.
 * The helpers for addresses, emails, extended properties, ims, phones and urls share one input
 * shape: an array of objects whose keys become labels. All four helpers return null rather than an
 * empty list when there is nothing to add. Any exception during conversion is logged and turned
 * into a null result.
 */
package com.mivetra.contact.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivetra.contact.common.ContactSvc;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class FastJsonConverter {

    static Logger logger = Logger.getLogger(FastJsonConverter.class);

    /**
     * 将联系人json对象转成protobuf对象，失败时返回null
     */
    public static ContactSvc.ContactPo convertJsonObjToProtoPo(JSONObject jo) {
        try {


            // Protobuf setters reject null, so the optional string fields below are set only when
            // present and not blank, and otherwise keep the protobuf default.
            ContactSvc.ContactPo.Builder cpb = ContactSvc.ContactPo.newBuilder();
            //contactId
            cpb.setContactId(jo.getString("contactId"));

            //addresses
            List<ContactSvc.MessagePo> address = getMsgPoListWithJObj(jo.getJSONArray("addresses"));
            // The helper returns null for a missing or empty array, and addAll would throw on
            // null, hence the check.
            if (null != address)
                cpb.addAllAddresses(address);

            //birthday
            String bri = jo.getString("birthday");
            if (StringUtils.isNotBlank(bri))
                cpb.setBirthday(bri);

            //company
            String company = jo.getString("company");
            if (StringUtils.isNotBlank(company))
                cpb.setCompany(company);

            //description
            String desc = jo.getString("description");
            if (StringUtils.isNotBlank(desc))
                cpb.setDescription(desc);

            //emails
            List<ContactSvc.MailInfoPo> mail = getProtoMailsByJObj(jo.getJSONArray("emails"));
            if (MatchTaskUtil.isIterable(mail))
                cpb.addAllEmails(mail);

            //extendProperties
            List<ContactSvc.MessagePo> extns = getMsgPoListWithJObj(jo.getJSONArray("extendProperties"));
            if (MatchTaskUtil.isIterable(extns))
                cpb.addAllExtendProperties(extns);

            //firstName
            String firstName = jo.getString("firstName");
            if (StringUtils.isNotBlank(firstName))
                cpb.setFirstName(firstName);

            //groups
            List<String> grps = getStringList(jo.getJSONArray("groups"));
            if (MatchTaskUtil.isIterable(grps))
                cpb.addAllGroups(grps);

            //ims
            List<ContactSvc.MessagePo> ims = getMsgPoListWithJObj(jo.getJSONArray("ims"));
            if (MatchTaskUtil.isIterable(ims))
                cpb.addAllIms(ims);

            //isDeleted
            cpb.setIsDeleted(jo.getIntValue("isDeleted"));

            //clientLineNumber
            cpb.setClientLineNumber(jo.getLongValue("clientLineNumber"));

            //lastName
            String lastName = jo.getString("lastName");
            if (StringUtils.isNotBlank(lastName))
                cpb.setLastName(lastName);

            //name
            String name = jo.getString("name");
            if (StringUtils.isNotBlank(name))
                cpb.setName(name);

            //nickName
            String nickName = jo.getString("nickName");
            if (StringUtils.isNotBlank(nickName))
                cpb.setNickName(nickName);

            //phones
            List<ContactSvc.PhonesInfoPo> phones = getProtoPhones(jo.getJSONArray("phones"));
            if (MatchTaskUtil.isIterable(phones))
                cpb.addAllPhones(phones);

            //position
            String posi = jo.getString("position");
            if (StringUtils.isNotBlank(posi))
                cpb.setPosition(posi);

            //createTime
            cpb.setCreateTime(jo.getLongValue("createTime"));

            //timestamp
            cpb.setTimestamp(jo.getLongValue("timestamp"));

            //urls
            List<ContactSvc.MessagePo> urls = getMsgPoListWithJObj(jo.getJSONArray("urls"));
            if (MatchTaskUtil.isIterable(urls))
                cpb.addAllUrls(urls);

            return cpb.build();
        } catch (Exception e) {
            // Any failure ends here, such as a nested element that is not an object; callers must
            // treat null as a contact that could not be converted.
            logger.error("wrong!", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 每个元素的键作为标签，值作为字符串列表
     */
    public static List<ContactSvc.MessagePo> getMsgPoListWithJObj(JSONArray ja) {
        // Stays null when the array is null or empty, which the caller tests before adding.
        List<ContactSvc.MessagePo> mesPos = null;
        int size = ja == null ? 0 : ja.size();
        if (size > 0)
            mesPos = new ArrayList<ContactSvc.MessagePo>();
        for (int i = 0; i < size; i++) {
            // Each element is an object, and every key in it yields its own MessagePo, so
            // {"home":["a"],"work":["b","c"]} produces two messages labelled home and work, with
            // one and two values.
            JSONObject jo = ja.getJSONObject(i);
            Set<String> keySet = jo.keySet();
            if (MatchTaskUtil.isIterable(keySet)) {
                for (String key : keySet) {
                    ContactSvc.MessagePo.Builder mb = ContactSvc.MessagePo.newBuilder();
                    mb.setLabel(key);
                    // The value is turned back into text and parsed as a string list, so it must
                    // be JSON array text.
                    List<String> values = JSON.parseArray(jo.getString(key), String.class);
                    if (MatchTaskUtil.isIterable(values))
                        mb.addAllValues(values);
                    // A label is added even when it carries no values.
                    mesPos.add(mb.build());
                }
            }
        }
        return mesPos;
    }

    /**
     * Builds one MailInfoPo per label key whose array is non-empty. For example,
     * [{"work":[{"email":"a@b"},{"email":"c@d"}]}] gives one MailInfoPo labelled work with two
     * MailUidPo entries. Returns null for a null or empty input array.
     */
    public static List<ContactSvc.MailInfoPo> getProtoMailsByJObj(JSONArray ja) {
        List<ContactSvc.MailInfoPo> protoMail = null;
        int size = ja == null ? 0 : ja.size();
        if (size > 0) {
            protoMail = new ArrayList<ContactSvc.MailInfoPo>();
            for (int i = 0; i < size; i++) {
                JSONObject jo = ja.getJSONObject(i);
                Set<String> keySet = jo.keySet();
                if (MatchTaskUtil.isIterable(keySet)) {
                    for (String key : keySet) {
                        JSONArray mailArray = jo.getJSONArray(key);//转成array自遍历
                        // Labels that map to an empty array are dropped entirely, unlike
                        // getMsgPoListWithJObj, which keeps labels that have no values.
                        if (mailArray.size() > 0) {
                            ContactSvc.MailInfoPo.Builder mpb = ContactSvc.MailInfoPo.newBuilder();
                            mpb.setLabel(key);
                            List<ContactSvc.MailUidPo> mupoList = new ArrayList<ContactSvc.MailUidPo>();
                            for (int mailIndex = 0; mailIndex < mailArray.size(); mailIndex++) {
                                JSONObject mailObj = mailArray.getJSONObject(mailIndex);
                                ContactSvc.MailUidPo.Builder mb = ContactSvc.MailUidPo.newBuilder();
                                // contactUserId is always set, falling back to "" when blank, so
                                // each entry carries the field; email is set only when present.
                                mb.setContactUserId(StringUtils.defaultIfBlank(mailObj.getString("contactUserId"), ""));

                                String mail = mailObj.getString("email");
                                if (StringUtils.isNotBlank(mail))
                                    mb.setEmail(mail);

                                mupoList.add(mb.build());//每次都需要重新生成的
                            }
                            mpb.addAllMailUid(mupoList);
                            protoMail.add(mpb.build());
                        }
                    }
                }
            }
        }
        return protoMail;
    }


    /**
     * Same walk as getProtoMailsByJObj but for phones: one PhonesInfoPo per label with a non-empty
     * array, and each element becomes a PhoneUidPo.
     */
    public static List<ContactSvc.PhonesInfoPo> getProtoPhones(JSONArray ja) {
        List<ContactSvc.PhonesInfoPo> protoPhone = null;
        int size = ja == null ? 0 : ja.size();
        if (size > 0) {
            protoPhone = new ArrayList<ContactSvc.PhonesInfoPo>();
            for (int i = 0; i < size; i++) {
                JSONObject jo = ja.getJSONObject(i);
                Set<String> keySet = jo.keySet();
                if (MatchTaskUtil.isIterable(keySet)) {
                    for (String key : keySet) {
                        JSONArray phoneArray = jo.getJSONArray(key);//转成array自遍历
                        if (phoneArray.size() > 0) {
                            ContactSvc.PhonesInfoPo.Builder mpb = ContactSvc.PhonesInfoPo.newBuilder();
                            mpb.setLabel(key);
                            List<ContactSvc.PhoneUidPo> mupoList = new ArrayList<ContactSvc.PhoneUidPo>();
                            for (int phoneIndex = 0; phoneIndex < phoneArray.size(); phoneIndex++) {
                                JSONObject phoneObj = phoneArray.getJSONObject(phoneIndex);
                                ContactSvc.PhoneUidPo.Builder mb = ContactSvc.PhoneUidPo.newBuilder();
                                // A blank or missing contactUserId becomes "", matching the rule
                                // in the mail helper.
                                String cuid = StringUtils.isNotBlank(phoneObj.getString("contactUserId")) ? phoneObj.getString("contactUserId") : "";
                                mb.setContactUserId(cuid);
                                String number = phoneObj.getString("number");
                                if (StringUtils.isNotBlank(number))
                                    mb.setNumber(number);
                                String trunumber = phoneObj.getString("trueNumber");
                                if (StringUtils.isNotBlank(trunumber))
                                    mb.setTrueNumber(trunumber);

                                // A missing isMutualTrust reads as 0.
                                mb.setIsMutualTrust(phoneObj.getIntValue("isMutualTrust"));

                                mupoList.add(mb.build());
                            }
                            mpb.addAllPhoneUid(mupoList);
                            protoPhone.add(mpb.build());
                        }
                    }
                }
            }
        }
        return protoPhone;
    }

    /**
     * Copies the elements as strings in their original order; returns null, not an empty list, for
     * a null or empty array.
     */
    public static List<String> getStringList(JSONArray ja) {
        List<String> rt = null;
        if (null != ja && ja.size() > 0) {
            rt = new ArrayList<String>();
            for (int i = 0; i < ja.size(); i++) {
                rt.add(ja.getString(i));
            }
        }
        return rt;
    }

}
