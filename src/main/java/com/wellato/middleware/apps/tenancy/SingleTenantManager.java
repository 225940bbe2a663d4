/*
 * Handles a deployment with a single environment. initialize builds that environment's tenant bean
 * once and stores it in a map keyed by its environment GUID. getTenantIdentifierFromServerName
 * returns that stored key whatever host is asked for, and getTenantBean looks the bean up by that
 * key. initialize must therefore run before any lookup, or lookups find nothing and return null.
 */
package com.wellato.middleware.apps.tenancy;

import com.wellato.middleware.apps.service.EnvironmentService;
import com.wellato.middleware.apps.service.EnvironmentServiceImpl;
import com.wellato.mobilefabric.cache.director.CacheDirector;
import com.solvavo.commons.vo.AppVersion;
import com.solvavo.middleware.controller.CacheUpdateHandler;
import com.solvavo.middleware.devicedb.TenantException;
import com.solvavo.middleware.environment.EnvironmentProperties;
import com.solvavo.middleware.registry.Cacheable;
import com.solvavo.middleware.tenant.ReadableTenantEnvManager;
import com.solvavo.middleware.tenant.TenantBean;
import com.solvavo.middleware.tenant.WritableTenantEnvManager;
import com.solvavo.middleware.tenant.impl.TenantConfigBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class SingleTenantManager implements ReadableTenantEnvManager, WritableTenantEnvManager {

    private static final Logger LOGGER = Logger.getLogger(SingleTenantManager.class);
    private EnvironmentService environmentService;
    /**
     * Keyed by environment GUID; written only by loadTenantBean and read by getTenantBean and
     * getTenantIdentifierFromServerName.
     */
    private Map<String, TenantBean<AppConfigCache>> tenantCache;
    
    public SingleTenantManager() {
        this.environmentService = new EnvironmentServiceImpl();
        this.tenantCache = new HashMap<>();
    }

    @Override
    public void initialize() throws TenantException {
       // The identifier is null because the single environment is found without one.
       loadTenantBean(null, AppConfigCache.class);
    }

    public void loadIntoCache(String tenantIdentifier, AppVersion appVersion, CacheUpdateHandler tenantHandler)
            throws SQLException {
        
    }

    public <T extends Cacheable> TenantBean<T> loadTenantBean(String tenantIdentifier, Class<T> clazz) {
        // The no-argument lookup returns the deployment's only environment, so the
        // tenantIdentifier argument plays no part here.
        Map<String, String> envConfigProps = environmentService.getEnvironmentDetails();
        String envGuid = envConfigProps.get(EnvironmentProperties.ENVIRONMENT_ID.name());
        AppConfigCache appCache = new AppConfigCache();
        TenantBean<AppConfigCache> tenantBean = new TenantBeanImpl(
                new TenantConfigBean(envGuid, null, envConfigProps), appCache);
        // A reload with the same GUID replaces the earlier bean, which keeps one entry per
        // environment.
        tenantCache.put(envGuid, tenantBean);

        return (TenantBean<T>) tenantBean;
    }

    public void removeTenant(String tenantIdentifier) {

    }

    public ReadableTenantEnvManager getReadableTenantEnvManager() {
        return this;
    }

    @Override
    public <T extends Cacheable> TenantBean<T> getTenantBean(String tenantIdentifier, Class<T> clazz) {
        LOGGER.debug(String.format("Getting tenant bean with identifier : [%s]", tenantIdentifier));
        // Returns null for any identifier that is not a cached GUID, including every identifier
        // before initialize has run.
        return (TenantBean<T>) tenantCache.get(tenantIdentifier);
    }

    public Set<String> getActiveTenants() {
        return null;
    }

    @Override
    public String getTenantIdentifierFromServerName(String serverName) {
        // Single tenant: the only cached environment is returned regardless of the server name
        Iterator<String> iterator = tenantCache.keySet().iterator();
        // With an empty cache, for example before initialize, no identifier can be given and null
        // is returned.
        if (iterator.hasNext())
            return iterator.next();
        return null;
    }

    public String getHealthCheck(CacheDirector cacheDirector) {
        return null;
    }

    

}
