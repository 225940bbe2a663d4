/*
 * Builds a directory database apps_test_mt with one environment row for each of tenants t1 and t2.
 * Each row names its own schema database, which holds a different x.js under the same path. The
 * test then checks that the Host header alone selects which tenant's bytes come back.
 */
package com.wellato.middleware.apps;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.Test;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Job 7: each tenant's resources come from its own schema, chosen by the host's first label.
 */
public class MultiTenantTest {

    @Test
    public void sameResourcePathIsServedFromEachTenantsSchema() throws Exception {
        TestDatabases.create("apps_test_mt");
        byte[][] contents = new byte[2][];
        // For example, i=0 gives tenant t1, schema apps_test_t1 and content "tenant t1"; i=1 does
        // the same for t2.
        for (int i = 0; i < 2; i++) {
            String tenant = "t" + (i + 1);
            TestDatabases.create("apps_test_" + tenant);
            TestDatabases.update("apps_test_mt", "INSERT INTO environment VALUES (?, ?, ?, ?)",
                    "env-" + tenant, tenant, "tenant-" + tenant, "apps_test_" + tenant);
            contents[i] = TestDatabases.addResource("apps_test_" + tenant, "app", "desktopweb/x.js", "tenant " + tenant);
        }
        MockMvc mockMvc = TestDatabases.start("apps_test_mt", "multi");
        mockMvc.perform(get("/app/1/desktopweb/x.js").header("Host", "t1.localhost")).andExpect(content().bytes(contents[0]));
        mockMvc.perform(get("/app/1/desktopweb/x.js").header("Host", "t2.localhost")).andExpect(content().bytes(contents[1]));
    }
}
