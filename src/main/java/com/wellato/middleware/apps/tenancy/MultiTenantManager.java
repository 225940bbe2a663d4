/*
 * Resolves a tenant for each request from the host name and builds its tenant bean on demand.
 * getTenantIdentifierFromServerName takes the first DNS label of the server name. getTenantBean
 * then fetches that environment's details and wraps them, together with the environment's schema
 * name, in a new TenantBeanImpl. Nothing is cached here, so every lookup queries the environment
 * service again.
 */
package com.wellato.middleware.apps.tenancy;

import com.wellato.middleware.apps.service.EnvironmentServiceImpl;
import com.wellato.mobilefabric.cache.director.CacheDirector;
import com.solvavo.commons.vo.AppVersion;
import com.solvavo.middleware.controller.CacheUpdateHandler;
import com.solvavo.middleware.environment.EnvironmentProperties;
import com.solvavo.middleware.registry.Cacheable;
import com.solvavo.middleware.tenant.ReadableTenantEnvManager;
import com.solvavo.middleware.tenant.TenantBean;
import com.solvavo.middleware.tenant.WritableTenantEnvManager;
import com.solvavo.middleware.tenant.impl.TenantConfigBean;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MultiTenantManager implements ReadableTenantEnvManager, WritableTenantEnvManager {
    
    private final EnvironmentServiceImpl environmentService;
    private static final Logger LOGGER = Logger.getLogger(MultiTenantManager.class);
    
    public MultiTenantManager() {
        this.environmentService = new EnvironmentServiceImpl();
    }
    
    @Override
    public void initialize() {
        
    }
    
    public void loadIntoCache(String tenantIdentifier, AppVersion appVersion, CacheUpdateHandler tenantHandler) {
    }

    public <T extends Cacheable> TenantBean<T> loadTenantBean(String tenantIdentifier, Class<T> clazz) {
        
        // Environment details are looked up by the tenant identifier; the map must contain the
        // ENVIRONMENT_ID key and a "schema_name" entry.
        Map<String, String> envConfigProps = environmentService.getEnvironmentDetails(tenantIdentifier);
        String envGuid = envConfigProps.get(EnvironmentProperties.ENVIRONMENT_ID.name());
        LOGGER.debug("Tenant found with environment guid - " + envGuid);
        String schemaName = envConfigProps.get("schema_name");
        AppConfigCache appCache = new AppConfigCache();
        // The schema name goes into the config bean, so code that later asks this bean for its
        // schema targets this tenant's database schema.
        TenantBean<AppConfigCache> tenantBean = new TenantBeanImpl(new TenantConfigBean(envGuid, schemaName, envConfigProps), appCache);
        // The requested class is ignored and the bean always holds an AppConfigCache; the cast to
        // TenantBean<T> is unchecked.
        return (TenantBean<T>) tenantBean;
    }

    public void removeTenant(String tenantIdentifier) {

    }

    public ReadableTenantEnvManager getReadableTenantEnvManager() {
        return this;
    }

    @Override
    public <T extends Cacheable> TenantBean<T> getTenantBean(String tenantIdentifier, Class<T> clazz) {
        
        // Each call builds a new bean, so two lookups return distinct objects that are still equal
        // when their tenant identifiers match ignoring case.
        return loadTenantBean(tenantIdentifier, clazz);
    }

    public Set<String> getActiveTenants() {
        return null;
    }
    
    /**
     * For example, "acme.example.com" gives "acme", while "localhost" or a null server name
     * contains no dot and gives null.
     */
    @Override
    public String getTenantIdentifierFromServerName(String serverName) {
        // Get environment name only  from server name
        return StringUtils.contains(serverName, '.') ? serverName.substring(0, serverName.indexOf('.')) : null;
    }

    public String getHealthCheck(CacheDirector cacheDirector) {
        return null;
    }

}
