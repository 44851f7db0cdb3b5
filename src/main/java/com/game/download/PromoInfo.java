package com.game.download;

import android.graphics.Bitmap;

/**
 * One ad of the ad list, as AdPopupManager.parseAdXml reads it: summary is the image URL, size the
 * APK's URL, downloads the close button's delay in seconds, score the page flip delay in ms, rating
 * the background's alpha and banner the close button's image.
 */
final class PromoInfo {
    private String apkName;
    private String pageTitle;
    private String summary;
    private String clickUrl;
    private String webFlag;
    private String launchPackage;
    private String actionType;
    private String size;
    private String versionName;
    private int downloads;
    private int rating;
    private String author;
    private int score;
    private Bitmap banner;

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

    String getSummary() {
        return summary;
    }

    void setSummary(String summary) {
        this.summary = summary;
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

    String getSize() {
        return size;
    }

    void setSize(String size) {
        this.size = size;
    }

    String getVersionName() {
        return versionName;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    int getDownloads() {
        return downloads;
    }

    void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    int getRating() {
        return rating;
    }

    void setRating(int rating) {
        this.rating = rating;
    }

    String getAuthor() {
        return author;
    }

    void setAuthor(String author) {
        this.author = author;
    }

    int getScore() {
        return score;
    }

    void setScore(int score) {
        this.score = score;
    }

    Bitmap getBanner() {
        return banner;
    }

    void setBanner(Bitmap banner) {
        this.banner = banner;
    }
}
