/*
 * Bean carrying a software version string and a package name through plain getters and setters;
 * both start null and nothing is checked.
 */
package com.sydara.autopaint.model.server;

public class SoftWareInfo {
    private String softWareVersion;
    private String packageName;

    public String getSoftWareVersion() {
        return softWareVersion;
    }

    public void setSoftWareVersion(String softWareVersion) {
        this.softWareVersion = softWareVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
