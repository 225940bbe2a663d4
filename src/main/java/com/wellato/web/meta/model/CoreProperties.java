package com.wellato.web.meta.model;

/**
 * Base of the page setting models.
 */
public class CoreProperties {
}
