/*
 * Plain bean that Jackson fills from one {"name", "value"} element of the response headers
 * setting, through the no-argument constructor and setters.
 */
package com.wellato.middleware.apps.model.userproperties;

/**
 * One custom response header, as configured in KONY_SERVER_APPS_WEB_RESPONSE_HEADERS.
 */
public class ResponseHeader {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
