/*
 * Process-wide registry of open SDK screens, keyed per open so two screens of the same class never
 * overwrite each other. Entries stay until they are removed by key.
 */
package com.norlatro.layout.manager;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已打开的SDK界面
 */
public class ActivityStackManager {
	private static final ActivityStackManager INSTANCE = new ActivityStackManager();

	private final Map<String, Activity> activities = new LinkedHashMap<>();
	private int count = 0;

	public static ActivityStackManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return 该界面的key，同一类的两个界面key不同，关闭时用它移除
	 */
	public String putActivity(String name, Activity activity) {
		// With name "A", the first two calls give "A#1" and "A#2"; the counter never resets.
		String key = name + "#" + (++count);
		activities.put(key, activity);
		return key;
	}

	public void removeActivity(String key) {
		activities.remove(key);
	}

	/**
	 * 是否还有未在关闭中的SDK界面
	 */
	public boolean isActivityExist() {
		for (Activity activity : activities.values()) {
			// Entries that are already finishing or destroyed count as closed, so a screen still
			// registered during its own close is not counted.
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				return true;
			}
		}
		return false;
	}

	public boolean isEmpty() {
		return activities.isEmpty();
	}
}
