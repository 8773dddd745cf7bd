package com.gh.sdk.plugin;

import com.gh.sdk.util.GHLog;

/**
 * Calls into the plugin's classes by name.
 */
public class GHPluginReflect {

	/** A new instance of the plugin's class, or null when it cannot be made. */
	public static Object loadClassCtor(ClassLoader classLoader, String className, Class<?>[] types, Object[] values) {
		try {
			return classLoader.loadClass(className).getConstructor(types).newInstance(values);
		} catch (Exception e) {
			GHLog.log("loadClassCtor " + className + ":" + e);
			return null;
		}
	}

	/** Calls a static method of the plugin's class; a failure goes to the callback with errorCode. */
	public static Object loadStaticMethod(ClassLoader classLoader, String className, String methodName, Class<?>[] types,
			Object[] values, int errorCode, GHPluginLoadErrorCallback callback) {
		try {
			return classLoader.loadClass(className).getMethod(methodName, types).invoke(null, values);
		} catch (Exception e) {
			GHLog.log("loadStaticMethod " + className + "." + methodName + ":" + e);
			if (callback != null) {
				callback.onPluginLoadError(errorCode, e);
			}
			return null;
		}
	}

	public static Object loadStaticMethod(ClassLoader classLoader, String className, String methodName, Class<?>[] types,
			Object[] values) {
		return loadStaticMethod(classLoader, className, methodName, types, values, 0, null);
	}

	/** Calls a public method without arguments; null when it fails. */
	public static Object loadMethod(Object object, String methodName) {
		try {
			return object.getClass().getMethod(methodName).invoke(object);
		} catch (Exception e) {
			GHLog.log("loadMethod " + methodName + ":" + e);
			return null;
		}
	}
}
