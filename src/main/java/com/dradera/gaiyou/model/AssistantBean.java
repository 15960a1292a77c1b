/*
 * One chat message in an assistant conversation, with its type set by the TYPE_ constants: a user
 * question, an answer, an instruction or an error notice. contentType can mark a message as
 * WAITING before a reply arrives. A message may also carry a list of InstructsItem entries or a
 * single instruct.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class AssistantBean{
	public static final String TYPE_Q = "type_qus";//用户发出的问题
	public static final String TYPE_A = "type_ans";//返回的回答
	public static final String TYPE_I = "type_instruct";//返回的指令
	public static final String TYPE_E = "type_error";//出错时提示用户的文案

	public static final String WAITING = "content_type_waiting";//回复前等待的显示

	public String type;
	public String contentType;
	public String content;
	public List<InstructsItem> instructs;

	public InstructsItem instruct;

	public AssistantBean(){}
	public AssistantBean(String type,String content){
		this.type = type;
		this.content = content;
	}

	/**
	 * This constructor sets only the content, so type and contentType stay null.
	 */
	public AssistantBean(String content){
		this.content = content;
	}

	public AssistantBean(String type,String content,String contentType){
		this.type = type;
		this.content = content;
		this.contentType = contentType;
	}
	
	public static class InstructsItem {
		public String instructType;
		public String instructValue;
		public String keyWords;
		public static final String SHOWWORDS = "showwords";//显示文字
		public static final String REDIRECT = "redirect";//客户端跳转到指定业务界面
	}
}
