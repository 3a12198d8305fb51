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

/**
 * Builds a pretty-printed JSON preview of a report's device details, keyed by localized label
 * strings.
 */
public final class InspectTicketFormatter extends UseCase {

    private final Context context;
    private final NetworkTypeMapper networkMapper;

    public InspectTicketFormatter(Context context, NetworkTypeMapper networkMapper) {
        this.context = context;
        this.networkMapper = networkMapper;
    }

    /**
     * Returns an empty string when params or its report is null.
     */
    public String toJson2(InspectTicketFormatter.PreviewParams params) {
        ShakeReport ticket = params != null ? params.getShakeReport() : null;

        if (ticket != null) {
            Map previewMap = buildTicketMap(ticket);

            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            gsonBuilder.setPrettyPrinting();
            return gsonBuilder.create().toJson(previewMap);
        } else {
            return "";
        }
    }

    private Map buildTicketMap(ShakeReport ticket) {
        // LinkedHashMap keeps the JSON fields in insertion order. If two labels resolve to the
        // same text, the later value replaces the earlier one.
        Map map = new LinkedHashMap();

        String osLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_os);
        map.put(osLabel, formatOs(ticket));

        String appVersionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_app_version);
        map.put(appVersionLabel, formatAppVersion(ticket));

        String deviceLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_device);
        map.put(deviceLabel, formatDevice(ticket));

        String localeLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_locale);
        map.put(localeLabel, formatLocale(ticket));

        String usedMemoryLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_memory);
        map.put(usedMemoryLabel, formatMemory(ticket));

        String usedStorageLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_storage);
        map.put(usedStorageLabel, formatStorage(ticket));

        String resolutionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_resolution);
        map.put(resolutionLabel, formatResolution(ticket));

        String networkLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network);
        map.put(networkLabel, formatNetwork(ticket));

        String currentViewLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_current_view);
        map.put(currentViewLabel, formatCurrentView(ticket));

        String grantedPermissionsLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_granted_permissions);
        map.put(grantedPermissionsLabel, formatPermissions(ticket));

        String shakeSdkVersionLabel = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_shake_sdk_version);
        map.put(shakeSdkVersionLabel, formatShakeAppVersion(ticket));

        return map;
    }

    private String formatOs(ShakeReport ticket) {
        String string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_os_placeholder, "Android", ticket.getOsVersion());
        return string;
    }

    private String formatAppVersion(ShakeReport ticket) {
        String string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_app_version_placeholder, ticket.getAppVersion(), ticket.getBuildVersion());
        return string;
    }

    private String formatShakeAppVersion(ShakeReport ticket) {
        String shakeVersion = ticket.getShakeAppVersion();
        if (shakeVersion == null) {
            // Falls back to the localized "unknown" text when the version is absent.
            shakeVersion = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        }
        return shakeVersion;
    }

    private String formatDevice(ShakeReport ticket) {
        String string;
        String device = ticket.getDevice();
        if (device == null) {
            string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        } else {
            string = device;
        }
        return string;
    }

    private String formatLocale(ShakeReport ticket) {
        String string;
        String locale = ticket.getLocale();
        if (locale != null) {
            // Replaces underscores with hyphens, so "en_US" becomes "en-US".
            string = locale.replace("_", "-");
        } else {
            string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_unknown);
        }
        return string;
    }

    private String formatStorage(ShakeReport ticket) {
        // The percentage is used over available space and is truncated, not rounded. For example,
        // 30720 used over 61440 gives 50, and the two sizes become 30.0 and 60.0 after dividing by
        // 1024. A zero divisor yields Infinity or NaN, which the int cast turns into
        // Integer.MAX_VALUE or 0.
        int usedDiskSpacePercentage = (int) ((double) ticket.getUsedDiskSpace() / ticket.getAvailableDiskSpace() * 100);
        float usedDiskSpaceGB = (float) ticket.getUsedDiskSpace() / 1024f;
        float availableDiskSpaceGB = (float) ticket.getAvailableDiskSpace() / 1024f;

        String string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_storage_placeholder, usedDiskSpacePercentage, usedDiskSpaceGB, availableDiskSpaceGB);
        return string;
    }

    private String formatMemory(ShakeReport ticket) {
        // Rounded to the nearest integer, unlike the storage percentage, which truncates. The MB
        // figures shown are truncated by the int casts.
        int usedMemoryPercentage = MathKt.roundToInt((ticket.getUsedMemory() / ticket.getAvailableMemory()) * 100);
        int usedMemoryMB = (int) ticket.getUsedMemory();
        int availableMemoryMB = (int) ticket.getAvailableMemory();

        String string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_used_memory_placeholder, usedMemoryPercentage, usedMemoryMB, availableMemoryMB);
        return string;
    }

    private String formatResolution(ShakeReport ticket) {
        // Height is passed before width, and the placeholder's argument order must match this.
        String string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_resolution_placeholder, ticket.getScreenHeight(), ticket.getScreenWidth());
        return string;
    }

    private String formatNetwork(ShakeReport ticket) {
        String string;
        // Cellular types are checked first. Any other type that is not Wi-Fi, compared in
        // lowercase, is shown as offline.
        if (networkMapper.toCellularType(ticket.getNetworkType()) != null) {
            string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_cellular_placeholder);
        } else {
            String lowerCase = ticket.getNetworkType().toLowerCase(Locale.ROOT);
            if (lowerCase.equals(NetworkType.WIFI.getValue())) {
                string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_wifi_placeholder);
            } else {
                string = context.getString(ShakeResources.string.shake_sdk_inspect_ticket_network_offline);
            }
        }

        return string;
    }

    private String formatPermissions(ShakeReport ticket) {
        ArrayList grantedPermissions = new ArrayList<>();
        // Only granted permissions are listed. The display names come from
        // TouchEventFilter.PERMISSION_NAMES.
        for (Object permission : ticket.getPermissions()) {
            if (((Permission) permission).isGranted()) {
                grantedPermissions.add(permission);
            }
        }
        String joinToString = CollectionsKt.joinToString(grantedPermissions, ", ", "", "", -1, "...", TouchEventFilter.PERMISSION_NAMES);
        // Only the first character of the whole joined string is capitalized, so "camera,
        // location" becomes "Camera, location". An empty result stays empty.
        if (joinToString.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char charAt = joinToString.charAt(0);
            String upperCase = Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.ROOT) : String.valueOf(charAt);

            sb.append(upperCase);
            String substring = joinToString.substring(1);
            sb.append(substring);
            joinToString = sb.toString();
        }

        return joinToString;
    }

    private String formatCurrentView(ShakeReport ticket) {
        return ticket.getCurrentView();
    }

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
        // Callers must pass a PreviewParams or null. Null yields an empty string, and any other
        // type fails the cast.
        return toJson2((InspectTicketFormatter.PreviewParams) params);
    }
}
