/*
 * Plain holder for app update information: version number, change log, download path and a
 * forced-update flag. All four are kept as strings exactly as set, and toString prints all of
 * them.
 */
package com.jalrolin.diver.bean.base;

public class ApkBean {
    /**
     * A String, not a boolean, so callers must compare it against whatever text the source uses to
     * mean a forced update.
     */
    private String forcedUpdate;
    private String versionLog;
    private String versionNum;
    private String versionPath;

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionPath() {
        return versionPath;
    }

    public void setVersionPath(String versionPath) {
        this.versionPath = versionPath;
    }

    @Override
    public String toString() {
        return "ApkBean{" +
                "forcedUpdate='" + forcedUpdate + '\'' +
                ", versionLog='" + versionLog + '\'' +
                ", versionNum='" + versionNum + '\'' +
                ", versionPath='" + versionPath + '\'' +
                '}';
    }
}
