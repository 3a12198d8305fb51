/*
 * Builds a human-readable preview of a report's device and app details as pretty-printed JSON.
 * buildTicketMap fills an insertion-ordered map whose keys are localized labels from the Context
 * and whose values each come from one format helper. Gson then serializes that map, so the JSON
 * keys appear in the order they are put. Missing text values fall back to the localized "unknown"
 * string, and numeric values are inserted into localized placeholder templates. execute() is the
 * generic UseCase entry and casts its argument to PreviewParams.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.ShakeResources;
import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.internal.domain.models.deviceinfo.NetworkType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.CharsKt;

public final class InspectTicketFormatter extends UseCase {

    private final Context context;
    private final NetworkTypeMapper networkMapper;

    public InspectTicketFormatter(Context context, NetworkTypeMapper networkMapper) {
        this.context = context;
        this.networkMapper = networkMapper;
    }

    /**
     * Returns an empty string rather than JSON when either the params or their report is null.
     */
    public String formatPreview(InspectTicketFormatter.PreviewParams params) {
        ShakeReport report = params != null ? params.getShakeReport() : null;

        if (report != null) {
            Map previewMap = buildTicketMap(report);

            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            return gsonBuilder.create().toJson(previewMap);
        } else {
            return "";
        }
    }

    private Map buildTicketMap(ShakeReport report) {
        // LinkedHashMap keeps insertion order, which fixes the order of fields in the output, so
        // reordering the puts below reorders the preview. If two labels resolve to the same text,
        // they collapse into one entry and the later value wins.
        Map map = new LinkedHashMap();

        // Each label is read through the Context, so the keys follow the current locale.
        String osLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_os);
        map.put(osLabel, formatOs(report));

        String appVersionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_app_version);
        map.put(appVersionLabel, formatAppVersion(report));

        String deviceLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_device);
        map.put(deviceLabel, formatDevice(report));

        String localeLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_locale);
        map.put(localeLabel, formatLocale(report));

        String usedMemoryLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_memory);
        map.put(usedMemoryLabel, formatMemory(report));

        String usedStorageLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_storage);
        map.put(usedStorageLabel, formatStorage(report));

        String resolutionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_resolution);
        map.put(resolutionLabel, formatResolution(report));

        String networkLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network);
        map.put(networkLabel, formatNetwork(report));

        String currentViewLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_current_view);
        map.put(currentViewLabel, formatCurrentView(report));

        String grantedPermissionsLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_granted_permissions);
        map.put(grantedPermissionsLabel, formatPermissions(report));

        String shakeSdkVersionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_shake_sdk_version);
        map.put(shakeSdkVersionLabel, formatShakeAppVersion(report));

        return map;
    }

    private String formatOs(ShakeReport report) {
        String formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_os_placeholder, "Android", report.getOsVersion());
        return formatted;
    }

    private String formatAppVersion(ShakeReport report) {
        // The template receives the app version first and the build version second.
        String formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_app_version_placeholder, report.getAppVersion(), report.getBuildVersion());
        return formatted;
    }

    private String formatShakeAppVersion(ShakeReport report) {
        String shakeVersion = report.getShakeAppVersion();
        // The SDK version falls back to the localized unknown string when absent; formatDevice
        // below does the same for the device.
        if (shakeVersion == null) {
            shakeVersion = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        }
        return shakeVersion;
    }

    private String formatDevice(ShakeReport report) {
        String formatted;
        String device = report.getDevice();
        if (device == null) {
            formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        } else {
            formatted = device;
        }
        return formatted;
    }

    private String formatLocale(ShakeReport report) {
        String formatted;
        String locale = report.getLocale();
        if (locale != null) {
            // Underscores become hyphens, so "en_US" is shown as "en-US".
            formatted = locale.replace("_", "-");
        } else {
            formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        }
        return formatted;
    }

    private String formatStorage(ShakeReport report) {
        // The percentage is computed in double and truncated by the int cast: 300 used of 1024
        // available gives 29.296875, shown as 29. Both sizes are divided by 1024 as floats before
        // formatting.
        int usedDiskSpacePercentage = (int) ((double) report.getUsedDiskSpace() / report.getAvailableDiskSpace() * 100);
        float usedDiskSpaceGB = (float) report.getUsedDiskSpace() / 1024f;
        float availableDiskSpaceGB = (float) report.getAvailableDiskSpace() / 1024f;

        String formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_storage_placeholder, usedDiskSpacePercentage, usedDiskSpaceGB, availableDiskSpaceGB);
        return formatted;
    }

    private String formatMemory(ShakeReport report) {
        // Unlike storage, the percentage here is rounded to the nearest integer, while the two raw
        // amounts are truncated by their int casts.
        int usedMemoryPercentage = MathKt.roundToInt((report.getUsedMemory() / report.getAvailableMemory()) * 100);
        int usedMemoryMB = (int) report.getUsedMemory();
        int availableMemoryMB = (int) report.getAvailableMemory();

        String formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_memory_placeholder, usedMemoryPercentage, usedMemoryMB, availableMemoryMB);
        return formatted;
    }

    private String formatResolution(ShakeReport report) {
        // The template receives height first and width second.
        String formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_resolution_placeholder, report.getScreenHeight(), report.getScreenWidth());
        return formatted;
    }

    private String formatNetwork(ShakeReport report) {
        String formatted;
        // Cellular is chosen whenever the mapper recognizes the type. Otherwise only a
        // case-insensitive match with the WIFI value shows Wi-Fi, and every other value is
        // reported as offline.
        if (networkMapper.toCellularType(report.getNetworkType()) != null) {
            formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_cellular_placeholder);
        } else {
            String lowerCase = report.getNetworkType().toLowerCase(Locale.ROOT);
            if (lowerCase.equals(NetworkType.WIFI.getValue())) {
                formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_wifi_placeholder);
            } else {
                formatted = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_offline);
            }
        }

        return formatted;
    }

    private String formatPermissions(ShakeReport report) {
        ArrayList grantedPermissions = new ArrayList<>();
        // Only granted permissions are listed. The display names come from
        // TouchEventFilter.PERMISSION_NAMES.
        for (Object permission : report.getPermissions()) {
            if (((Permission) permission).isGranted()) {
                grantedPermissions.add(permission);
            }
        }
        // Joins with ", " and no prefix or postfix. The limit of -1 disables truncation, so the
        // "..." marker is never used, and the transform turns each permission into its display
        // name.
        String names = CollectionsKt.joinToString(grantedPermissions, ", ", "", "", -1, "...", TouchEventFilter.PERMISSION_NAMES);
        // Only the first character is title-cased, so "camera, location" becomes "Camera,
        // location". An empty result stays empty instead of failing on charAt(0).
        if (names.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char first = names.charAt(0);
            String capital = Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.ROOT) : String.valueOf(first);

            sb.append(capital);
            String rest = names.substring(1);
            sb.append(rest);
            names = sb.toString();
        }

        return names;
    }

    private String formatCurrentView(ShakeReport report) {
        // Passed through unchanged, with no unknown fallback, unlike the other text fields.
        return report.getCurrentView();
    }

    /**
     * Value holder for the single report to preview; equality and hash are null-safe through
     * Objects.
     */
    public static final class PreviewParams {

        private final ShakeReport shakeReport;

        public PreviewParams(ShakeReport shakeReport) {
            this.shakeReport = shakeReport;
        }

        public final ShakeReport getShakeReport() {
            return shakeReport;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof InspectTicketFormatter.PreviewParams)) return false;
            InspectTicketFormatter.PreviewParams that = (InspectTicketFormatter.PreviewParams) other;
            if (!Objects.equals(shakeReport, that.shakeReport)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(shakeReport);
        }

        @Override
        public String toString() {
            return "Params(shakeReport=" + shakeReport + ")";
        }
    }

    @Override
    public Object execute(Object params) {
        // A non-PreviewParams argument throws ClassCastException, while null reaches formatPreview
        // and yields an empty string.
        return formatPreview((InspectTicketFormatter.PreviewParams) params);
    }
}
