/*
 * Plain data bean extending BaseEntity that holds an app server address, a file server address and
 * a publish date, all as text; each getter and setter only reads or assigns its field.
 */
package com.rennolio.commlib.entity;

import com.rennolio.commlib.base.BaseEntity;

public class AppVersionInfo extends BaseEntity {
    private String appServerUrl;
    private String fileServerUrl;
    private String publishDateStr;

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }

    public String getPublishDateStr() {
        return publishDateStr;
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }
}
