/*
 * Ties each request to one tenant for its whole handling. preHandle looks up the tenant bean, with
 * its AppConfigCache, and publishes it as a request attribute and a thread-local schema name.
 * afterCompletion undoes the thread-local half, so a pooled thread does not carry one tenant's
 * schema into its next request.
 */
package com.wellato.middleware.apps.tenancy;

import com.solvavo.middleware.tenant.ReadableTenantEnvManager;
import com.solvavo.middleware.tenant.TenantBean;
import com.solvavo.middleware.tenant.TenantThreadLocal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Resolves each request's tenant from its host name: sets request attribute "tenantBean" and the
 * tenant's schema name in TenantThreadLocal, which is cleared after the request.
 */
public class TenantInterceptor implements HandlerInterceptor {

    private final ReadableTenantEnvManager tenantEnvManager;

    public TenantInterceptor(ReadableTenantEnvManager tenantEnvManager) {
        this.tenantEnvManager = tenantEnvManager;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Uses the host name only, without the port; the manager decides how a host maps to a
        // tenant.
        String tenantIdentifier = tenantEnvManager.getTenantIdentifierFromServerName(request.getServerName());
        TenantBean<AppConfigCache> tenantBean = tenantEnvManager.getTenantBean(tenantIdentifier, AppConfigCache.class);
        request.setAttribute("tenantBean", tenantBean);
        TenantThreadLocal.set(tenantBean.getSchemaName());
        // The chain always continues; nothing here stops a request.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this after completion even when the handler threw, provided preHandle
        // returned true.
        TenantThreadLocal.remove();
    }
}
