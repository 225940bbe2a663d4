package com.wellato.middleware.apps;

import com.wellato.middleware.apps.model.userproperties.ResponseHeader;
import com.wellato.web.WebProperties;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * {@link AppsResponseUtils} is one of the responsibilities to have set of utility methods
 * used in the context of response handling. 
 *
 */
public final class AppsResponseUtils {
    
    public static final String NOCACHE = "nocache";
    private static final String INDEX = "index";
    private static final String GZIP = "gzip";
    
    private static final Logger LOGGER = Logger.getLogger(AppsResponseUtils.class);
    
    /**
     * Applies every header parsed from the configured custom header list, overwriting any earlier
     * value of the same name; a null parse result adds nothing.
     */
    public static void setUserConfiguredResponseHeaders(HttpServletResponse response) {
        ResponseHeader[] userConfiguredHeaders = AppsUtil.addUserResponseHeaders((String) WebProperties.CUSTOM_RESPONSE_HEADERS.getFromConfig());
        if (userConfiguredHeaders != null) {
            for (ResponseHeader eachHeader : userConfiguredHeaders) {
                LOGGER.debug("Adding Header to response :: "+eachHeader.getName()+",with value ::"+eachHeader.getValue());
                response.setHeader(eachHeader.getName(), eachHeader.getValue());
            }
        }
    }

    public static void addSystemResponseHeaders(String cacheId, String resourceUrl, HttpServletResponse response) {
        // Any cache id other than "nocache", in any case, makes the response cacheable for the
        // configured max age.
        if (!StringUtils.equalsIgnoreCase(NOCACHE, cacheId)) {
            response.setHeader("Cache-Control", "max-age=" + WebProperties.CACHE_MAX_AGE.getFromConfig());
        }
        response.setContentType(AppsUtil.getContentType(resourceUrl));
        // Resources are stored gzip-compressed, so the encoding header is always set; the stored
        // bytes are streamed unchanged.
        response.setHeader("Content-Encoding", GZIP);//As we use gzip files.
    }
    
    
    /**
     * Decides whether to redirect or not
     *
     * <p>
     * Input appId=abc, launchURL=https://local', true is returned
     * Input appId=abc, launchURL=https://local/', false is returned
     * Input appId=abc, launchURL=https://local/index', false is returned
     * Input appId=index, launchURL=https://local', true is returned
     * Input appId=ww, launchURL=https://local/ww', true is returned
     * Input appId=ww, launchURL=https://local', true is returned
     *
     * @param appId
     * @param launchURL
     * @return true if redirect is required
     */
    public static boolean isRedirectRequired(String appId, String launchURL) {
        // An app named "index" without a trailing slash is checked first, so the endsWith(INDEX)
        // test below cannot suppress its redirect.
        if(INDEX.equalsIgnoreCase(appId) && !launchURL.endsWith("/")) {
            return true;
        } else if(launchURL.endsWith(INDEX)) {
            return false;
        } else if(!launchURL.endsWith("/")) {
            return true;
        }
        return false;
    }
    
    private AppsResponseUtils() {
        
    }

}
