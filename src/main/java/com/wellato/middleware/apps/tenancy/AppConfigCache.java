/*
 * Per-tenant map from app id to parsed config; AppsUtil.getKonyAppConfig reads it first and fills
 * it after a database read.
 */
package com.wellato.middleware.apps.tenancy;

import com.wellato.web.KonyAppConfig;
import com.solvavo.middleware.registry.Cacheable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A tenant's app configs, by app id.
 */
public class AppConfigCache implements Cacheable {

    /**
     * ConcurrentHashMap, so concurrent requests can share it; it rejects null keys and values.
     */
    private final Map<String, KonyAppConfig> appConfigs = new ConcurrentHashMap<String, KonyAppConfig>();

    public KonyAppConfig get(String appId) {
        return appConfigs.get(appId);
    }

    public void put(String appId, KonyAppConfig appConfig) {
        appConfigs.put(appId, appConfig);
    }
}
