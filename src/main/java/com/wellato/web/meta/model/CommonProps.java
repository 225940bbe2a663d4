/*
 * Holds a flat set of settings in plain fields with getter/setter pairs, layered on whatever
 * CoreProperties carries, with no validation, defaults or cross-field rules. Each setter stores
 * its argument as given and each getter returns it unchanged. Every value except the script list
 * is kept as a String, even where names read like switches or sizes, so parsing is left to whoever
 * reads them.
 */
package com.wellato.web.meta.model;

import java.util.List;

public class CommonProps extends CoreProperties {
	private String noscriptmessage;
	/**
	 * The explicit null is the same as the default, so the getter returns null rather than an
	 * empty list until the setter runs, and callers must check before iterating.
	 */
	private List<String> importjsfiles = null;
	private String appleicon;
	private String favicon;
	/**
	 * Stored as text rather than a boolean, so any string or null may be held, and this class
	 * never interprets it.
	 */
	private String disableTelephoneDetection;
	private String enableSplashAnimation;
	private String disableAddressDetection;
	private String jspgeneration;
	/**
	 * Height and width are separate strings with no check that both are set or numeric; for
	 * example, a width of "320" with a null height is kept as is.
	 */
	private String splashImageHeight;
	private String bgcolor;
	private String defaultLocale;
	private String category;
	private String splashImageWidth;
	private String splashImage;
	private String enableProgressiveWeb;
	private String enablexfsspa;
	private String userscable;
	private String themecolor;

    public String getNoscriptmessage() {
        return noscriptmessage;
    }

    public void setNoscriptmessage(String noscriptmessage) {
        this.noscriptmessage = noscriptmessage;
    }

    /**
     * Returns the stored list reference itself, so changes made to the result change this object's
     * list.
     */
    public List<String> getImportjsfiles() {
        return importjsfiles;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that list show through
     * the getter, and passing null returns to the unset state.
     */
    public void setImportjsfiles(List<String> importjsfiles) {
        this.importjsfiles = importjsfiles;
    }

    public String getAppleicon() {
        return appleicon;
    }

    public void setAppleicon(String appleicon) {
        this.appleicon = appleicon;
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public String getDisableTelephoneDetection() {
        return disableTelephoneDetection;
    }

    public void setDisableTelephoneDetection(String disableTelephoneDetection) {
        this.disableTelephoneDetection = disableTelephoneDetection;
    }

    public String getEnableSplashAnimation() {
        return enableSplashAnimation;
    }

    public void setEnableSplashAnimation(String enableSplashAnimation) {
        this.enableSplashAnimation = enableSplashAnimation;
    }

    public String getDisableAddressDetection() {
        return disableAddressDetection;
    }

    public void setDisableAddressDetection(String disableAddressDetection) {
        this.disableAddressDetection = disableAddressDetection;
    }

    public String getJspgeneration() {
        return jspgeneration;
    }

    public void setJspgeneration(String jspgeneration) {
        this.jspgeneration = jspgeneration;
    }

    public String getSplashImageHeight() {
        return splashImageHeight;
    }

    public void setSplashImageHeight(String splashImageHeight) {
        this.splashImageHeight = splashImageHeight;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSplashImageWidth() {
        return splashImageWidth;
    }

    public void setSplashImageWidth(String splashImageWidth) {
        this.splashImageWidth = splashImageWidth;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public String getEnableProgressiveWeb() {
        return enableProgressiveWeb;
    }

    public void setEnableProgressiveWeb(String enableProgressiveWeb) {
        this.enableProgressiveWeb = enableProgressiveWeb;
    }

    public String getEnablexfsspa() {
        return enablexfsspa;
    }

    public void setEnablexfsspa(String enablexfsspa) {
        this.enablexfsspa = enablexfsspa;
    }

    public String getThemecolor() {
        return themecolor;
    }

    public void setThemecolor(String themecolor) {
        this.themecolor = themecolor;
    }

    public String getUserscable() {
        return userscable;
    }

    /**
     * Like every setter here, overwrites any earlier value, so only the most recent value is kept.
     */
    public void setUserscable(String userscable) {
        this.userscable = userscable;
    }
}
