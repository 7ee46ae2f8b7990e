/*
 * Adds up how long each class of screen is on display. onResume stamps the instance with the
 * monotonic clock, and onPause adds the elapsed time to that class's total, so instances of one
 * class share one total.
 */
package com.norlatro.messagecollect;

import android.app.Activity;
import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计每个SDK界面的显示时长
 */
public class CollectManager {
	private static final CollectManager INSTANCE = new CollectManager();

	/** 界面类名 -> 累计显示毫秒数 */
	private final Map<String, Long> shownTimes = new LinkedHashMap<>();
	private final Map<Activity, Long> resumedAt = new LinkedHashMap<>();

	public static CollectManager getInstance() {
		return INSTANCE;
	}

	public void onResume(Activity activity) {
		// elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
		resumedAt.put(activity, SystemClock.elapsedRealtime());
		String name = activity.getClass().getName();
		if (!shownTimes.containsKey(name)) {
			shownTimes.put(name, 0L);
		}
	}

	public void onPause(Activity activity) {
		// The stamp is removed here, so a pause with no resume before it, or a second pause, adds
		// nothing.
		Long start = resumedAt.remove(activity);
		if (start != null) {
			String name = activity.getClass().getName();
			shownTimes.put(name, shownTimes.get(name) + SystemClock.elapsedRealtime() - start);
		}
	}

	/**
	 * @return 已显示过的界面类名及其累计显示毫秒数
	 */
	public Map<String, Long> getShownTimes() {
		// Returns the live map, so later resumes and pauses show through it.
		return shownTimes;
	}
}
