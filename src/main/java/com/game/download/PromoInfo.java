/*
 * Holds one ad's fields with plain getters and setters. String fields start as null and int fields
 * as 0 until the parser sets them. It does not override equals, so list lookups such as indexOf in
 * SaveShownIndexRunnable match only the same instance.
 */
package com.game.download;

import android.graphics.Bitmap;

/**
 * One ad of the ad list, as AdPopupManager.parseAdXml reads it.
 */
final class PromoInfo {
    /**
     * Serves as the ad's key: it is matched against shownAdNames, passed to handleAdClick and used
     * as the banner image's cache file name.
     */
    private String apkName;
    private String pageTitle;
    /**
     * Passed to the download helpers, so a relative path is resolved against the ad server.
     */
    private String imageUrl;
    private String clickUrl;
    private String webFlag;
    private String launchPackage;
    private String actionType;
    private String apkUrl;
    private String versionName;
    // seconds before the close button shows
    private int closeDelay;
    /**
     * Held as an int; for example, 0 when the parser does not set it.
     */
    private int backgroundAlpha;
    private String author;
    // milliseconds before the next page shows
    private int flipDelay;
    /**
     * Kept as a decoded Bitmap, so each PromoInfo that holds one keeps its pixels in memory.
     */
    private Bitmap closeImage;

    String getApkName() {
        return apkName;
    }

    void setApkName(String apkName) {
        this.apkName = apkName;
    }

    String getPageTitle() {
        return pageTitle;
    }

    void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    String getImageUrl() {
        return imageUrl;
    }

    void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    String getClickUrl() {
        return clickUrl;
    }

    void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    String getWebFlag() {
        return webFlag;
    }

    void setWebFlag(String webFlag) {
        this.webFlag = webFlag;
    }

    String getLaunchPackage() {
        return launchPackage;
    }

    void setLaunchPackage(String launchPackage) {
        this.launchPackage = launchPackage;
    }

    String getActionType() {
        return actionType;
    }

    void setActionType(String actionType) {
        this.actionType = actionType;
    }

    String getApkUrl() {
        return apkUrl;
    }

    void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    String getVersionName() {
        return versionName;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    int getCloseDelay() {
        return closeDelay;
    }

    void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    String getAuthor() {
        return author;
    }

    void setAuthor(String author) {
        this.author = author;
    }

    int getFlipDelay() {
        return flipDelay;
    }

    void setFlipDelay(int flipDelay) {
        this.flipDelay = flipDelay;
    }

    Bitmap getCloseImage() {
        return closeImage;
    }

    void setCloseImage(Bitmap closeImage) {
        this.closeImage = closeImage;
    }
}
