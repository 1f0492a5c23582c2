/*
 * Thin wrappers over one private SharedPreferences file named by spFileName, plus a stored set of
 * device MAC addresses. Every put commits synchronously and returns the success flag from commit.
 * Every get falls back to either the caller's default or a fixed one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PrefUtils
{
	/**
	 * Every method reads this static field on each call, so changing it sends all later reads and
	 * writes to a different preferences file.
	 */
	public static String spFileName = "kulangxiaoyu" ; //保存信息的文件名字
	public static String getString3(Context context, String key)
		{
			// Returns null when the key is absent.
			return getString2(context, key, null);
		}
	public static boolean putFloat(Context context, String key, float value)
	{
		Logger2.log("putFloat", "value=" + value);
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putFloat(key, value);
		// commit writes the change before it returns and reports whether the write succeeded.
		return edit.commit();
	}

	public static boolean putInt(Context context, String key, int value)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, value);
		return edit.commit();
	}

	public static boolean putString(Context context, String key, String value)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		return edit.commit();
	}

	public static boolean putBoolean(Context context, String key, boolean value)
	{

		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}

	public static float getFloat(Context context, String key, float defaultValue)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		Logger2.log("getFloat", "defaultValue=" + defaultValue);
		return sp.getFloat(key, defaultValue);
	}
	
	
	



	public static int getInt2(Context context, String key, int defaultValue)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	public static String getString2(Context context, String key, String defaultValue)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}

	public static boolean putLong(Context context, String key, long value)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		return sp.edit().putLong(key, value).commit();
	}

	public static long getLong(Context context, String key)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		// Returns 0 when the key is absent, so a stored 0 and a missing key look the same.
		return sp.getLong(key, 0L);
	}

	public static boolean getBoolean2(Context context, String key, boolean defaultValue)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	
	
	/**
	 * 判断mac地址是否已记录
	 */
	@SuppressWarnings("unchecked")
	public static boolean isMacAddressStored(Context context, String macAddress,
			boolean isClear)
	{
		boolean isContians = false;

		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		Set<String> macSet = new HashSet<String>();
		// Reads the MYDEVICEMAC key. An empty set stands in when nothing is stored yet, so any
		// address returns false.
		macSet = sp.getStringSet("MYDEVICEMAC", macSet);
		if (macSet.contains(macAddress))
		{
			isContians = true;
		}
		return isContians;
	}

	/**
	 * 将mac地址加入读取到的集合
	 */
	public static void addMacAddress(Context context, String macAddress, boolean clear)
	{
		SharedPreferences sp = context.getSharedPreferences(spFileName,
				Context.MODE_PRIVATE);
		Set<String> macSet = new HashSet<String>();
		// The stored set is copied into a new HashSet before the address is added, because a set
		// returned by getStringSet must not be modified; writing a fresh set also makes the change
		// persist.
		macSet.addAll(sp.getStringSet("MYDEVICEMAC", macSet));
		// Addresses already in the set are skipped, so storing a duplicate causes no write.
		if (!macSet.contains(macAddress))
		{
			macSet.add(macAddress);
			sp.edit().putStringSet("MYDEVICEMAC", macSet).commit();
		}
	}
}
