/*
 * Small static wrappers around Android calls that take typed class arguments or builder objects
 * available only on newer platform levels. Keeping each call in its own method lets callers reach
 * these APIs through one place.
 */
package app.platform;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

public abstract class PlatformCompat {

	public static void setPrivateFormat(final ImageReader.Builder imageReaderBuilder) {
		imageReaderBuilder.setImageFormat(ImageFormat.PRIVATE);
	}

	public static void setGpuUsage(final ImageReader.Builder imageReaderBuilder) {
		imageReaderBuilder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
	}

	public static void setMaxImagesFive(final ImageReader.Builder imageReaderBuilder) {
		// Caps the reader at five images held at once; acquiring more before closing earlier ones
		// fails.
		imageReaderBuilder.setMaxImages(5);
	}

	public static void setMaxImagesFour(final ImageReader.Builder imageReaderBuilder) {
		imageReaderBuilder.setMaxImages(4);
	}

	/**
	 * Empty body, usable wherever a no-op step is required.
	 */
	public static void doNothing() {
	}

	public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
		// GET_META_DATA makes the returned ApplicationInfo include its metaData bundle.
		return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
	}

	public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
		// GET_PERMISSIONS fills the requested-permissions fields of the returned PackageInfo.
		return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
	}

	public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
		// MATCH_DEFAULT_ONLY limits results to components that accept the DEFAULT category.
		return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
	}

	public static void awaitFence(final SyncFence syncFence) {
		// Blocks the calling thread with no timeout until the fence signals.
		syncFence.awaitForever();
	}

	public static ImageReader.Builder newImageReaderBuilder(final int width, final int height) {
		return new ImageReader.Builder(width, height);
	}

	public static OnBackInvokedCallback asBackInvokedCallback(final Object callback) {
		// Plain cast; an object that does not implement OnBackInvokedCallback throws
		// ClassCastException.
		return (OnBackInvokedCallback) callback;
	}

	public static void registerPriorityBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final OnBackInvokedCallback backInvokedCallback) {
		// PRIORITY_OVERLAY callbacks receive back events before those registered at default
		// priority.
		onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, backInvokedCallback);
	}

	public static void registerDefaultBackCallback(final OnBackInvokedDispatcher onBackInvokedDispatcher, final OnBackInvokedCallback backInvokedCallback) {
		onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokedCallback);
	}

	public static Object getNotificationExtra(final Intent intent) {
		// Reads the "notification" extra typed as Notification; returns null when the key is
		// missing.
		return intent.getParcelableExtra("notification", Notification.class);
	}

	public static Object getChosenComponent(final Intent intent) {
		return intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class);
	}

	public static ArrayList getSelectedItems(final Bundle savedInstanceState) {
		// Restores the "selectedItems" list saved under that key, typed as Parcelable; null if
		// absent.
		return savedInstanceState.getParcelableArrayList("selectedItems", Parcelable.class);
	}
}
