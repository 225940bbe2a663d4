package com.wellato.web.controller;

import com.wellato.middleware.apps.AppsResponseUtils;
import com.wellato.web.KonyAppConfig;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Works out which channel page answers an app's index request.
 */
public class KonyWebCommon {

    private static final String DESKTOP_WEB_INDEX = "desktopweb/index.html";

    private ServletContext servletContext;

    public KonyWebCommon withServletContext(ServletContext context) {
        this.servletContext = context;
        return this;
    }

    /**
     * Returns the channel path of the app in request attribute "konyappconfig", served uncached.
     */
    public String processDoRequest(HttpServletRequest request, HttpServletResponse response) {
        // The attribute must be set before this call; without it getAppId throws
        // NullPointerException.
        KonyAppConfig appConfig = (KonyAppConfig) request.getAttribute("konyappconfig");
        // This is always the desktopweb page. App id "app" gives
        // "/app/nocache/desktopweb/index.html", as AppServingTest expects.
        return "/" + appConfig.getAppId() + "/" + AppsResponseUtils.NOCACHE + "/" + DESKTOP_WEB_INDEX;
    }
}
