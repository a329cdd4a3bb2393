/*
 * Converts contact records between the plain ContactPo bean and the ContactSvc.ContactPo protobuf
 * message by pairing JavaBean properties by name through reflection. A static block fills
 * protoSetMap once at class load, mapping each bean property to a builder method, and
 * convertCommonPoToProtoPo uses it to fill a builder. convertProtoPoToCommonPo instead walks both
 * classes' property descriptors side by side. List<Map<String,List<String>>> properties are
 * translated to and from repeated MessagePo entries, and the batch helpers can filter out rows
 * marked deleted.
 */
package com.mivetra.contact.common.util;

import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;
import com.mivetra.contact.common.po.GroupPo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PoConvertUtil_bak {
	static Logger logger = Logger.getLogger(PoConvertUtil_bak.class);
	
	/**
	 * Keyed by bean property name; written only by the static block and read by
	 * convertCommonPoToProtoPo.
	 */
	public static Map<String,Method> protoSetMap=new HashMap<String, Method>();
	
	static{
		Class cContact = ContactPo.class;
		try {
			BeanInfo contactInfo = Introspector.getBeanInfo(cContact);
			PropertyDescriptor[] cpd = contactInfo.getPropertyDescriptors();
			Class cProtoContact = ContactSvc.ContactPo.Builder.class;
			
			BeanInfo protoContactInfo = Introspector.getBeanInfo(cProtoContact);
			MethodDescriptor[] md= protoContactInfo.getMethodDescriptors();
			// Pairs names case-insensitively: a List property such as groups maps to addAllGroups,
			// any other property such as birthday to setBirthday. When several builder methods
			// share the matching name, the later one in the descriptor array overwrites the
			// earlier one in the map.
			if(protoSetMap.keySet()==null || protoSetMap.size()<=0){
				for(PropertyDescriptor pd:cpd){
					for(MethodDescriptor m:md){
						if(StringUtils.equals("List", pd.getPropertyType().getSimpleName())){
							if(StringUtils.equalsIgnoreCase("addAll"+pd.getName(), m.getName())){
								protoSetMap.put(pd.getName(), m.getMethod());
							}
						}else if(StringUtils.equalsIgnoreCase("set"+pd.getName(), m.getName())){
							protoSetMap.put(pd.getName(), m.getMethod());
						} 
					}
				}	
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	
	@SuppressWarnings("unchecked")
	public static <U> U getPOJO(Class<U> pojoCls,Object protoObj){
		
		return null;
	}
	
	
	public static ContactPo convertProtoPoToCommonPo(ContactSvc.ContactPo cp){
		try {
			Class cCont = ContactPo.class;
			BeanInfo cInfo = Introspector.getBeanInfo(cCont);
			PropertyDescriptor [] cpd = cInfo.getPropertyDescriptors();
			
			Class cProto = ContactSvc.ContactPo.class;
			BeanInfo pInfo = Introspector.getBeanInfo(cProto);
			PropertyDescriptor [] ppd = pInfo.getPropertyDescriptors();
			
			ContactPo csp = new ContactPo();
			// i is a cursor into ppd that only moves forward, so the walk depends on both
			// descriptor arrays listing names in the same ascending order, compared ignoring case.
			int i=0;
			for(PropertyDescriptor pd:cpd){
				
				Method commonWriteMethod=pd.getWriteMethod();
				Method protoReadMethod=null;
				
				if(StringUtils.equals("List", pd.getPropertyType().getSimpleName())){
					// Before searching, the cursor jumps two proto descriptors ahead, then looks
					// for the name with a List suffix, e.g. bean property groups against proto
					// property groupsList.
					i+=2;
					// Stops at the first proto name equal to or sorting after the target, using
					// greaterIgnoreCase.
					while(!greaterIgnoreCase(ppd[i].getName(), pd.getName()+"List") && !StringUtils.equalsIgnoreCase(ppd[i].getName(), pd.getName()+"List")){
						if(i>=ppd.length){
							break;
						}
						i++;
					}
					protoReadMethod=ppd[i].getReadMethod();
					
					if(pd!=null && commonWriteMethod!=null && protoReadMethod!=null){
						Type c=protoReadMethod.getGenericReturnType();
						Object o=null;
						// Chooses the message path by the text of the getter's generic return
						// type, so only a List of ContactSvc.MessagePo takes it; other lists are
						// treated as lists of strings.
						if(StringUtils.equalsIgnoreCase(c.toString(), "java.util.List<com.mivetra.contact.common.ContactSvc$MessagePo>")){
							List<Map<String,List<String>>> messageList=null;
							List<ContactSvc.MessagePo> protoValue = (List<ContactSvc.MessagePo>) protoReadMethod.invoke(cp, null);
							if(null!=protoValue && protoValue.size()>0){
								messageList = new ArrayList<Map<String,List<String>>>();
								// Each MessagePo becomes a one-entry map from its label to its
								// non-blank values; for example label home with values "a" and " "
								// gives {home=[a]}, and a message whose values are all blank is
								// dropped.
								for(ContactSvc.MessagePo mp:protoValue){
									Map<String,List<String>> valueMap=new HashMap<String,List<String>>();
									List<String> copyList = new ArrayList<String>();
									for(int oc=0;oc<mp.getValuesList().size();oc++){
										if(StringUtils.isNotBlank(mp.getValuesList().get(oc)))copyList.add(mp.getValuesList().get(oc));
									}
									if(copyList.size()>0){
										valueMap.put(mp.getLabel(), copyList);
										messageList.add(valueMap);
									}
								}
							}
							o=messageList;
							// The bean setter is called only when at least one message survived,
							// so the bean field otherwise stays at its default.
							if( !(messageList==null || messageList.size()<=0 || messageList.get(0).keySet()==null) ){
								commonWriteMethod.invoke(csp, o);
							}
						}else{
							o = protoReadMethod.invoke(cp, null);
							List<String> copyList = null;
							if(o!=null){
								copyList=new ArrayList<String>();
								for(int oc=0;oc<((List<String>) o).size();oc++){
									if(StringUtils.isNotBlank(((List<String>) o).get(oc)))copyList.add(((List<String>) o).get(oc));
								}
							}
							// Blank elements are removed and an empty result is not written.
							if(copyList!=null && copyList.size()>0)commonWriteMethod.invoke(csp, copyList);
						}
					}
				}else{
					while(!greaterIgnoreCase(ppd[i].getName(), pd.getName()) && !StringUtils.equalsIgnoreCase(ppd[i].getName(), pd.getName())){
						if(i>=ppd.length){
							break;
						}
						i++;
					}
					protoReadMethod=ppd[i].getReadMethod();
					
					if(pd!=null && commonWriteMethod!=null && protoReadMethod!=null){
						Object o=protoReadMethod.invoke(cp, null);
						// For String properties a blank value is not copied; other types are
						// copied as the proto getter returns them.
						if(!(StringUtils.equalsIgnoreCase("String", pd.getPropertyType().getSimpleName())&& StringUtils.isBlank(o.toString()))){
							commonWriteMethod.invoke(csp,o);
						}
					}
				}
				i++;
			}
			return csp;
		}catch (IntrospectionException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} 
		// Reached when reflection or introspection fails; the stack trace is printed and callers
		// get null.
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public static ContactSvc.ContactPo convertCommonPoToProtoPo(ContactPo cp){
		try {
			Class cCont = ContactPo.class;
			BeanInfo contactInfo = Introspector.getBeanInfo(cCont);
			PropertyDescriptor[] cpd = contactInfo.getPropertyDescriptors();
			
			ContactSvc.ContactPo.Builder csp = ContactSvc.ContactPo.newBuilder();
			for(PropertyDescriptor pd:cpd){
				
				Method commonReadMethod=pd.getReadMethod();
				Method protoWriteMethod=null;
				
				if(StringUtils.equals("List", pd.getPropertyType().getSimpleName())){
					protoWriteMethod = protoSetMap.get(pd.getName());
					
					if(pd==null || commonReadMethod==null || protoWriteMethod==null){
						continue;
					}
					Type c[]=protoWriteMethod.getGenericParameterTypes();
					Object o=null;	
					// Picks the message path by the text of the builder method's parameter type,
					// which for the addAll method is an Iterable of MessagePo.
					if(StringUtils.equalsIgnoreCase(c[0].toString(), "java.lang.Iterable<? extends com.mivetra.contact.common.ContactSvc$MessagePo>")){
						List<Map<String, List<String>>> messageList =(List<Map<String, List<String>>>)commonReadMethod.invoke(cp, null);
						List<ContactSvc.MessagePo> protoValue = new ArrayList<ContactSvc.MessagePo>();
						if(null!=messageList){
							for(Map<String, List<String>> mp:messageList){
								ContactSvc.MessagePo.Builder mb = ContactSvc.MessagePo.newBuilder();
								// Each map becomes one MessagePo: with several keys the label is
								// set once per key, so the last key iterated wins, while the
								// values of every key are appended.
								for(String key:mp.keySet()){
									mb.setLabel(key);
									mb.addAllValues(mp.get(key));
								}
								protoValue.add(mb.build());
							}
						}
						o=protoValue;
					}else{
						o=commonReadMethod.invoke(cp, null);
					}
					// Null bean values leave the builder field unset; on the message path o is
					// never null, so an empty list is passed.
					if(null!=o){
						protoWriteMethod.invoke(csp, o);
					}
				}else{
					protoWriteMethod=protoSetMap.get(pd.getName());
					if(pd==null || commonReadMethod==null || protoWriteMethod==null){
						continue;
					}
					Object o=commonReadMethod.invoke(cp, null);
					if(null!=o){
						protoWriteMethod.invoke(csp,o);
					}
				}
				
			}
			return csp.build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IntrospectionException e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	public static void getFiledAndValueList(){
		ContactSvc.GroupPo.Builder b = ContactSvc.GroupPo.newBuilder();
		b.setGroupid("1");
		b.setIsdeleted(2);
		b.setName("3");
	}
	
	/**
	 * Strict comparison ignoring case: ("b", "A") gives true, while ("a", "A") gives false because
	 * equal names are not greater.
	 */
	public static boolean greaterIgnoreCase(String left,String right){
		int i =left.toLowerCase().compareTo(right.toLowerCase());
		if(i>0){
			return true;
		}
		return false;
	}
	
	
	/**
	 * Builds a proto contact with a birthday, groups and one address message, converts it to the
	 * bean and prints its addresses and JSON form.
	 */
	public static void main(String[] args){
		ContactSvc.ContactPo.Builder cb = ContactSvc.ContactPo.newBuilder();
		cb.setBirthday("aa00");
		ContactSvc.MessagePo.Builder mp=ContactSvc.MessagePo.newBuilder();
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
		
		
		try {
			ContactPo cp = PoConvertUtil_bak.convertProtoPoToCommonPo(cb.build());
			List<Map<String, List<String>>> mps= cp.getAddresses();
			for(Map<String, List<String>> m :mps){
				System.out.println(m);
			}
			String json=FastjsonUtil.convertContact2FastJsonstr(cp);
			System.out.println(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each group is converted by FastjsonUtil; when hasDeleted is false only groups whose
	 * isDeleted is 0 are kept, and null or empty input yields an empty list.
	 */
	public static List<GroupPo> convertProtosGroupToCommons(List<ContactSvc.GroupPo> groups, boolean hasDeleted) { 
		List<GroupPo> groupList = new ArrayList<GroupPo>();
		if (groups != null && groups.size() > 0) {
			for (int i = 0; i < groups.size(); i++) {
				GroupPo p = FastjsonUtil.protobufObjToGroupPo(groups.get(i));
				if (!hasDeleted) {
					if (p.getIsDeleted() == 0)
						groupList.add(p);
				} else {
					groupList.add(p);
				}
			}
		}
		return groupList;
	}
	
	/**
	 * Same filtering as for groups, using the reflective convertProtoPoToCommonPo for each
	 * contact.
	 */
	public static List<ContactPo> convertProtosContactToCommons(List<ContactSvc.ContactPo> contacts, boolean hasDeleted) { 
		List<ContactPo> contactList = new ArrayList<ContactPo>();
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				// A contact whose conversion failed (null) is skipped.
				ContactPo p = convertProtoPoToCommonPo(contacts.get(i));
				if (p == null)
					continue;
				if (!hasDeleted) {
					if (p.getIsDeleted() == 0)
						contactList.add(p);
				} else {
					contactList.add(p);
				}
			}
		}
		return contactList;
	}
}
