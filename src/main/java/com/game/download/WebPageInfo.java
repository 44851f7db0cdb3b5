/*
 * Mutable holder for a web-page ad's URL, package name, type and title, filled through
 * package-private setters, with only the URL read back through a getter.
 */
package com.game.download;

/**
 * A web page that an ad opens.
 */
final class WebPageInfo {
    private String url;
    private String packageName;
    private String type;
    private String title;

    String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    void setType(String type) {
        this.type = type;
    }

    void setTitle(String title) {
        this.title = title;
    }
}
