/*
 * A plain holder for an event name and its value map, the shape that the plugin's event JSON is
 * read into before it goes to AppsFlyer.
 */
package com.gh.sdk.util;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;

import java.util.Map;

/**
 * An AppsFlyer event that the plugin asks for.
 */
public class ADEvent {

	/**
	 * These reuse AppsFlyer's own names for a purchase event and its revenue key.
	 */
	public static final String REVENUE = AFInAppEventParameterName.REVENUE;
	public static final String PURCHASE = AFInAppEventType.PURCHASE;

	private String eventName;
	private Map<String, Object> eventMap;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public Map<String, Object> getEventMap() {
		return eventMap;
	}

	public void setEventMap(Map<String, Object> eventMap) {
		this.eventMap = eventMap;
	}
}
