/*
 * Shared constants: a compile-time DEBUG flag and the SharedPreferences keys for settings, goals
 * and sport totals.
 */
package com.example.kulangxiaoyu.beans;

/**
 * Constants: the debug switch and the preference keys. Each key's value is its own name, as
 * SportFragment writes some of them under the literal name and reads them back through here.
 */
public class MyContans {
	/**
	 * Because DEBUG is static final, its value is inlined into the classes that read it, so
	 * changing it means recompiling them.
	 */
	public static final boolean DEBUG = true;

	/**
	 * Keys for settings and goals; changing a value here would leave data already saved under the
	 * old key unread.
	 */
	public static final String wifi_limit = "wifi_limit";
	public static final String REMIND_SWITCH = "REMIND_SWITCH";
	public static final String TARGET_NUMBER = "TARGET_NUMBER";
	public static final String calori_goal = "calori_goal";
	public static final String sportduration_goal = "sportduration_goal";
	public static final String sporttimes_goal = "sporttimes_goal";
	public static final String sport_goal = "sport_goal";

	/**
	 * Keys for the stored sport totals, one per figure, including each of the six stroke types.
	 */
	public static final String sporttime = "sporttime";
	public static final String calori = "calori";
	public static final String gaoyuan = "gaoyuan";
	public static final String kousha = "kousha";
	public static final String pingchou = "pingchou";
	public static final String cuoqiu = "cuoqiu";
	public static final String tiaoqiu = "tiaoqiu";
	public static final String pingdang = "pingdang";
	public static final String maxspeed = "maxspeed";
	public static final String totaltimes = "totaltimes";
	public static final String percent = "percent";
}
