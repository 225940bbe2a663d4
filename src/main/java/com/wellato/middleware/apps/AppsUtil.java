package com.wellato.middleware.apps;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.wellato.middleware.apps.jdbc.dao.WebAppInfoDAO;
import com.wellato.middleware.apps.model.userproperties.ResponseHeader;
import com.wellato.middleware.apps.tenancy.AppConfigCache;
import com.wellato.middleware.apps.tenancy.TenantBeanImpl;
import com.wellato.middleware.dbcommons.DAOFactory;
import com.wellato.web.KonyAppConfig;
import com.wellato.web.WebProperties;
import com.solvavo.middleware.tenant.TenantThreadLocal;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Static helpers for serving apps: settings parsing, resource paths and app configs.
 */
public final class AppsUtil {

    private static final Logger LOGGER = Logger.getLogger(AppsUtil.class);
    /**
     * Unknown JSON keys are ignored, so settings and webapp_properties may hold fields these
     * classes lack without failing to parse.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Parses a JSON array of {"name": ..., "value": ...}; null when there is nothing to parse.
     */
    public static ResponseHeader[] addUserResponseHeaders(String json) {
        // Null or blank gives null, not an empty array, so callers must check for null.
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, ResponseHeader[].class);
        } catch (IOException e) {
            // A malformed setting is logged and treated as no headers, so it never fails the
            // request.
            LOGGER.error("Invalid response headers setting: " + json, e);
            return null;
        }
    }

    /**
     * The content type mapped to the resource's file extension, else the default content type.
     */
    public static String getContentType(String resourceUrl) {
        // The mappings are read and parsed again on every call, so a changed setting takes effect
        // at once.
        String mappings = (String) WebProperties.CONTENT_TYPE_MAPPINGS.getFromConfig();
        try {
            Map<?, ?> contentTypes = MAPPER.readValue(mappings, Map.class);
            // "desktopweb/x.js" looks up "js"; a name with no dot looks up "" and so falls back to
            // the default.
            Object contentType = contentTypes.get(StringUtils.substringAfterLast(resourceUrl, "."));
            return contentType != null ? contentType.toString() : WebProperties.DEFAULT_CONTENT_TYPE;
        } catch (IOException e) {
            LOGGER.error("Invalid content type mappings setting: " + mappings, e);
            return WebProperties.DEFAULT_CONTENT_TYPE;
        }
    }

    /**
     * The app's config, from the tenant's cache when there is a tenant bean, else read from the
     * database; an app with no stored properties gets a config with its id alone, not cached.
     */
    public static KonyAppConfig getKonyAppConfig(HttpServletRequest request, String appId, TenantBeanImpl tenantBean)
            throws SQLException, IOException {
        AppConfigCache appCache = tenantBean != null ? tenantBean.getAppCache() : null;
        // A hit returns the cached instance itself, shared by every request of that tenant.
        KonyAppConfig appConfig = appCache != null ? appCache.get(appId) : null;
        if (appConfig != null) {
            return appConfig;
        }
        // Without a tenant bean, the schema set by TenantInterceptor for this thread is used.
        String schemaName = tenantBean != null ? tenantBean.getSchemaName() : TenantThreadLocal.get();
        String properties = DAOFactory.getDAO(WebAppInfoDAO.class).getWebAppProperties(appId, schemaName);
        appConfig = properties != null ? MAPPER.readValue(properties, KonyAppConfig.class) : new KonyAppConfig();
        // This is set after parsing, so it overrides any appId inside the stored JSON.
        appConfig.setAppId(appId);
        if (appCache != null && properties != null) {
            appCache.put(appId, appConfig);
        }
        return appConfig;
    }

    /**
     * The stored resource path of a path within the mapping: "/app/123/desktopweb/x.js" gives
     * "desktopweb/x.js" and "/app/favicon.ico" gives "favicon.ico".
     */
    public static String getResourceUrl(String path, String appId) {
        String afterAppId = StringUtils.substringAfter(path, "/" + appId + "/");
        // "/app/123/desktopweb/x.js" with app id "app" gives "123/desktopweb/x.js", and the first
        // segment, whatever it is, is dropped. A path without "/app/" gives "".
        return afterAppId.contains("/") ? StringUtils.substringAfter(afterAppId, "/") : afterAppId;
    }

    private AppsUtil() {

    }
}
