/*
 * Converts licence plate colour names between Chinese labels and upper-case English codes; the two
 * methods are inverses over the same eight pairs. Any input outside those pairs yields an empty
 * string. A null input throws NullPointerException, because a switch on a null String does.
 */
package com.jalrolin.diver.utils;

public class YqbTools {

	/**
	 * Matches exactly, so only the listed labels map; for example "蓝色" gives "BLUE".
	 */
	public static String 中文车牌颜色转英文车牌颜色(String licenseColor) {

		String licenseColorString = "";

		switch (licenseColor) {
		case "蓝色":
			licenseColorString = "BLUE";
			break;
		case "黄色":
			licenseColorString = "YELLOW";
			break;
		case "黑色":
			licenseColorString = "BLACK";
			break;
		case "白色":
			licenseColorString = "WHITE";
			break;
		case "渐变绿色":
			licenseColorString = "GREEN_GRADUAL";
			break;
		case "黄绿色渐变色":
			licenseColorString = "YG_GRADUAL";
			break;
		case "蓝白渐变色":
			licenseColorString = "BLUE_WHITE_GRADUAL";
			break;
		case "未确定":
			licenseColorString = "UNDEFINED";
			break;
		default:
			break;
		}
		return licenseColorString;
	}

	/**
	 * Case-sensitive, so "blue" matches nothing and gives "".
	 */
	public static String 英文车牌颜色转中文车牌颜色(String licenseColor) {

		String licenseColorString = "";

		switch (licenseColor) {
		case "BLUE":
			licenseColorString = "蓝色";
			break;
		case "YELLOW":
			licenseColorString = "黄色";
			break;
		case "BLACK":
			licenseColorString = "黑色";
			break;
		case "WHITE":
			licenseColorString = "白色";
			break;
		case "GREEN_GRADUAL":
			licenseColorString = "渐变绿色";
			break;
		case "YG_GRADUAL":
			licenseColorString = "黄绿色渐变色";
			break;
		case "BLUE_WHITE_GRADUAL":
			licenseColorString = "蓝白渐变色";
			break;
		case "UNDEFINED":
			licenseColorString = "未确定";
			break;
		default:
			break;
		}
		return licenseColorString;
	}
	

}
