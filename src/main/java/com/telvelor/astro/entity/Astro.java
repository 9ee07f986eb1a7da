/*
 * Holds one sign's daily reading as plain fields with getters and setters. It is Serializable so
 * that a list of readings can travel to HomeActivity as the astros intent extra.
 */
package com.telvelor.astro.entity;

import java.io.Serializable;

/**
 * One sign's daily reading, as AstroUtil parses it from the server's JSON.
 */
public class Astro implements Serializable {
	private static final long serialVersionUID = 1L;
	private String color;// 幸运颜色
	private String number;// 幸运数字
	private int match;// 契合星座
	private int financing;// 理财指数 0..5
	private int love;// 爱情运势 0..5
	private String content;
	/**
	 * The tests expect the last of the twelve list entries to have type 12, so a type is one more
	 * than its list index.
	 */
	private int astroType;// 1..12
	/**
	 * HomeTest turns it into a string and formats it with TimeUntil.getDate before comparing it
	 * with the date shown.
	 */
	private long timestamp;// 秒
	private String title;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public int getMatch() {
		return match;
	}

	public void setMatch(int match) {
		this.match = match;
	}

	public int getFinancing() {
		return financing;
	}

	public void setFinancing(int financing) {
		this.financing = financing;
	}

	public int getLove() {
		return love;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAstroType() {
		return astroType;
	}

	public void setAstroType(int astroType) {
		this.astroType = astroType;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
