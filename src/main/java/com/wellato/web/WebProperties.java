package com.wellato.web;

import com.solvavo.middleware.config.ConfigProperty;

import java.time.Duration;

/**
 * Holds the web-app config keys, each with a type and fallback value. The private constructor
 * keeps the set fixed to the constants declared here.
 */
public final class WebProperties extends ConfigProperty {
	/*
	 * Default Content Type that should be used whenever none of the mappings
	 * provided through KONY_SERVER_APPS_CONTENTTYPE_MAPPINGS can be matched.
	 */
	public static final String DEFAULT_CONTENT_TYPE = "";
	/*
	 * A JSON - String representation mapping file extensions to their HTTP
	 * content type usage.
	 */
	public static final WebProperties CONTENT_TYPE_MAPPINGS = new WebProperties(
			"KONY_SERVER_APPS_CONTENTTYPE_MAPPINGS", String.class,
			"{}");
	/*
	 * An optional setting to define the caching period of the app content in
	 * seconds. By default, the value is one day.
	 */
	public static final WebProperties CACHE_MAX_AGE = new WebProperties(
			"KONY_SERVER_APPS_CACHE_CONTROL_AGE", Long.class,
			Duration.ofDays(1).getSeconds());
	/*
	 * An optional switch to enable/disable http session. By default, the value
	 * is true.
	 */
	public static final WebProperties ENABLE_HTTP_SESSION = new WebProperties(
			"KONY_SERVER_APPS_ENABLE_SESSION_CACHING", String.class,
			"true");
	/*
	 * Custom Response Headers that will be added to HTTP Response for Web
	 * Services.
	 */
	public static final WebProperties CUSTOM_RESPONSE_HEADERS = new WebProperties(
			"KONY_SERVER_APPS_WEB_RESPONSE_HEADERS", String.class,
			"[]");

	/**
	 * The generic T ties each default value to its declared type, so a Long key cannot be given a
	 * String default.
	 */
	private <T> WebProperties(String key, Class<T> type, T defaultValue) {
		// Defaults here are "{}" for mappings, "[]" for headers, 86400 seconds for cache age and
		// "true" for sessions.
		super(key, type, defaultValue);
	}

}
