/*
 * Null-tolerant emptiness checks, plus a package-name check that throws IllegalStateException when
 * the actual name is null or differs from the expected one.
 */
package cn.jalrovia.hcp.util;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 校验应用包名，不一致时终止
	 */
	public static void checkPackage(String actual, String expected) {
		if (actual == null || !actual.equals(expected)) {
			throw new IllegalStateException("package check failed: " + actual);
		}
	}
}
