/*
 * Exercises PoConvertUtil, FastjsonUtil and FastJsonConverter, which move contacts between the
 * common ContactPo, JSON text and the protobuf ContactSvc.ContactPo. Two methods build small
 * sample contacts, convert them one way and print the fields for a reader to inspect; they assert
 * nothing. The timed method runs three JSON-to-protobuf pipelines on one fixed contact: Gson then
 * PoConvertUtil, fastjson then PoConvertUtil, and a fastjson JSONObject fed straight to
 * FastJsonConverter. Only that method carries @Test, so a JUnit run executes only it.
 */
package com.mivetra.contact.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivetra.contact.common.ContactSvc;
import com.mivetra.contact.common.po.ContactPo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.junit.Test;

public class ConvertTest {
	static Logger logger = Logger.getLogger(ConvertTest.class);

	/**
	 * Builds a protobuf contact with a birthday, two groups and two address entries, each a
	 * MessagePo with one label and two values, then converts it to the common form.
	 */
	public void testConvertToCommonPo() {
		ContactPo commonPo=new ContactPo();
		ContactSvc.ContactPo.Builder cpb = ContactSvc.ContactPo.newBuilder();
		cpb.setBirthday("birthday");
		List<String> groups = new ArrayList<String>();
		groups.add("g1");
		groups.add("g2");
		cpb.addAllGroups(groups);
		
		List<ContactSvc.MessagePo> mpList = new ArrayList<ContactSvc.MessagePo>();
		ContactSvc.MessagePo.Builder mpb = ContactSvc.MessagePo.newBuilder();
		List<String> mpv = new ArrayList<String>();
		mpv.add("mpv1");
		mpv.add("mpv2");
		mpb.setLabel("labelname1");
		mpb.addAllValues(mpv);
		mpList.add(mpb.build());

		ContactSvc.MessagePo.Builder mpb2 = ContactSvc.MessagePo.newBuilder();
		List<String> mpv2 = new ArrayList<String>();
		mpv2.add("mpv12");
		mpv2.add("mpv22");
		mpb2.setLabel("labelname2");
		mpb2.addAllValues(mpv2);
		mpList.add(mpb2.build());
		
		cpb.addAllAddresses(mpList);
		try {
			commonPo = PoConvertUtil.convertProtoPoToCommonPo(cpb.build());
			
			// Appending to groups needs the converted list to be mutable; any exception here is
			// caught below together with conversion failures.
			commonPo.getGroups().add("mls");
			
			String json = FastjsonUtil.convertContact2FastJsonstr(commonPo);
			System.out.println(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These prints run whether or not conversion succeeded; after a failure they read the
		// freshly constructed ContactPo.
		System.out.println(commonPo.getBirthday());
		List<String>	groupList = commonPo.getGroups();
		for(String g:groupList){
			System.out.println("group:"+g);
		}
		// Addresses come back as a list of maps from label to values; each value list gets "oooo"
		// appended before it is printed, so that value shows last.
		List<Map<String, List<String>>> mp = commonPo.getAddresses();
		for(Map<String, List<String>> m:mp){
			for(String k:m.keySet()){
				System.out.println("key:"+k);
				m.get(k).add("oooo");
				for(String v:m.get(k)){
					System.out.println("\t v:"+v);
				}
			}
		}
	}

	/**
	 * Goes the other way, common form to protobuf; the loops print each MessagePo label and its
	 * values for comparison with the two single-key address maps built here.
	 */
	public void toProtoPoTest() {
		ContactPo commonPo=new ContactPo();
		List<String> groups = new ArrayList<String>();
		groups.add("g1");
		groups.add("g2");

		List<Map<String, List<String>>> mpList = new ArrayList<Map<String, List<String>>>();
		Map<String, List<String>> mp = new HashMap<>();
		List<String> mpv = new ArrayList<String>();
		mpv.add("mpv1");
		mpv.add("mpv2");
		mp.put("label3", mpv);
		mpList.add(mp);

		Map<String, List<String>> mp2 = new HashMap<>();
		List<String> mpv2 = new ArrayList<String>();
		mpv2.add("mpv12");
		mpv2.add("mpv22");
		mp2.put("label32", mpv2);
		mpList.add(mp2);
		
		commonPo.setBirthday("birthday1");
		commonPo.setGroups(groups);
		commonPo.setAddresses(mpList);
		try {
			ContactSvc.ContactPo cp = PoConvertUtil.convertCommonPoToProtoPo(commonPo);
			System.out.println(cp.getBirthday());
			for (String s:cp.getGroupsList()){
				System.out.println("group:"+s);
			}
			for (ContactSvc.MessagePo mpo:cp.getAddressesList()){
				System.out.println("label:"+mpo.getLabel());
				for(String v:mpo.getValuesList()){
					System.out.println("\t v:"+v);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Test
	public void testConvertPerformance() {
		// One contact in JSON: addresses, emails, phones and the other labelled fields are arrays
		// of single-key objects from label to values, matching the list-of-maps fields of
		// ContactPo; phone and email values are objects with their own fields, and one phone entry
		// has a contact user id but an empty number.
		String contact = "{\"addresses\":[{\"home\":[\"changl\"]},{\"ocff\":[\"ds\",\"ds\"]}],\"birthday\":\"2013-07-10\",\"clientLineNumber\":0,\"company\":\"ee\",\"contactId\":\"15800000003\",\"createTime\":0,\"description\":\"\",\"emails\":[{\"sd\":[{\"contactUserId\":\"\",\"email\":\"ds@sina.com\"},{\"contactUserId\":\"\",\"email\":\"ews@163.com\"}]},{\"sddd\":[{\"contactUserId\":\"\",\"email\":\"seoijd@ss.com\"}]}],\"extendProperties\":[{\"默认字段\":[\"wq\"]}],\"firstName\":\"4\",\"groups\":[\"b1778501-736a-4e0f-ac56-c87d5c9c3151\",\"bc3535c8-aa3b-44f6-9b35-541cdb1df551\"],\"ims\":[{\"QQ\":[\"323\"]}],\"isDeleted\":0,\"lastName\":\"3\",\"name\":\"15800000003\",\"nickName\":\"2\",\"phones\":[{\"fom\":[{\"contactUserId\":\"\",\"isMutualTrust\":0,\"number\":\"15800000003\",\"trueNumber\":\"\"},{\"contactUserId\":\"\",\"isMutualTrust\":0,\"number\":\"15800000002\",\"trueNumber\":\"\"}]},{\"mobile\":[{\"contactUserId\":\"C13P957251580000a377d891dc0799bd\",\"isMutualTrust\":1,\"number\":\"\",\"trueNumber\":\"\"}]},{\"fea\":[{\"contactUserId\":\"\",\"isMutualTrust\":0,\"number\":\"15800000004\",\"trueNumber\":\"\"}]}],\"position\":\"ww\",\"timestamp\":1372736660972,\"urls\":[{\"默认网址\":[\"ww.com\"]}]}";
		Class<ContactPo> contactClass = ContactPo.class;
		
		/** gson init */
		Gson gson = new Gson();
		// One untimed parse and conversion per library before the timed runs, so first-use costs
		// fall outside every measured loop; conversion runs only when parsing returned non-null.
		ContactPo commonPo = gson.fromJson(contact, contactClass);
		if (commonPo!=null){
				PoConvertUtil.convertCommonPoToProtoPo(commonPo);
		}
		/**fastjson init*/
		ContactPo commonPo2 = FastjsonUtil.convertFastJson2Contact(contact, contactClass);
		if (commonPo2!=null){
				PoConvertUtil.convertCommonPoToProtoPo(commonPo2);
		}
		
		//预热
		doGson(gson, contact, contactClass);
		doFastJson(contact,contactClass);
		doFastJsonWithJObj(contact);
		doGson(gson, contact, contactClass);
		doFastJson(contact,contactClass);
		doFastJsonWithJObj(contact);
		//预热
		doGson(gson, contact, contactClass);
		doFastJson(contact,contactClass);
		doFastJsonWithJObj(contact);
		doGson(gson, contact, contactClass);
		doFastJson(contact,contactClass);
		doFastJsonWithJObj(contact);

		// Fifth round after four warm-up rounds; every round prints its totals, so the last three
		// printed lines are the ones to compare.
		doGson(gson, contact, contactClass);
		doFastJson(contact,contactClass);
		doFastJsonWithJObj(contact);
	}
	/**
	 * Times 10000 Gson parses, each followed by a protobuf conversion, in wall-clock milliseconds
	 * from currentTimeMillis; results go into a list held until the method returns, and a null
	 * parse is skipped without conversion.
	 */
	public void doGson(Gson gson,String contact,Class<ContactPo> contactClass){
		long start2 = System.currentTimeMillis();
		List<ContactSvc.ContactPo> protoPoList1 = new ArrayList<ContactSvc.ContactPo>(); 
		for (int i=0;i<10000;i++){
			ContactPo commonPo = gson.fromJson(contact, contactClass);
			if (commonPo!=null){
				ContactSvc.ContactPo protoPo = PoConvertUtil.convertCommonPoToProtoPo(commonPo);
				protoPoList1.add(protoPo);
			}
		}
		long end2 = System.currentTimeMillis();
		System.out.println("gson total cost:" + (end2 - start2));
	}
	/**
	 * Same loop as doGson with FastjsonUtil doing the parsing, so the two printed totals differ
	 * only in the JSON step.
	 */
	public void doFastJson(String contact,Class<ContactPo> contactClass){
		long start = System.currentTimeMillis();
		List<ContactSvc.ContactPo> protoPoList2 = new ArrayList<ContactSvc.ContactPo>(); 
		for (int i=0;i<10000;i++){
			ContactPo commonPo = FastjsonUtil.convertFastJson2Contact(contact, contactClass);
			if (commonPo!=null){
				ContactSvc.ContactPo protoPo = PoConvertUtil.convertCommonPoToProtoPo(commonPo);
				protoPoList2.add(protoPo);
			}
		}
		long end = System.currentTimeMillis();
		System.out.println("fastjson total cost:" + (end-start));
	}
	/**
	 * Bypasses ContactPo altogether: fastjson parses to a JSONObject and FastJsonConverter builds
	 * the protobuf from it, so each pass is one parse and one conversion.
	 */
	public void doFastJsonWithJObj(String contact){
		long start = System.currentTimeMillis();
		List<ContactSvc.ContactPo> protoPoList2 = new ArrayList<ContactSvc.ContactPo>(); 
		for (int i=0;i<10000;i++){
			JSONObject jo = JSON.parseObject(contact);
			if (jo!=null){
				ContactSvc.ContactPo protoPo = FastJsonConverter.convertJsonObjToProtoPo(jo);
				protoPoList2.add(protoPo);
			}
		}
		long end = System.currentTimeMillis();
		System.out.println("JsonObj total cost:" + (end-start));
	}
}
