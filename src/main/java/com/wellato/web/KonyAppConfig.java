/*
 * Jackson target for an app's webapp_properties JSON. AppsUtil.getKonyAppConfig sets appId after
 * parsing, which overrides any appId in the JSON.
 */
package com.wellato.web;

import com.wellato.web.meta.model.Desktopweb;

/**
 * An app's page settings, parsed from its webapp_properties JSON.
 */
public class KonyAppConfig {

    private String appId;
    private Desktopweb desktopweb;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Desktopweb getDesktopweb() {
        return desktopweb;
    }

    public void setDesktopweb(Desktopweb desktopweb) {
        this.desktopweb = desktopweb;
    }
}
