/*
 * Bundles one tenant's configuration bean with its app config cache. Schema name, environment
 * properties and tenant id are all read through the wrapped TenantConfigBean. Equality and hashing
 * use only the tenant identifier, ignoring case, so beans that share an identifier but hold
 * different caches count as equal.
 */
package com.wellato.middleware.apps.tenancy;

import com.wellato.api.gateway.GatewayConfig;
import com.wellato.mobilefabric.cache.director.CacheDirector;
import com.wellato.mobilefabric.util.EqualsHelper;
import com.solvavo.middleware.classloader.resources.ConfigurationProperties;
import com.solvavo.middleware.environment.EnvironmentProperties;
import com.solvavo.middleware.tenant.TenantBean;
import com.solvavo.middleware.tenant.impl.TenantConfigBean;

import java.util.Locale;
import java.util.Map;

public class TenantBeanImpl implements TenantBean<AppConfigCache> {

    private final AppConfigCache appConfigCache;
    /**
     * The source of every schema, property and identifier value this bean returns; clone shares it
     * with the copy.
     */
    private final TenantConfigBean tenantConfigBean;
    
    public TenantBeanImpl(TenantConfigBean tenantConfigBean, AppConfigCache appCache) {
        this.appConfigCache = appCache;
        this.tenantConfigBean = tenantConfigBean;
    }

    @Override
    public AppConfigCache getAppCache() {
        return appConfigCache;
    }

    @Override
    public String getSchemaName() {
        return tenantConfigBean.getSchemaName();
    }

    public String getEnvProperty(String propertyName) {
        return tenantConfigBean.getEnvProperty(propertyName);
    }

    @Override
    public String getTenantId() {
        // The tenant id is an environment property stored under the TENANT_ID name, separate from
        // the identifier used by equals.
        return tenantConfigBean.getEnvProperty(EnvironmentProperties.TENANT_ID.name());
    }

    public TenantConfigBean getTenantConfigBean() {
        return tenantConfigBean;
    }

    public Map<String, String> getGatewayConfigParams() {
        return null;
    }

    public String getTenantIdentifier() {
        return tenantConfigBean.getTenantIdentifier();
    }

    @Override
    public boolean equals(Object obj) {
        // A non-null result from preCheckEquals is taken as the answer; only when it is null does
        // the comparison go on, with obj cast to TenantBeanImpl.
        Boolean preCheck = EqualsHelper.preCheckEquals(this, obj);
        if (preCheck != null) {
            return preCheck;
        }
        TenantBeanImpl other = (TenantBeanImpl) obj;
        // The match ignores case, so identifiers "Acme" and "acme" make equal beans.
        return tenantConfigBean.getTenantIdentifier().equalsIgnoreCase(other.tenantConfigBean.getTenantIdentifier());
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT keeps the hash the same for identifiers that equals treats
        // as equal, whatever the default locale's case rules.
        return tenantConfigBean.getTenantIdentifier().toLowerCase(Locale.ROOT).hashCode();
    }

    public GatewayConfig getGatewayConfig(String authToken, String requestUrl) {
        return null;
    }

    public int getGatewayCacheCapacity() {
        return 0;
    }

    public ConfigurationProperties getConfigurationProperties() {
        return null;
    }

    public GatewayConfig getGatewayConfig(CacheDirector cacheDirector) {
        return null;
    }

    /**
     * The copy shares this bean's TenantConfigBean but holds the given cache, so it is equal to
     * this bean and has the same hash.
     */
    TenantBean<AppConfigCache> clone(AppConfigCache appConfigCache) {
        return new TenantBeanImpl(this.tenantConfigBean, appConfigCache);
    }

    
    public String getAccountsBaseUrl() {
        return null;
    }

    public String getAccountsLoginURL() {
        return null;
    }

    public String getAccountsOauthUrl() {
        return null;
    }

    public String getLogoutUrl() {
        return null;
    }

}
