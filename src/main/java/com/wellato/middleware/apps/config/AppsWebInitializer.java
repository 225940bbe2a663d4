/*
 * Registers one DispatcherServlet on "/", whose context is built from AppsWebConfig alone.
 */
package com.wellato.middleware.apps.config;

import org.springframework.web.servlet.support.AbstractAnnotationConfigDispatcherServletInitializer;

/**
 * Starts the DispatcherServlet on "/" with {@link AppsWebConfig}.
 */
public class AppsWebInitializer extends AbstractAnnotationConfigDispatcherServletInitializer {

    @Override
    protected Class<?>[] getRootConfigClasses() {
        // There is no root context, so every bean lives in the servlet's context.
        return null;
    }

    @Override
    protected Class<?>[] getServletConfigClasses() {
        return new Class<?>[] {AppsWebConfig.class};
    }

    @Override
    protected String[] getServletMappings() {
        return new String[] {"/"};
    }
}
