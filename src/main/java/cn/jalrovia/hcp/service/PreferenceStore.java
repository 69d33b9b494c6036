/*
 * Persists simple values in one private SharedPreferences file through a shared instance that
 * keeps the first Context it is given. saveAll writes Boolean, String, Integer and ArrayList
 * values in a single commit, storing lists as "@"-joined text that getStringList splits back into
 * a list.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jalrovia.hcp.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreferenceStore {

	private static PreferenceStore instance;

	private Context context;

	private PreferenceStore(Context context) {
		this.context = context;
	}

	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public SharedPreferences getPreferences() {
		return context.getSharedPreferences("huochepiao", Context.MODE_PRIVATE);
	}

	public String getString(String name) {
		return getPreferences().getString(name, null);
	}

	public void saveAll(Map pv) {
		SharedPreferences sp = getPreferences();
		SharedPreferences.Editor se = sp.edit();
		Iterator<String> keys = pv.keySet().iterator();
		while (keys.hasNext()) {
			String key = keys.next();
			Object tmpObj = pv.get(key);
			if (tmpObj != null) {
				// The type is matched by exact runtime class name, so subclasses, other List
				// types, Long and any other value type are skipped without notice, and a null
				// value leaves the existing key untouched.
				String tmpType = tmpObj.getClass().getName();
				if ("java.lang.Boolean".equals(tmpType)) {
					se.putBoolean(key, ((Boolean) tmpObj).booleanValue());
				} else if ("java.lang.String".equals(tmpType)) {
					se.putString(key, tmpObj.toString());
				} else if ("java.lang.Integer".equals(tmpType)) {
					se.putInt(key, ((Integer) tmpObj));
				} else if("java.util.ArrayList".equals(tmpType)){
					// 列表以"@"分隔保存为字符串
					StringBuilder sb = new StringBuilder();
					for (Object string : (ArrayList)tmpObj) {
						// Each element is followed by "@", so [a, b] is stored as a@b@; an element
						// that itself contains "@" comes back as several elements.
						sb.append(string).append("@");
					}
					se.putString(key, sb.toString());
				}
			}
		}
		se.commit();
	}

	public List getStringList(String key) {
		String strs = getPreferences().getString(key, "");
		String[] strArr = strs.split("@");
		List<String> list = new ArrayList<String>();
		for (String string : strArr) {
			// Empty pieces are dropped, so a missing key, which defaults to "", gives an empty
			// list.
			if(StringUtils.isNotEmpty(string)){
				list.add(string);
			}
		}
		return list;
	}
}
