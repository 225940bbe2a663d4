/*
 * Stand-in for the platform library's setting: the system property of its key, else the entry in
 * apps.properties on the class path, else its default.
 */
package com.solvavo.middleware.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigProperty {

    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = ConfigProperty.class.getResourceAsStream("/apps.properties")) {
            if (in != null) {
                SETTINGS.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("apps.properties cannot be read", e);
        }
    }

    private final String key;
    private final Class<?> type;
    private final Object defaultValue;

    public <T> ConfigProperty(String key, Class<T> type, T defaultValue) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public Object getFromConfig() {
        String value = System.getProperty(key, SETTINGS.getProperty(key));
        if (value == null) {
            return defaultValue;
        }
        return type == Long.class ? Long.valueOf(value.trim()) : value;
    }
}
