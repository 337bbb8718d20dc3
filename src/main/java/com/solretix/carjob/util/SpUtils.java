/*
 * Thin wrappers over SharedPreferences. Single values live in the file "sino_sp_config", and the
 * put or get method is chosen from the runtime type of the value or of the default. putList and
 * getList store a string list as one "#"-joined string, inside a preferences file named after the
 * list. Edits from putValue and the clear methods go through SharedPreferencesCompat, which looks
 * up Editor.apply by reflection once and falls back to commit.
 */
package com.solretix.carjob.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class SpUtils {
	
	private static class SharedPreferencesCompat {
	    /**
	     * The lookup runs once, when the nested class is first used. A null result makes every
	     * applyEditor call use commit.
	     */
	    private static final Method applyMethod = findApplyMethod();

	    /**
	     * 反射查找apply的方法
	     */
	    @SuppressWarnings({ "unchecked", "rawtypes" })
	    private static Method findApplyMethod() {
	        try {
	            Class clz = SharedPreferences.Editor.class;
	            return clz.getMethod("apply");
	        } catch (NoSuchMethodException e) {
	        }

	        return null;
	    }

	    /**
	     * 如果找到则使用apply执行，否则使用commit
	     */
	    public static void applyEditor(SharedPreferences.Editor editor) {
	        try {
	            if (applyMethod != null) {
	                // If the reflective call fails, the empty catches fall through to commit, so
	                // the edit is still saved, but synchronously.
	                applyMethod.invoke(editor);
	                return;
	            }
	        } catch (IllegalArgumentException e) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
	        editor.commit();
	    }
	}

	/**
	 * SharePrefence 只适用于简单数据的 (String, int, float, long, boolean, Integer, Double, Float, Long,
	 * Boolean) 并且不管内容多少,能少用就少用
	 */

	public static void putValue(Context context, String key, Object object) {
		// A null value is ignored, and any existing entry under the key is left unchanged.
		if (object == null) {
			return;
		}
		String name = "sino_sp_config";
		SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type is stored as its toString, so a Double 1.5 is stored as "1.5" and
			// must be read back with a String default.
			editor.putString(key, object.toString());
		}
		SharedPreferencesCompat.applyEditor(editor);
	}
	/**
	 * @param defaultObject 表示这个key 就是用来确定放到sp 中的数据的类型
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getValue(Context context, String key,
			Object defaultObject) {
		String name = "sino_sp_config";
		SharedPreferences sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		// The type of the default decides which getter runs. If the stored type differs, for
		// example a String read with an Integer default, SharedPreferences throws
		// ClassCastException.
		if (defaultObject instanceof String) {
			return (T) sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
		} else if (defaultObject instanceof Boolean) {
			return (T) Boolean.valueOf(sp.getBoolean(key,
					(Boolean) defaultObject));
		} else if (defaultObject instanceof Float) {
			return (T) Float.valueOf(sp.getFloat(key, (Float) defaultObject));
		} else if (defaultObject instanceof Long) {
			return (T) Long.valueOf(sp.getLong(key, (Long) defaultObject));
		}
		// A null default, or a default of any other type such as Double, returns null.
		return null;
	}

	public static void clearDefault(Context context) {
		String name = "sino_sp_config";
		SharedPreferences sp = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.applyEditor(editor);
	}
	/**
	 * 
	 * 以下是对整个表的操作
	 */

	public static void putList(Context context, String name, ArrayList<String> list) {
		// The same name is used both as the preferences file name and as the key inside that file.
		SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (list == null || list.size() <= 0) {
			return;
		}
		Iterator<String> iterator = list.iterator();
		String query = "";
		while (iterator.hasNext()) {
			// For example, ["a","b"] is stored as "a#b#". An element that itself contains "#" is
			// split apart when read back.
			query += iterator.next();
			query += "#";
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(name, query);
		// putList uses commit directly, so the write is synchronous, unlike the other writes in
		// this class.
		editor.commit();
	}

	public static void clearByName(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		// Clearing removes every key in the named file, not just the list entry.
		SharedPreferencesCompat.applyEditor(editor);
	}

	public static String[] getList(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
		String query = sp.getString(name, "");
		// split drops trailing empty strings, so "a#b#" gives ["a","b"]. A missing key reads as ""
		// and gives a one-element array holding "".
		String[] results = query.split("#");
		return results;
	}
}
