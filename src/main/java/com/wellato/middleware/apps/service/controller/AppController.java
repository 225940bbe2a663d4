/*
 * Serves a web app over HTTP: its index page is rendered through a view name, and its other files
 * are streamed from database blobs. Index requests first pass a redirect check, then get the app
 * config placed on the request before KonyWebCommon picks the view. Resource requests look up the
 * blob in the schema held by TenantThreadLocal, set caching, content-type and gzip headers, and
 * then copy the bytes. Every handler adds the user-configured headers and, on failure, stores the
 * exception on the request as "GenericException" before rethrowing it.
 */
package com.wellato.middleware.apps.service.controller;

import com.wellato.middleware.apps.AppsResponseUtils;
import com.wellato.middleware.apps.AppsUtil;
import com.wellato.middleware.apps.jdbc.dao.WebAppInfoDAO;
import com.wellato.middleware.apps.tenancy.TenantBeanImpl;
import com.wellato.middleware.dbcommons.DAOFactory;
import com.wellato.web.KonyAppConfig;
import com.wellato.web.controller.KonyWebCommon;
import com.solvavo.middleware.tenant.TenantThreadLocal;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.ModelAndView;

@RestController
public class AppController {
    private static final Logger LOGGER = Logger.getLogger(AppController.class);
    
    @Autowired
    private ServletContext context;


    @RequestMapping(value = { "/{appId}", "/{appId}/index" }, method = RequestMethod.GET)
    public ModelAndView getIndexFile(@PathVariable String appId, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            if (AppsResponseUtils.isRedirectRequired(appId, request.getRequestURL().toString())) {
                return new ModelAndView("redirect:/" + appId + "/");
            }
            KonyWebCommon webCommon = new KonyWebCommon();
            // The tenant bean is read from a request attribute that is set outside this
            // controller, and it is passed on to build the app config.
            TenantBeanImpl tenantBean = (TenantBeanImpl) request.getAttribute("tenantBean");
            KonyAppConfig konyappConfig = AppsUtil.getKonyAppConfig(request, appId, tenantBean);
            // Set before processDoRequest runs, so the config is on the request for the whole of
            // that call.
            request.setAttribute("konyappconfig", konyappConfig);
            // The string returned here is used as the view name for the response.
            String url = webCommon.withServletContext(context).processDoRequest(request, response);
            LOGGER.info("Requested Channel path is:" + url);
            // setHeader replaces any header of the same name, so user-configured values override
            // ones set during processDoRequest.
            AppsResponseUtils.setUserConfiguredResponseHeaders(response);
            return new ModelAndView(url);
        } catch (Exception ex) {
            // The exception is exposed on the request, logged and rethrown unchanged, so the
            // caller still sees the original failure.
            request.setAttribute("GenericException", ex);
            LOGGER.error("Error occurred while returning index file", ex);
            throw ex;
        }
    }



    

    /**
     * Handles paths with at least three segments, such as "/abc/v1/js/app.js". A cacheId equal to
     * "nocache", in any case, suppresses the Cache-Control header.
     */
    @RequestMapping(value = "/{appId}/{cacheId}/**", method = RequestMethod.GET, produces = "*/*")
    @ResponseBody
    public void readResourceFromDB(@PathVariable String appId, @PathVariable String cacheId, HttpServletRequest request, HttpServletResponse response)
        throws Exception {

        try {
            // The path left after handler matching is turned into the resource path stored in
            // webapp_content for this app.
            String resourceUrl = AppsUtil.getResourceUrl((String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE), appId);
            // TenantThreadLocal.get() supplies the schema name, so the lookup runs against the
            // current thread's tenant schema.
            InputStream contentBlob = DAOFactory.getDAO(WebAppInfoDAO.class)
                    .getWebAppResourceBlob(resourceUrl, appId, TenantThreadLocal.get());
            LOGGER.info("Requested resource url path is:" + resourceUrl);
            if (contentBlob != null) {
                // All headers are set before any bytes are written, because once the response is
                // committed header changes no longer take effect.
                AppsResponseUtils.addSystemResponseHeaders(cacheId, resourceUrl, response);
                AppsResponseUtils.setUserConfiguredResponseHeaders(response);
                try {
                    IOUtils.copy(contentBlob, response.getOutputStream());
                } finally {
                    // Closed in finally so the blob stream is released even when copying to the
                    // client fails.
                    contentBlob.close();
                }
            } else {
                LOGGER.error("No Such Resource Found /" + appId + "/" + resourceUrl);
                // A missing resource gives a 404 status with no body.
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            }
        } catch (Exception ex) {
            throwException(request, ex);
        }
        
    }
    
    /**
     * Two-segment paths such as "/abc/app.js" are served through readResourceFromDB with NOCACHE,
     * so these files never get a Cache-Control header.
     */
    @RequestMapping(value = { "/{appId}/{topLevelFiles}" }, method = RequestMethod.GET, produces = "*/*")
    @ResponseBody
    public void getTopLevelResourcesFromDB(@PathVariable String appId, HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            readResourceFromDB(appId, AppsResponseUtils.NOCACHE, request, response);
        } catch (Exception ex) {
            throwException(request, ex);
        }
    }
    
    /**
     * Records the exception on the request and in the log, then rethrows the same exception
     * object.
     */
    private void throwException(HttpServletRequest request, Exception ex) throws Exception {
        request.setAttribute("GenericException", ex);
        LOGGER.error("Error occurred while returning resource file", ex);
        throw ex;
    }
    
}
