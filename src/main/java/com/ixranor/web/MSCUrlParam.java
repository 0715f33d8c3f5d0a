/*
 * Holds a name/value pair with "&" and "=" prefixes, so toString gives "&name=value" for query
 * strings. getName and getValue strip the prefixes for form encoding, and GetPostUrl gives
 * "name=value&".
 */
package com.ixranor.web;

import android.widget.TextView;

import java.io.Serializable;

import org.apache.http.NameValuePair;

public class MSCUrlParam   implements Serializable,NameValuePair{
	private static final long serialVersionUID = 1L;
	public String pk="&";
	public String vk="=";
	public String param;
	public String value;
	public MSCUrlParam(String param, int value){
		this.param =pk+ param;
		this.value = vk+value;
	}
	/**
	 * The text is copied when the object is built, so later edits to the view are not seen.
	 */
	public MSCUrlParam(String param, TextView value){
		this.param =pk+ param;
		this.value =vk+ value.getText().toString();
	}
	public MSCUrlParam(String param, Object value){
		this.param =pk+ param;
		this.value =vk+ value.toString();
	}
	public MSCUrlParam(String param, String value){
		this.param =pk+ param;
		this.value =vk+ value;
	}
	public String GetGetUrl(){
		return toString();
	}
	public String GetPostUrl(){
		return getName()+"="+getValue()+"&";
	}
	@Override
	public String toString(){
		return param + value;
	}
	@Override
	public String getName() {
		// Every "&" is removed, not just the prefix, so "a&b" gives "ab".
		return param.replaceAll(pk, "");
	}
	@Override
	public String getValue() {
		// 只去掉构造时加上的前缀，保留值中的"="
		if (value.startsWith(vk)) {
			return value.substring(vk.length());
		}
		return value;
	}

}
