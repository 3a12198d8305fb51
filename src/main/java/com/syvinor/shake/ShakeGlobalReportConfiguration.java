/*
 * Holds the options the host sets for all reports, with defaults ready before any setter runs:
 * invocation by shaking the device on, the other invocations and auto recording off, threshold
 * 600, a four-part form, a default theme and an empty tag list. The six invocation and recording
 * setters store the value first and then call one of three hooks, so an override that reads the
 * getters already sees the new value. Form, theme, tags, home actions and the three listeners are
 * stored without calling any hook.
 */
package com.syvinor.shake;

import com.syvinor.shake.actions.ShakeHomeAction;
import com.syvinor.shake.form.ShakeAttachments;
import com.syvinor.shake.form.ShakeForm;
import com.syvinor.shake.form.ShakeFormComponent;
import com.syvinor.shake.form.ShakeInspectButton;
import com.syvinor.shake.form.ShakeTextInput;
import com.syvinor.shake.form.ShakeTitle;
import com.syvinor.shake.report.ShakeDismissListener;
import com.syvinor.shake.report.ShakeOpenListener;
import com.syvinor.shake.report.ShakeSubmitListener;
import com.syvinor.shake.theme.ShakeTheme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * What the host sets for every report: how Shake is invoked, the form, the theme, the report tags
 * and the listeners. Each setter that changes how Shake runs calls its hook, which the SDK's own
 * subclass overrides to pass the change on to the running services.
 */
public class ShakeGlobalReportConfiguration {
    /**
     * Only invocation by shaking starts on; the other boolean flags default to false.
     */
    private boolean invokeShakeOnShakeDeviceEvent = true;
    private boolean showFloatingReportButton;
    private boolean invokeShakeOnScreenshot;
    private boolean invokeShakeOnRightEdgePan;
    /**
     * Sensitivity of the shake detector, 1 (most sensitive) to 1000.
     */
    private int shakeThreshold = 600;
    private boolean autoVideoRecording;
    /**
     * The default form lists title, description input, attachments and inspect button in that
     * order. Copying Arrays.asList into a new ArrayList gives the form a list that can grow,
     * unlike the fixed-size view.
     */
    private ShakeForm shakeForm = new ShakeForm(new ArrayList<ShakeFormComponent>(Arrays.asList(
            new ShakeTitle("title", ShakeResources.string.shake_sdk_form_title, "", true),
            new ShakeTextInput("description", ShakeResources.string.shake_sdk_form_description, "", false),
            new ShakeAttachments(),
            new ShakeInspectButton())));
    private ShakeTheme theme = new ShakeTheme();
    private List<String> tags = new ArrayList<>();
    /**
     * Null until the host sets it, and no default list is built here.
     */
    private List<ShakeHomeAction> homeActions;
    private ShakeOpenListener shakeOpenListener;
    private ShakeDismissListener shakeDismissListener;
    private ShakeSubmitListener shakeSubmitListener;

    /**
     * The base hooks do nothing. Each runs on every call of its setter, even when the value is
     * unchanged.
     */
    public void onGlobalConfigurationChanged() {
    }

    /**
     * Gets the new threshold directly, so an override need not call the getter.
     */
    public void onShakeThresholdConfigurationChanged(int threshold) {
    }

    public void onScreenRecordingConfigurationChanged() {
    }

    public final boolean isInvokeShakeOnShakeDeviceEvent() {
        return invokeShakeOnShakeDeviceEvent;
    }

    /**
     * The field is assigned before the hook, so the hook sees the new state.
     */
    public final void setInvokeShakeOnShakeDeviceEvent(boolean value) {
        this.invokeShakeOnShakeDeviceEvent = value;
        onGlobalConfigurationChanged();
    }

    public final boolean isShowFloatingReportButton() {
        return showFloatingReportButton;
    }

    public final void setShowFloatingReportButton(boolean value) {
        this.showFloatingReportButton = value;
        onGlobalConfigurationChanged();
    }

    public final boolean isInvokeShakeOnScreenshot() {
        return invokeShakeOnScreenshot;
    }

    public final void setInvokeShakeOnScreenshot(boolean value) {
        this.invokeShakeOnScreenshot = value;
        onGlobalConfigurationChanged();
    }

    public final boolean isInvokeShakeOnRightEdgePan() {
        return invokeShakeOnRightEdgePan;
    }

    public final void setInvokeShakeOnRightEdgePan(boolean value) {
        this.invokeShakeOnRightEdgePan = value;
        onGlobalConfigurationChanged();
    }

    public final int getShakeThreshold() {
        return shakeThreshold;
    }

    /**
     * The value is stored and passed on unchanged; this method applies no bounds.
     */
    public final void setShakeThreshold(int value) {
        this.shakeThreshold = value;
        onShakeThresholdConfigurationChanged(value);
    }

    public final boolean isAutoVideoRecording() {
        return autoVideoRecording;
    }

    /**
     * Recording changes go to their own hook, not the global one.
     */
    public final void setAutoVideoRecording(boolean value) {
        this.autoVideoRecording = value;
        onScreenRecordingConfigurationChanged();
    }

    public final ShakeForm getShakeForm() {
        return shakeForm;
    }

    public final void setShakeForm(ShakeForm shakeForm) {
        // Kotlin's check throws NullPointerException naming the parameter, so a null form never
        // replaces the default.
        Intrinsics.checkNotNullParameter(shakeForm, "shakeForm");
        this.shakeForm = shakeForm;
    }

    public final ShakeTheme getTheme() {
        return theme;
    }

    public final void setTheme(ShakeTheme theme) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.theme = theme;
    }

    /**
     * Tags every report carries.
     */
    public final List<String> getTags() {
        return tags;
    }

    /**
     * Unlike form and theme, tags are not null-checked; the given list reference is stored as is,
     * so the caller's later changes to it show through getTags.
     */
    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Actions the home screen lists; null or empty shows the default submit and chat actions.
     */
    public final List<ShakeHomeAction> getHomeActions() {
        return homeActions;
    }

    public final void setHomeActions(List<ShakeHomeAction> homeActions) {
        this.homeActions = homeActions;
    }

    public final ShakeOpenListener getShakeOpenListener() {
        return shakeOpenListener;
    }

    /**
     * Listeners are plain references; passing null clears one, and no hook runs.
     */
    public final void setShakeOpenListener(ShakeOpenListener listener) {
        this.shakeOpenListener = listener;
    }

    public final ShakeDismissListener getShakeDismissListener() {
        return shakeDismissListener;
    }

    public final void setShakeDismissListener(ShakeDismissListener listener) {
        this.shakeDismissListener = listener;
    }

    public final ShakeSubmitListener getShakeSubmitListener() {
        return shakeSubmitListener;
    }

    public final void setShakeSubmitListener(ShakeSubmitListener listener) {
        this.shakeSubmitListener = listener;
    }
}
