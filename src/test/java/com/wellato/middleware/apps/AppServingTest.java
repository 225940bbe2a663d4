/*
 * End-to-end checks against a real local MariaDB. setUp builds database apps_test with one
 * environment row, an app named "app" with two gzip-compressed resources, and a custom header
 * setting. It then starts the whole Spring configuration in single-tenant mode behind MockMvc. The
 * request tests share this static state, so they need setUp to run first and the header property
 * to stay set until tearDown. Two tests call helpers directly, without HTTP.
 */
package com.wellato.middleware.apps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.wellato.middleware.apps.tenancy.AppConfigCache;
import com.wellato.middleware.apps.tenancy.TenantBeanImpl;
import com.solvavo.middleware.tenant.impl.TenantConfigBean;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Jobs 1 to 5 in single tenant mode, through the program's own configuration.
 */
public class AppServingTest {

    private static final String DATABASE = "apps_test";
    private static final String HEADERS = "KONY_SERVER_APPS_WEB_RESPONSE_HEADERS";

    private static MockMvc mockMvc;
    private static byte[] script;
    private static byte[] favicon;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDatabases.create(DATABASE);
        // The fourth value is null here, where MultiTenantTest gives a schema database name, so no
        // separate schema is named for this tenant.
        TestDatabases.update(DATABASE, "INSERT INTO environment VALUES (?, ?, ?, ?)", "env1", "default", "tenant1", null);
        // Keeps the stored gzip bytes to compare with response bodies; the server is expected to
        // send them as stored, not decompressed.
        script = TestDatabases.addResource(DATABASE, "app", "desktopweb/x.js", "alert(1);");
        favicon = TestDatabases.addResource(DATABASE, "app", "favicon.ico", "icon");
        // One header rule as a JSON array, the form AppsUtil.addUserResponseHeaders parses.
        System.setProperty(HEADERS, "[{\"name\": \"X-Frame-Options\", \"value\": \"DENY\"}]");
        mockMvc = TestDatabases.start(DATABASE, "single");
    }

    @AfterClass
    public static void tearDown() {
        // Clears only the header setting; APPS_DATABASE_URL and APPS_TENANCY_MODE, set by
        // TestDatabases.start, stay set for later classes in the same JVM.
        System.clearProperty(HEADERS);
    }

    @Test
    public void appWithoutSlashRedirects() throws Exception {
        // An app path with no trailing slash must redirect to the same path with one.
        mockMvc.perform(get("/app")).andExpect(status().is3xxRedirection()).andExpect(redirectedUrl("/app/"));
    }

    @Test
    public void indexForwardsToChannelPageWithCustomHeader() throws Exception {
        // The forward target is built from appId "app", the nocache segment and the desktopweb
        // index page, as in KonyWebCommon.processDoRequest.
        mockMvc.perform(get("/app/"))
                .andExpect(forwardedUrl("/app/nocache/desktopweb/index.html"))
                .andExpect(header().string("X-Frame-Options", "DENY"));
    }

    @Test
    public void resourceIsServedCacheable() throws Exception {
        // AppsUtil.getResourceUrl drops the 123 segment, so the lookup is of "desktopweb/x.js".
        // The x.js extension is expected to map to application/javascript, and a nested resource
        // to get a one-day max-age of 86400 seconds.
        byte[] body = mockMvc.perform(get("/app/123/desktopweb/x.js"))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Encoding", "gzip"))
                .andExpect(header().string("Content-Type", "application/javascript"))
                .andExpect(header().string("Cache-Control", "max-age=86400"))
                .andReturn().getResponse().getContentAsByteArray();
        assertArrayEquals(script, body);
    }

    @Test
    public void topLevelFileIsServedUncached() throws Exception {
        // A file directly under the app has no version segment, so getResourceUrl gives
        // "favicon.ico", and no Cache-Control header is expected.
        mockMvc.perform(get("/app/favicon.ico"))
                .andExpect(status().isOk())
                .andExpect(header().doesNotExist("Cache-Control"))
                .andExpect(content().bytes(favicon));
    }

    @Test
    public void unknownResourceIsNotFoundWithNoBody() throws Exception {
        // A missing resource must give 404 with an empty body, not an error page.
        mockMvc.perform(get("/app/123/desktopweb/missing.js"))
                .andExpect(status().isNotFound())
                .andExpect(content().bytes(new byte[0]));
    }

    @Test
    public void redirectIsRequiredOnlyWithoutTrailingSlashOrIndex() {
        // Cases read as (app name, request URL). A URL ending in "/" or "/index" needs no redirect
        // and any other does, even when the URL ends with the app name itself, as with "ww".
        assertTrue(AppsResponseUtils.isRedirectRequired("abc", "https://local"));
        assertFalse(AppsResponseUtils.isRedirectRequired("abc", "https://local/"));
        assertFalse(AppsResponseUtils.isRedirectRequired("abc", "https://local/index"));
        assertTrue(AppsResponseUtils.isRedirectRequired("index", "https://local"));
        assertTrue(AppsResponseUtils.isRedirectRequired("ww", "https://local/ww"));
    }

    @Test
    public void tenantBeansEqualAcrossCaseHashAlike() {
        // Identifiers that differ only in case must give equal beans with equal hash codes, as the
        // equals/hashCode contract requires; a different identifier must not be equal.
        TenantBeanImpl lower = tenantBean("env1");
        TenantBeanImpl upper = tenantBean("ENV1");
        assertEquals(lower, upper);
        assertEquals(lower.hashCode(), upper.hashCode());
        assertFalse(lower.equals(tenantBean("env2")));
    }

    private static TenantBeanImpl tenantBean(String tenantIdentifier) {
        // Built with no schema name and empty environment properties, so only the identifier
        // differs between beans.
        return new TenantBeanImpl(new TenantConfigBean(tenantIdentifier, null, Collections.emptyMap()), new AppConfigCache());
    }
}
