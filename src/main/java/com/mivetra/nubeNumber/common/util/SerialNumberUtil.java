/*
 * Checks whether a serial number string is acceptable: the two literal keywords mobileNum and
 * pcNum always pass, and anything else must be exactly 15 characters matching a fixed pattern.
 * main runs fixed cases through isValidate and prints success when the result is the expected one.
 */
package com.mivetra.nubeNumber.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class SerialNumberUtil {
	
	public static boolean isValidate(String serialNumber) {
		if (StringUtils.isEmpty(serialNumber)) {
			return false;
		}
		if (!StringUtils.equals(serialNumber, "mobileNum")
				&& !StringUtils.equals(serialNumber, "pcNum")) {
			// The length check rejects wrong-length input before the regex is compiled.
			if (serialNumber.length() != 15) {
				return false;
			}
			// Two uppercase letters or digits, nine letters or digits of either case, then four
			// digits, 15 in all; for example ABcdeABCDE12345 splits as AB, cdeABCDE1, 2345.
			String regex = "^[A-Z0-9]{2}[a-zA-Z0-9]{9}[0-9]{4}";
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(serialNumber);
			// matches() requires the whole string to fit the pattern, not just a prefix.
			return matcher.matches();
		} else {
			return true;
		}
	}
	
	public static void main(String[] args){
		//错误情况1：null
		String input1 = null;
		if(!isValidate(input1)){
			System.out.println("1.success");
		}
		else {
			System.out.println("1.failed");
		}
		
		//错误情况2：空串
		String input2 = "";
		if(!isValidate(input2)){
			System.out.println("2.success");
		}
		else {
			System.out.println("2.failed");
		}
		
		//错误情况3：长度不对:6
		String input3 = "122455";
		if(!isValidate(input3)){
			System.out.println("3.success");
		}
		else {
			System.out.println("3.failed");
		}
		//错误情况4：长度不对:16
		String input4 = "0123456789123456";
		if(!isValidate(input4)){
			System.out.println("4.success");
		}
		else {
			System.out.println("4.failed");
		}
		//错误情况5：包含非法字符*
		String input5 = "012345678912*45";
		if(!isValidate(input5)){
			System.out.println("5.success");
		}
		else {
			System.out.println("5.failed");
		}
		
		//错误情况6：包含非法字符_
		String input6 = "012345678912_45";
		if(!isValidate(input6)){
			System.out.println("6.success");
		}
		else {
			System.out.println("6.failed");
		}
		
		//错误情况7：前两个字符非数字大写
		String input7 = "ab2345678912345";
		if(!isValidate(input7)){
			System.out.println("7.success");
		}
		else {
			System.out.println("7.failed");
		}
		
		//错误情况8：后四个字符非数字
		String input8 = "012345678912abc";
		if(!isValidate(input8)){
			System.out.println("8.success");
		}
		else {
			System.out.println("8.failed");
		}
		
		//正常情况9
		String input9 = "ABcdeABCDE12345";
		if(isValidate(input9)){
			System.out.println("9.success");
		}
		else {
			System.out.println("9.failed");
		}
		
	}
}
