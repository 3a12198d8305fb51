/*
 * Mutable bean for one report: setters fill it field by field, and Gson turns it into the JSON
 * body. Only the three local fields lack Gson annotations, so Gson leaves them out when set to
 * keep only @Expose fields. Java serialization still keeps them, since none is transient. The
 * permissions, tags, customFields and localFiles lists start empty; metadata, threads, blackBox
 * and activityHistory start null.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syvinor.shake.internal.domain.models.crash.CrashThread;
import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One report: device facts, black box, activity history, crash threads and the form's fields.
 * The local screenshot, video and files are paths on this device; they carry no JSON name and are
 * sent as files of their own.
 */
public class ShakeReport implements Serializable {

    /**
     * Raw string that isCrashReport() hands to ReportType; this class never checks it against the
     * known types.
     */
    @Expose
    @SerializedName("report_type")
    private String reportType;

    @Expose
    @SerializedName("device")
    private String device;

    @Expose
    @SerializedName("os_version")
    private String osVersion;

    @Expose
    @SerializedName("build_version")
    private String buildVersion;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("app_version")
    private String appVersion;

    /**
     * Single values for the whole report, unlike the sample lists in blackBox. They use the same
     * JSON names as BatteryUsage.
     */
    @Expose
    @SerializedName("battery_level")
    private float batteryLevel;

    @Expose
    @SerializedName("battery_status")
    private int batteryStatus;

    @Expose
    @SerializedName("nfc_status")
    private int nfcStatus;

    @Expose
    @SerializedName("font_scale")
    private float fontScale;

    /**
     * The memory figures mix types: available and app memory are long while usedMemory is double,
     * matching MemoryUsage and AppMemoryUsage.
     */
    @Expose
    @SerializedName("available_memory")
    private long availableMemory;

    @Expose
    @SerializedName("used_memory")
    private double usedMemory;

    @Expose
    @SerializedName("used_app_memory")
    private long usedAppMemory;

    @Expose
    @SerializedName("used_disk_space")
    private long usedDiskSpace;

    @Expose
    @SerializedName("available_disk_space")
    private long availableDiskSpace;

    @Expose
    @SerializedName("orientation")
    private int orientation;

    @Expose
    @SerializedName("density")
    private int density;

    /**
     * Both screen sizes are strings, so any unit or format is whatever the caller passes.
     */
    @Expose
    @SerializedName("screen_width")
    private String screenWidth;

    @Expose
    @SerializedName("screen_height")
    private String screenHeight;

    @Expose
    @SerializedName("network_name")
    private String networkName;

    @Expose
    @SerializedName("network_type")
    private String networkType;

    @Expose
    @SerializedName("authentication")
    private int authentication;

    /**
     * Starts as an empty list, so Gson writes an empty array rather than omitting the key until a
     * setter replaces the list.
     */
    @Expose
    @SerializedName("permissions")
    private ArrayList<Permission> permissions = new ArrayList<>();

    @Expose
    @SerializedName("low_power_mode_enabled")
    private boolean lowPowerModeEnabled;

    /**
     * Kept as a plain string; this class does no parsing or formatting.
     */
    @Expose
    @SerializedName("issue_reported_time")
    private String issueReportedTime;

    @Expose
    @SerializedName("shake_app_version")
    private String shakeAppVersion;

    /**
     * Null until set, and Gson by default omits a null map, so a report without metadata has no
     * metadata key.
     */
    @Expose
    @SerializedName("metadata")
    private Map<String, String> metadata;

    /**
     * Null unless setThreads is called, so under default Gson settings a report with no crash
     * threads carries no threads key.
     */
    @Expose
    @SerializedName("threads")
    private List<CrashThread> threads;

    @Expose
    @SerializedName("cluster_id")
    private String clusterId;

    /**
     * Null until set, in which case default Gson settings omit the whole black_box object.
     */
    @Expose
    @SerializedName("black_box")
    private BlackBox blackBox;

    /**
     * Starts empty, so the JSON holds an empty tags array rather than no key.
     */
    @Expose
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();

    @Expose
    @SerializedName("activity_history")
    private ActivityHistory activityHistory;

    @Expose
    @SerializedName("current_view")
    private String currentView;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("stack_trace")
    private String stackTrace;

    /**
     * False unless setUserReported(true) is called.
     */
    @Expose
    @SerializedName("user_reported")
    private boolean userReported;

    /**
     * Starts empty, so a report with no form fields still sends an empty custom_fields array.
     */
    @Expose
    @SerializedName("custom_fields")
    private List<CustomField> customFields = new ArrayList<>();

    /**
     * For Java serialization of the report, each ShakeFile held here must be Serializable too.
     */
    private List<ShakeFile> localFiles = new ArrayList<>();

    /**
     * Path string only; the file is neither read nor checked here.
     */
    private String localScreenshot;

    private String localVideo;

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.buildVersion = buildVersion;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getNfcStatus() {
        return nfcStatus;
    }

    public void setNfcStatus(int nfcStatus) {
        this.nfcStatus = nfcStatus;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public long getAvailableMemory() {
        return availableMemory;
    }

    public void setAvailableMemory(long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public double getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(double usedMemory) {
        this.usedMemory = usedMemory;
    }

    public long getUsedAppMemory() {
        return usedAppMemory;
    }

    public void setUsedAppMemory(long usedAppMemory) {
        this.usedAppMemory = usedAppMemory;
    }

    public long getUsedDiskSpace() {
        return usedDiskSpace;
    }

    public void setUsedDiskSpace(long usedDiskSpace) {
        this.usedDiskSpace = usedDiskSpace;
    }

    public long getAvailableDiskSpace() {
        return availableDiskSpace;
    }

    public void setAvailableDiskSpace(long availableDiskSpace) {
        this.availableDiskSpace = availableDiskSpace;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getAuthentication() {
        return authentication;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this report.
     */
    public ArrayList<Permission> getPermissions() {
        return permissions;
    }

    /**
     * Replaces the list reference as given; passing null removes the empty-list default.
     */
    public void setPermissions(ArrayList<Permission> permissions) {
        this.permissions = permissions;
    }

    public boolean isLowPowerModeEnabled() {
        return lowPowerModeEnabled;
    }

    public void setLowPowerModeEnabled(boolean lowPowerModeEnabled) {
        this.lowPowerModeEnabled = lowPowerModeEnabled;
    }

    public String getIssueReportedTime() {
        return issueReportedTime;
    }

    public void setIssueReportedTime(String issueReportedTime) {
        this.issueReportedTime = issueReportedTime;
    }

    public String getShakeAppVersion() {
        return shakeAppVersion;
    }

    public void setShakeAppVersion(String shakeAppVersion) {
        this.shakeAppVersion = shakeAppVersion;
    }

    /**
     * Returns the stored map itself, which is null until setMetadata is called.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public List<CrashThread> getThreads() {
        return threads;
    }

    public void setThreads(List<CrashThread> threads) {
        this.threads = threads;
    }

    public String getClusterId() {
        return clusterId;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }

    public BlackBox getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(BlackBox blackBox) {
        this.blackBox = blackBox;
    }

    /**
     * Returns the live list, so tags added through it appear in this report's JSON.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Stores the given list as is; with null, default Gson settings drop the tags key.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public ActivityHistory getActivityHistory() {
        return activityHistory;
    }

    public void setActivityHistory(ActivityHistory activityHistory) {
        this.activityHistory = activityHistory;
    }

    public String getCurrentView() {
        return currentView;
    }

    public void setCurrentView(String currentView) {
        this.currentView = currentView;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public boolean isUserReported() {
        return userReported;
    }

    public void setUserReported(boolean userReported) {
        this.userReported = userReported;
    }

    /**
     * Returns the live list, so fields added through it are sent with the report.
     */
    public List<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * Stores the list reference as given, null included, replacing the empty default.
     */
    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    /**
     * Returns the live list; changes made through it change what this report holds.
     */
    public List<ShakeFile> getLocalFiles() {
        return localFiles;
    }

    public void setLocalFiles(List<ShakeFile> localFiles) {
        this.localFiles = localFiles;
    }

    public String getLocalScreenshot() {
        return localScreenshot;
    }

    public void setLocalScreenshot(String localScreenshot) {
        this.localScreenshot = localScreenshot;
    }

    public String getLocalVideo() {
        return localVideo;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    /**
     * Delegates to ReportType.isCrashReport with the raw reportType string, so the answer depends
     * on that field alone.
     */
    public boolean isCrashReport() {
        return ReportType.isCrashReport(reportType);
    }
}
