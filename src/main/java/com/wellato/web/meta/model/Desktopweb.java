/*
 * Extends the shared settings in CommonProps with four more String fields, each stored and
 * returned unchanged through plain getters and setters.
 */
package com.wellato.web.meta.model;

public class Desktopweb extends CommonProps {

	/**
	 * As with the inherited switch-like fields, held as a String and null until set.
	 */
	private String enablexfsdw;
	private String style;
	private String bodyalign;
	private String javascripterrormsg;

	public String getBodyalign() {
		return bodyalign;
	}

	public void setBodyalign(String bodyalign) {
		this.bodyalign = bodyalign;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getJavascripterrormsg() {
		return javascripterrormsg;
	}

	public void setJavascripterrormsg(String javascripterrormsg) {
		this.javascripterrormsg = javascripterrormsg;
	}

	public String getEnablexfsdw() {
		return enablexfsdw;
	}

	public void setEnablexfsdw(String enablexfsdw) {
		this.enablexfsdw = enablexfsdw;
	}
}
