/*
 * Static helpers for runtime permissions. They list the app's requested permissions that fall in a
 * fixed sensitive set, with each one's grant state. They also keep an in-memory map of request
 * statuses, check grants through ActiveScreenTracker's context and launch
 * RequestPermissionActivity to ask. requestPermission records "PERMISSION_REQUESTED" before
 * launching. isPermissionRequestAnswered turns true only after setPermissionStatus stores
 * "PERMISSION_REQUESTED_ANSWERED" for that permission.
 */
package com.syvinor.shake.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.ui.permissions.RequestPermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PermissionUtils {

    /**
     * Process-wide map from permission name to its last status string; its contents are not
     * persisted.
     */
    private static final Map<String, String> permissionStatuses = new HashMap<>();

    public static ArrayList<Permission> getRequestedPermissions(Context ctx) {
        ArrayList<Permission> requestedPermissions = new ArrayList<>();
        try {
            PackageInfo pkgInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getApplicationInfo().packageName, PackageManager.GET_PERMISSIONS);
            // requestedPermissions and requestedPermissionsFlags are parallel arrays, so index i
            // in both refers to the same permission. When the app requests no permissions, the
            // array is null and the resulting exception is caught below, giving an empty list.
            for (int i = 0; i < pkgInfo.requestedPermissions.length; i++) {
                if (!isSensitivePermission(pkgInfo.requestedPermissions[i])) continue;
                Permission permission = new Permission(pkgInfo.requestedPermissions[i]);
                permission.setGranted(
                        (pkgInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0);
                requestedPermissions.add(permission);
            }
        } catch (Exception e) {
            // On any failure, such as the package not being found, this prints the trace and
            // returns whatever was collected so far, possibly nothing.
            e.printStackTrace();
        }
        return requestedPermissions;
    }

    /*
        Only sensitive permissions that require user interaction are reported,
        e.g. 'ACCESS_NETWORK_STATE' is not
    */
    private static boolean isSensitivePermission(String permission) {
        switch (permission) {
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
            case "android.permission.CALL_PHONE":
            case "android.permission.READ_CALL_LOG":
            case "android.permission.WRITE_CALL_LOG":
            case "android.permission.PROCESS_OUTGOING_CALLS":
            case "android.permission.CAMERA":
            case "android.permission.READ_CONTACTS":
            case "android.permission.WRITE_CONTACTS":
            case "android.permission.GET_ACCOUNTS":
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.RECORD_AUDIO":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.READ_PHONE_NUMBERS":
            case "android.permission.ANSWER_PHONE_CALLS":
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
            case "android.permission.BODY_SENSORS":
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.READ_SMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.USE_SIP":
                return true;
            default:
                return false;
        }
    }

    public static boolean isPermissionRequestAnswered(String permission) {
        if (permissionStatuses.containsKey(permission)) {
            // Only the exact status "PERMISSION_REQUESTED_ANSWERED" counts. A permission that was
            // never requested, or requested but not answered, returns false.
            return "PERMISSION_REQUESTED_ANSWERED".equals(permissionStatuses.get(permission));
        }
        return false;
    }

    public static boolean isPermissionRequested(String permission) {
        // True for any stored status, whether merely requested or already answered.
        return permissionStatuses.containsKey(permission);
    }

    public static String toReadableName(String permission) {
        // "android.permission.READ_PHONE_STATE" becomes "read phone state". A name without dots is
        // used whole. Locale.ENGLISH keeps the lowercasing independent of the device language.
        String[] parts = permission.split("\\.");
        String permissionName = parts[parts.length - 1];

        return permissionName.replace("_", " ").toLowerCase(Locale.ENGLISH);
    }

    public static boolean isPermissionGranted(String permission) {
        // Uses the context from ActiveScreenTracker rather than one passed in, so it relies on
        // that context being available.
        return ActiveScreenTracker.getContext().checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void setPermissionStatus(String permission, String status) {
        permissionStatuses.put(permission, status);
    }

    public static void requestPermission(Context context, String permission) {
        // The status is recorded even when the permission is already granted, so
        // isPermissionRequested turns true although no activity is started.
        setPermissionStatus(permission, "PERMISSION_REQUESTED");
        if (!isPermissionGranted(permission)) {
            context.startActivity(RequestPermissionActivity.createIntent(context, permission));
        }
    }

}
