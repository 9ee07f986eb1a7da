/*
 * Formats month and day in the default time zone, maps a month and day to an index from 0 to 11,
 * and builds random dotted address strings. The formatters use the unpadded patterns "M" and "d",
 * so 5 March prints as 3 and 5.
 */
package com.telvelor.astro.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUntil {

	/**
	 * s is in epoch seconds and is multiplied by 1000. For example, "86400" in a UTC zone gives 1,
	 * 月, 2, 日 followed by two spaces. Non-numeric input throws NumberFormatException.
	 */
	public static String getDate(String s) {
		Date date = new Date(Long.parseLong(s) * 1000);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M");
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d");
		
		return simpleDateFormat.format(date) + "月" + simpleDateFormat2.format(date)
				+ "日  ";
	}

	/**
	 * 获取系统当前日期
	 * 
	 * */

	public static String getNowTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M");
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d");

		return simpleDateFormat.format(date) + "月" + simpleDateFormat2.format(date)
				+ "日";
	}
	
	
	/**
	 * Returns the current month and day as unpadded strings, in the order month, day.
	 */
	public static String[] getMonth(){
		Date date=new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M");
		SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d");
		String month=simpleDateFormat.format(date);
		String day=simpleDateFormat2.format(date);
		return new String[]{month,day};
	}

	/**
	 * Index 0 starts on 21 March, and each later cut-off day moves the index up by one until it
	 * wraps from 11 back to 0. For example, 19 January gives 9 and 20 January gives 10. A month
	 * outside 1 to 12 returns 0.
	 */
	public static int getXingZuo(int month ,int day){
		int position=0;
		switch(month){
		case 1:
			if(day<20){
				position=9;
			}else{
				position=10;
			}
			break;
		case 2:
			if(day<19){
				position=10;
			}else{
				position=11;
			}
			break;
		case 3:
			if(day<21){
				position=11;
			}else{
				position=0;
			}
			break;
		case 4:
			if(day<20){
				position=0;
			}else{
				position=1;
			}
			break;
		case 5:
			if(day<21){
				position=1;
			}else{
				position=2;
			}
			break;
		case 6:
			if(day<22){
				position=2;
			}else{
				position=3;
			}
			break;
		case 7:
			if(day<23){
				position=3;
			}else{
				position=4;
			}
			break;
		case 8:
			if(day<23){
				position=4;
			}else{
				position=5;
			}
			break;
		case 9:
			if(day<23){
				position=5;
			}else{
				position=6;
			}
			break;
		case 10:
			if(day<24){
				position=6;
			}else{
				position=7;
			}
			break;
		case 11:
			if(day<23){
				position=7;
			}else{
				position=8;
			}
			break;
		case 12:
			if(day<22){
				position=8;
			}else{
				position=9;
			}
			break;			
		}
		return position;
	}
	
	/**
	 * Casting Math.random() * 255 gives a value from 0 to 254.
	 */
	public static int getIp(){
		return (int) (Math.random() * 255);
	}
	
	// Builds a random dotted IPv4-style address
		public static String getIPName() {
			int i = getIp();
			int j = getIp();
			int k = getIp();
			int y = getIp();
			// A first octet of 127 or 192 is moved down by one, to 126 or 191.
			if(i==127||i==255||i==192){
				i=i-1;
			}
			return i + "." + j + "." + k + "." + y;
		}
}
