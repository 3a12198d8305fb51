/*
 * Reads device, app, battery, storage, memory, network and display facts from Android system
 * services. The service handles are fetched once when the object is built, but every property and
 * method queries them again on each call, so results are live and nothing is cached. Sizes are
 * given in MiB, except appUsedMemory. Several readings are built from others: getUsedDiskSpace
 * subtracts freeDiskSpace from availableDiskSpace, and getScreenHeight on pre-API-30 devices adds
 * the result of getNavigationBarHeight when hasNavBar reports a bar. The companion constants hold
 * the NFC status codes and the placeholder SSID that is filtered out.
 */
package com.syvinor.shake.internal.domain.models.deviceinfo

import com.syvinor.shake.internal.LocaleUtils
import com.syvinor.shake.internal.PermissionUtils
import com.syvinor.shake.internal.ShakeLogger
import com.syvinor.shake.internal.domain.models.Permission

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.os.Process
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.WindowManager

import java.util.Locale
import java.util.TimeZone

internal class DeviceInfo(private val context: Context) {
    private val activityManager: ActivityManager? =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val packageManager = context.packageManager
    private val windowManager =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val powerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val appUsedMemory: Long
        get() {
            // Each memory info entry reports totals in KiB. The loop overwrites the sum rather
            // than adding to it, but only this process's pid is queried, so one entry is expected.
            // For example, 40960 dirty plus 10240 clean gives 51200 KiB, which becomes 50 after
            // dividing by 1024.
            var dalvikHeap = 0
            val memoryInfoArray =
                activityManager?.getProcessMemoryInfo(intArrayOf(Process.myPid()))
            if (memoryInfoArray != null) {
                for (memoryInfo in memoryInfoArray) {
                    val totPrivateDirty = memoryInfo.totalPrivateDirty
                    val totPrivateClean = memoryInfo.totalPrivateClean
                    dalvikHeap = totPrivateDirty + totPrivateClean
                }
            }
            return dalvikHeap / 1024L
        }

    val appVersion: String
        get() {
            // catch - happens when package name is not found
            val version = try {
                packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }

            // The trim removes spaces and control characters, so a whitespace-only versionName is
            // treated the same as a missing one.
            return if (version.trim { it <= ' ' } == "") {
                // Assign 1.0.0 as a fallback version name
                "1.0.0"
            } else {
                version
            }
        }

    val authentication: Int
        get() = if ((context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure) 1 else 0

    val availableDiskSpace: Long
        get() {
            // Uses the total block count, so this is the whole size of the external storage volume
            // in MiB, not the free part.
            val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
            return stat.blockCountLong * stat.blockSizeLong / (1024 * 1024)
        }

    val availableMemory: Long
        get() {
            val memInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memInfo)
            // Reports total device RAM in MiB. If activityManager is null, memInfo keeps its
            // default value.
            return memInfo.totalMem / (1024 * 1024)
        }

    fun getBatteryLevel(): Float {
        // Registering a null receiver for the sticky battery broadcast returns the last broadcast
        // intent without subscribing to updates.
        val batteryIntent = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        var level = 0
        var scale = 0
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        }
        // Gives a fraction of full charge, not a percentage. For example, level 50 with scale 100
        // gives 0.5.
        return level.toFloat() / scale.toFloat()
    }

    val batteryStatus: Int
        get() {
            val batteryIntent = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            // Falls back to BATTERY_STATUS_UNKNOWN when the extra is absent, and to 0 when no
            // battery intent is returned.
            return batteryIntent?.getIntExtra(
                BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN
            ) ?: 0
        }

    val buildVersion: String
        get() {
            try {
                val pInfo = packageManager.getPackageInfo(context.packageName, 0)
                // From API 28, longVersionCode is read, which includes the high bits of the
                // version code. Older devices use the int versionCode instead.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pInfo.longVersionCode.toString()
                } else {
                    pInfo.versionCode.toString()
                }
            } catch (e: Exception) {
                ShakeLogger.debug("Failed retrieving build version", e)
                // Any lookup failure is logged and reported as the string "0".
                return "0"
            }
        }

    val density: Int
        get() = context.resources.displayMetrics.densityDpi

    val device: String
        get() = Build.MANUFACTURER + " " + Build.MODEL

    val fontScale: Float
        get() = context.resources.configuration.fontScale

    val freeDiskSpace: Long
        get() {
            val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
            // Uses the blocks available to the app, so the result is the free space in MiB.
            // getUsedDiskSpace relies on this pairing with availableDiskSpace.
            return stat.availableBlocksLong * stat.blockSizeLong / (1024 * 1024)
        }

    val locale: String?
        get() {
            val locale = Locale.getDefault()
            return LocaleUtils.format(locale)
        }

    fun getOS(): String {
        return "Android"
    }

    fun getOSVersion(): String {
        return Build.VERSION.RELEASE
    }

    fun getNetworkType(): String {
        // With no active network, or no capabilities for it, the device is reported as offline.
        val activeNetwork = connectivityManager.activeNetwork
            ?: return NetworkType.OFFLINE.value

        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return NetworkType.OFFLINE.value

        return when {
            // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
            // Wi-Fi.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                NetworkType.WIFI.value
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                "0"
            }
            else -> {
                NetworkType.OFFLINE.value
            }
        }
    }

    fun getNfcStatus(): Int {
        val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
        // A device with no NFC adapter reports 0. Otherwise an enabled adapter reports 1 and a
        // disabled one reports 2.
        val nfcAdapter = nfcManager.defaultAdapter
            ?: return NFC_STATUS_NOT_SUPPORTED
        return when {
            nfcAdapter.isEnabled -> {
                NFC_STATUS_ENABLED
            }
            !nfcAdapter.isEnabled -> {
                NFC_STATUS_DISABLED
            }
            else -> {
                NFC_STATUS_NOT_SUPPORTED
            }
        }
    }

    fun getOrientation(): Int {
        // Returns the display's rotation constant, one of the Surface.ROTATION values from 0 to 3.
        return windowManager.defaultDisplay.rotation
    }

    fun getPackageName(): String {
        return context.packageName
    }

    fun getPermissions(): ArrayList<Permission> {
        return PermissionUtils.getRequestedPermissions(context)
    }

    fun getPlatform(): String {
        return "Android"
    }

    fun getSSID(): String {
        var currentSSID = ""
        // From API 29, the SSID comes from the active network's Wi-Fi transport info. Any
        // non-Wi-Fi network, or missing info, yields an empty string.
        val ssid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
            ) {
                val wifiInfo = capabilities.transportInfo as? WifiInfo
                wifiInfo?.ssid ?: ""
            } else {
                ""
            }
        } else {
            wifiManager.connectionInfo.ssid
        }
        // The platform's placeholder SSID is replaced with an empty result. A real SSID has its
        // surrounding quotes removed, so "Home" in quotes becomes Home.
        if (UNKNOWN_SSID != ssid) {
            // Strip the quotes around the SSID
            currentSSID = ssid.replace("\"", "")
        }
        return currentSSID
    }

    fun getScreenHeight(): String {
        var height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30, the window bounds already include the system bars, so no navigation bar
            // adjustment is needed.
            height = windowManager.currentWindowMetrics.bounds.height()
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Before API 30, heightPixels excludes the navigation bar, so the bar's height is
            // added back when the device reports that one is shown.
            height = displayMetrics.heightPixels
            if (hasNavBar()) {
                // Calculate height with navigation bar for devices before API 30
                height += getNavigationBarHeight(windowManager)
            }
        }
        return height.toString()
    }

    fun getScreenWidth(): String {
        var width: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            width = windowManager.currentWindowMetrics.bounds.width()
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
        }
        return width.toString()
    }

    fun getTimeZone(): String {
        return TimeZone.getDefault().id
    }

    fun getUsedDiskSpace(): Long {
        // Both operands are in MiB. For example, a 61000 total minus 21000 free gives 40000 used.
        return availableDiskSpace - freeDiskSpace
    }

    fun getUsedMemory(): Double {
        val memInfo = ActivityManager.MemoryInfo()
        activityManager!!.getMemoryInfo(memInfo)
        // Each value is truncated to whole MiB before the subtraction. For example, a 5800 total
        // minus 2100 available gives 3700.0.
        val freeMem = (memInfo.availMem / (1024 * 1024)).toDouble()
        val totalMem = (memInfo.totalMem / (1024 * 1024)).toDouble()
        return totalMem - freeMem
    }

    fun isPowerSaveModeEnabled(): Boolean {
        return powerManager.isPowerSaveMode
    }

    private fun getNavigationBarHeight(windowManager: WindowManager): Int {
        val displayMetrics = DisplayMetrics()
        var usableHeight = 0
        var realHeight = 0
        // The same DisplayMetrics object is filled twice, so each height must be read right after
        // its own fill.
        usableHeight = windowManager.defaultDisplay.getMetrics(displayMetrics).let {
            displayMetrics.heightPixels
        }
        realHeight = windowManager.defaultDisplay.getRealMetrics(displayMetrics).let {
            displayMetrics.heightPixels
        }
        // The difference between the real and usable heights is the bar's size, for example 2340
        // minus 2214 gives 126. The result is never negative: if the usable height is not smaller,
        // it returns 0.
        return if (realHeight > usableHeight) {
            realHeight - usableHeight
        } else {
            0
        }
    }

    /**
     * Checks if the device has a navigation bar at the bottom. Used when measuring the screen
     * height on Android devices before API 30
     */
    @SuppressLint("DiscouragedApi")
    private fun hasNavBar(): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // An id of 0 means the framework resource does not exist, so the check short-circuits to
        // false before calling getBoolean.
        return id > 0 && context.resources.getBoolean(id)
    }

    companion object {
        private const val NFC_STATUS_NOT_SUPPORTED = 0
        private const val NFC_STATUS_ENABLED = 1
        private const val NFC_STATUS_DISABLED = 2
        private const val UNKNOWN_SSID = "<unknown ssid>"
    }
}
