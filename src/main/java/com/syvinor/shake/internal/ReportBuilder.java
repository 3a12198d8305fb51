/*
 * Assembles a ShakeReport from injected providers plus four values set per report. Callers chain
 * setReportType, setThreads, setClusterId and setReportData, each of which returns this, and then
 * call build. build copies device details, version, time, metadata, the black box and tags into a
 * new report, plus the optional activity history, attached files, current view and user id. The
 * set values stay on the builder, so a reused builder carries them into the next build unless they
 * are set again.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.ShakeInfo;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.report.ReportType;
import com.syvinor.shake.report.ShakeFile;
import com.syvinor.shake.report.ShakeReportData;

import java.util.ArrayList;
import java.util.List;

public class ReportBuilder {

    private final FeatureFlagProvider featureFlags;
    private final ShakeInfo shakeInfo;
    private final DeviceInfo deviceInfo;
    private final BlackBoxRecorder blackBoxProvider;
    private final ActivityHistoryBuilder activityHistoryProvider;
    private final ScreenProvider currentViewProvider;
    private final LocalFilesMapper localFilesMapper;
    private final UserRepository userProvider;
    /**
     * Only reportType is required, because build dereferences it. threads, clusterId and
     * reportData may all stay null.
     */
    private ReportType reportType;
    private List threads;
    private String clusterId;
    private ShakeReportData reportData;

    public ReportBuilder(FeatureFlagProvider featureFlags, ShakeInfo shakeInfo,
                          DeviceInfo deviceInfo, BlackBoxRecorder blackBoxProvider,
                          ActivityHistoryBuilder activityHistoryProvider,
                          ScreenProvider currentViewProvider,
                          LocalFilesMapper localFilesMapper,
                          UserRepository userProvider) {
        this.featureFlags = featureFlags;
        this.shakeInfo = shakeInfo;
        this.deviceInfo = deviceInfo;
        this.blackBoxProvider = blackBoxProvider;
        this.activityHistoryProvider = activityHistoryProvider;
        this.currentViewProvider = currentViewProvider;
        this.localFilesMapper = localFilesMapper;
        this.userProvider = userProvider;
    }

    public ReportBuilder setReportType(ReportType reportType) {
        this.reportType = reportType;
        return this;
    }

    public ReportBuilder setThreads(List threads) {
        this.threads = threads;
        return this;
    }

    public ReportBuilder setClusterId(String clusterId) {
        this.clusterId = clusterId;
        return this;
    }

    public ReportBuilder setReportData(ShakeReportData reportData) {
        this.reportData = reportData;
        return this;
    }

    public ShakeReport build() {
        ShakeReport shakeReport = new ShakeReport();

        shakeReport.setReportType(reportType.getValue());
        shakeReport.setDevice(deviceInfo.getDevice());
        shakeReport.setOsVersion(deviceInfo.getOSVersion());
        shakeReport.setBuildVersion(deviceInfo.getBuildVersion());
        shakeReport.setLocale(deviceInfo.getLocale());
        shakeReport.setTimezone(deviceInfo.getTimeZone());
        shakeReport.setAppVersion(deviceInfo.getAppVersion());

        shakeReport.setBatteryLevel(deviceInfo.getBatteryLevel());
        shakeReport.setBatteryStatus(deviceInfo.getBatteryStatus());
        shakeReport.setNfcStatus(deviceInfo.getNfcStatus());
        shakeReport.setFontScale(deviceInfo.getFontScale());
        shakeReport.setAvailableMemory(deviceInfo.getAvailableMemory());
        shakeReport.setUsedMemory(deviceInfo.getUsedMemory());
        shakeReport.setUsedAppMemory(deviceInfo.getAppUsedMemory());
        shakeReport.setUsedDiskSpace(deviceInfo.getUsedDiskSpace());
        shakeReport.setAvailableDiskSpace(deviceInfo.getAvailableDiskSpace());
        shakeReport.setOrientation(deviceInfo.getOrientation());
        shakeReport.setDensity(deviceInfo.getDensity());
        shakeReport.setScreenWidth(deviceInfo.getScreenWidth());
        shakeReport.setScreenHeight(deviceInfo.getScreenHeight());
        shakeReport.setNetworkName(deviceInfo.getSSID());
        shakeReport.setNetworkType(deviceInfo.getNetworkType());
        shakeReport.setAuthentication(deviceInfo.getAuthentication());
        shakeReport.setPermissions(deviceInfo.getPermissions());
        shakeReport.setLowPowerModeEnabled(deviceInfo.isPowerSaveModeEnabled());

        // The report time is taken when build runs, not when the setters were called.
        shakeReport.setIssueReportedTime(DateUtils.getNowFormatted());
        shakeReport.setShakeAppVersion(shakeInfo.getVersionName());

        shakeReport.setMetadata(ReportDefaults.getMetadata());

        // Threads and cluster id are passed through as given, null included.
        shakeReport.setThreads(threads);
        shakeReport.setClusterId(clusterId);

        shakeReport.setBlackBox(blackBoxProvider.getBlackBox());
        // Tags come from the screen tracker's shared state. A null list becomes an empty one, and
        // the list is copied, so later changes to the tracker's list do not alter this report.
        List<String> tags = ActiveScreenTracker.getState().getTags();
        if (tags == null) {
            tags = new ArrayList<>();
        }
        shakeReport.setTags(new ArrayList<>(tags));

        // Activity history is built only when its feature flag is on; otherwise build never sets
        // it.
        if (featureFlags.isActivityHistoryEnabled()) {
            shakeReport.setActivityHistory(activityHistoryProvider.createHistory());
        }

        // Local files are set only when report data exists and its attached-file list is non-null.
        // An empty list is still passed to the mapper.
        if (reportData != null) {
            List<ShakeFile> attachedFiles = reportData.attachedFiles();
            if (attachedFiles != null) {
                // files needs to be mapped to dto here
                shakeReport.setLocalFiles(
                        localFilesMapper.map(attachedFiles)
                );
            }
        }

        String currentView = currentViewProvider.getCurrentView();
        // A null or empty current view is left unset rather than stored.
        if (!StringUtils.isNullOrEmpty(currentView)) {
            shakeReport.setCurrentView(currentView);
        }

        // With no user, the id is never set. With a user whose id is null or empty, the id is set
        // to null explicitly.
        if (userProvider.getUser() != null) {
            String userId = userProvider.getUser().getUserId();
            if (!StringUtils.isNullOrEmpty(userId)) {
                shakeReport.setUserId(userId);
            } else {
                shakeReport.setUserId(null);
            }
        }

        return shakeReport;
    }

}
