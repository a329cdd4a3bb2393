/*
 * Moves contact data between forms: fastjson serialises any object to JSON text and parses it back
 * into a given class. Two methods copy the group id, deleted flag, name and timestamp between the
 * protobuf ContactSvc.GroupPo and the po GroupPo, one in each direction.
 */
package com.mivetra.contact.common.util;

import com.alibaba.fastjson.JSON;
import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.GroupPo;

import org.apache.commons.lang.StringUtils;

public class FastjsonUtil {

    /**
     * 将联系人对象转成json
     */
    public static <T> String convertContact2FastJsonstr(T po) {
        return JSON.toJSONString(po);
    }

    public static <T> T convertFastJson2Contact(String jsonstr, Class<T> cls) {
        // Null or empty text returns null instead of reaching the parser.
        if (StringUtils.isEmpty(jsonstr)) {
            return null;
        }
        return JSON.parseObject(jsonstr, cls);
    }


    /**
     * Null in gives null out in both group converters, so an absent group passes straight through.
     */
    public static GroupPo protobufObjToGroupPo(ContactSvc.GroupPo sourGroupPo) {
        if (sourGroupPo == null) {
            return null;
        }
        GroupPo dirGroupPo = new GroupPo();
        dirGroupPo.setGroupId(sourGroupPo.getGroupid());
        dirGroupPo.setIsDeleted(sourGroupPo.getIsdeleted());
        dirGroupPo.setName(sourGroupPo.getName());
        dirGroupPo.setTimestamp(sourGroupPo.getTimestamp());
        return dirGroupPo;
    }

    public static ContactSvc.GroupPo groupPoToProtobuf(GroupPo sourGroupPo) {
        if (sourGroupPo == null) {
            return null;
        }
        ContactSvc.GroupPo.Builder dirGroupPo = ContactSvc.GroupPo.newBuilder();
        dirGroupPo.setGroupid(sourGroupPo.getGroupId());
        dirGroupPo.setIsdeleted(sourGroupPo.getIsDeleted());
        dirGroupPo.setName(sourGroupPo.getName());
        dirGroupPo.setTimestamp(sourGroupPo.getTimestamp());
        return dirGroupPo.build();
    }
}
