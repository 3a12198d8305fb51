/*
 * Holds styling for eleven attributes (two font families, seven colours, corner radius and
 * elevation), keeping for each an int resource reference and a separate nullable direct value. The
 * no-arg constructor fills the references with ShakeResources defaults, and the eleven-int
 * constructor takes the references from the caller. The eleven-value constructor keeps the default
 * references and stores the given values. The class never resolves a reference or chooses between
 * a reference and its value; the code reading the getters decides that.
 */
package com.syvinor.shake.theme;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.syvinor.shake.ShakeResources;


public final class ShakeTheme {
    /**
     * Each int field is a resource id, and the boxed field after it is an optional direct value
     * for the same attribute, null until a constructor or setter supplies one.
     */
    private int accentColor;
    private Integer accentColorValue;
    private int accentTextColor;
    private Integer accentTextColorValue;
    private int backgroundColor;
    private Integer backgroundColorValue;
    /**
     * The direct values for radius and elevation are Float, while the int fields point at dimen
     * resources.
     */
    private int borderRadius;
    private Float borderRadiusValue;
    private int elevation;
    private Float elevationValue;
    /**
     * Font attributes pair a font resource id with a String value, stored as given without any
     * checking.
     */
    private int fontFamilyBold;
    private String fontFamilyBoldValue;
    private int fontFamilyMedium;
    private String fontFamilyMediumValue;
    private int outlineColor;
    private Integer outlineColorValue;
    private int secondaryBackgroundColor;
    private Integer secondaryBackgroundColorValue;
    private int secondaryTextColor;
    private Integer secondaryTextColorValue;
    private int textColor;
    private Integer textColorValue;

    /**
     * Each reference getter then returns a bundled default, and each ...Value getter returns null.
     */
    public ShakeTheme() {
        this.fontFamilyMedium = ShakeResources.font.shake_sdk_roobert_medium;
        this.fontFamilyBold = ShakeResources.font.shake_sdk_roobert_bold;
        this.backgroundColor = ShakeResources.color.shake_sdk_primary_color;
        this.secondaryBackgroundColor = ShakeResources.color.shake_sdk_secondary_color;
        this.textColor = ShakeResources.color.shake_sdk_primary_text_color;
        this.secondaryTextColor = ShakeResources.color.shake_sdk_secondary_text_color;
        this.accentColor = ShakeResources.color.shake_sdk_accent_color;
        this.accentTextColor = ShakeResources.color.shake_sdk_accent_text_color;
        this.outlineColor = ShakeResources.color.shake_sdk_outline_color;
        this.borderRadius = ShakeResources.dimen.shake_sdk_border_radius;
        this.elevation = ShakeResources.dimen.shake_sdk_card_elevation;
    }

    /**
     * Caller references replace all eleven defaults, and every value field stays null. All
     * parameters are int, and their order differs from the field declaration order, so a swapped
     * argument still compiles.
     */
    public ShakeTheme(int fontFamilyMedium, int fontFamilyBold, int backgroundColor, int secondaryBackgroundColor, int textColor, int secondaryTextColor, int accentColor, int accentTextColor, int outlineColor, int borderRadius, int elevation) {
        this.fontFamilyMedium = fontFamilyMedium;
        this.fontFamilyBold = fontFamilyBold;
        this.backgroundColor = backgroundColor;
        this.secondaryBackgroundColor = secondaryBackgroundColor;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.accentColor = accentColor;
        this.accentTextColor = accentTextColor;
        this.outlineColor = outlineColor;
        this.borderRadius = borderRadius;
        this.elevation = elevation;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    /**
     * Null unless set through the value constructor or setAccentColorValue; unboxing it into an
     * int without a null check throws NullPointerException.
     */
    public final Integer getAccentColorValue() {
        return this.accentColorValue;
    }

    public final int getAccentTextColor() {
        return this.accentTextColor;
    }

    public final Integer getAccentTextColorValue() {
        return this.accentTextColorValue;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Integer getBackgroundColorValue() {
        return this.backgroundColorValue;
    }

    public final int getBorderRadius() {
        return this.borderRadius;
    }

    /**
     * Boxed Float, so the same null check applies before unboxing.
     */
    public final Float getBorderRadiusValue() {
        return this.borderRadiusValue;
    }

    public final int getElevation() {
        return this.elevation;
    }

    public final Float getElevationValue() {
        return this.elevationValue;
    }

    public final int getFontFamilyBold() {
        return this.fontFamilyBold;
    }

    /**
     * Null by default; the string is kept exactly as it was passed in.
     */
    public final String getFontFamilyBoldValue() {
        return this.fontFamilyBoldValue;
    }

    public final int getFontFamilyMedium() {
        return this.fontFamilyMedium;
    }

    public final String getFontFamilyMediumValue() {
        return this.fontFamilyMediumValue;
    }

    public final int getOutlineColor() {
        return this.outlineColor;
    }

    public final Integer getOutlineColorValue() {
        return this.outlineColorValue;
    }

    public final int getSecondaryBackgroundColor() {
        return this.secondaryBackgroundColor;
    }

    public final Integer getSecondaryBackgroundColorValue() {
        return this.secondaryBackgroundColorValue;
    }

    public final int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    public final Integer getSecondaryTextColorValue() {
        return this.secondaryTextColorValue;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final Integer getTextColorValue() {
        return this.textColorValue;
    }

    /**
     * Setters change one side of a pair only: setting accentColor leaves accentColorValue as it
     * was, so both can be non-null at once.
     */
    public final void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Passing null clears the direct value again.
     */
    public final void setAccentColorValue(Integer accentColorValue) {
        this.accentColorValue = accentColorValue;
    }

    public final void setAccentTextColor(int accentTextColor) {
        this.accentTextColor = accentTextColor;
    }

    public final void setAccentTextColorValue(Integer accentTextColorValue) {
        this.accentTextColorValue = accentTextColorValue;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setBackgroundColorValue(Integer backgroundColorValue) {
        this.backgroundColorValue = backgroundColorValue;
    }

    public final void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    /**
     * Null clears the radius value, just as it does for the Integer setters.
     */
    public final void setBorderRadiusValue(Float borderRadiusValue) {
        this.borderRadiusValue = borderRadiusValue;
    }

    public final void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public final void setElevationValue(Float elevationValue) {
        this.elevationValue = elevationValue;
    }

    public final void setFontFamilyBold(int fontFamilyBold) {
        this.fontFamilyBold = fontFamilyBold;
    }

    /**
     * Null clears the bold font value, leaving only the fontFamilyBold reference.
     */
    public final void setFontFamilyBoldValue(String fontFamilyBoldValue) {
        this.fontFamilyBoldValue = fontFamilyBoldValue;
    }

    public final void setFontFamilyMedium(int fontFamilyMedium) {
        this.fontFamilyMedium = fontFamilyMedium;
    }

    public final void setFontFamilyMediumValue(String fontFamilyMediumValue) {
        this.fontFamilyMediumValue = fontFamilyMediumValue;
    }

    public final void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public final void setOutlineColorValue(Integer outlineColorValue) {
        this.outlineColorValue = outlineColorValue;
    }

    public final void setSecondaryBackgroundColor(int secondaryBackgroundColor) {
        this.secondaryBackgroundColor = secondaryBackgroundColor;
    }

    public final void setSecondaryBackgroundColorValue(Integer secondaryBackgroundColorValue) {
        this.secondaryBackgroundColorValue = secondaryBackgroundColorValue;
    }

    public final void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public final void setSecondaryTextColorValue(Integer secondaryTextColorValue) {
        this.secondaryTextColorValue = secondaryTextColorValue;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setTextColorValue(Integer textColorValue) {
        this.textColorValue = textColorValue;
    }

    /**
     * References get the same ShakeResources defaults as the no-arg constructor, then each
     * argument is stored as is. If only a non-null Integer c is passed for backgroundColorValue,
     * getBackgroundColorValue() returns c, getBackgroundColor() returns the primary-colour
     * default, and the other ten values stay null.
     */
    public ShakeTheme(String fontFamilyMediumValue, String fontFamilyBoldValue, Integer backgroundColorValue, Integer secondaryBackgroundColorValue, Integer textColorValue, Integer secondaryTextColorValue, Integer accentColorValue, Integer accentTextColorValue, Integer outlineColorValue, Float borderRadiusValue, Float elevationValue) {
        this.fontFamilyMedium = ShakeResources.font.shake_sdk_roobert_medium;
        this.fontFamilyBold = ShakeResources.font.shake_sdk_roobert_bold;
        this.backgroundColor = ShakeResources.color.shake_sdk_primary_color;
        this.secondaryBackgroundColor = ShakeResources.color.shake_sdk_secondary_color;
        this.textColor = ShakeResources.color.shake_sdk_primary_text_color;
        this.secondaryTextColor = ShakeResources.color.shake_sdk_secondary_text_color;
        this.accentColor = ShakeResources.color.shake_sdk_accent_color;
        this.accentTextColor = ShakeResources.color.shake_sdk_accent_text_color;
        this.outlineColor = ShakeResources.color.shake_sdk_outline_color;
        this.borderRadius = ShakeResources.dimen.shake_sdk_border_radius;
        this.elevation = ShakeResources.dimen.shake_sdk_card_elevation;
        this.fontFamilyMediumValue = fontFamilyMediumValue;
        this.fontFamilyBoldValue = fontFamilyBoldValue;
        this.backgroundColorValue = backgroundColorValue;
        this.secondaryBackgroundColorValue = secondaryBackgroundColorValue;
        this.textColorValue = textColorValue;
        this.secondaryTextColorValue = secondaryTextColorValue;
        this.accentColorValue = accentColorValue;
        this.accentTextColorValue = accentTextColorValue;
        this.outlineColorValue = outlineColorValue;
        this.borderRadiusValue = borderRadiusValue;
        this.elevationValue = elevationValue;
    }

    // Each set bit in mask replaces the matching argument with null.
    public ShakeTheme(String fontFamilyMediumValue, String fontFamilyBoldValue, Integer backgroundColorValue, Integer secondaryBackgroundColorValue, Integer textColorValue, Integer secondaryTextColorValue, Integer accentColorValue, Integer accentTextColorValue, Integer outlineColorValue, Float borderRadiusValue, Float elevationValue, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow parameter order, from 1 for fontFamilyMediumValue up to 1024 for
        // elevationValue. Mask 3 nulls both font names and passes the other nine through. Mask
        // 2047 nulls all eleven, giving the same state as the no-arg constructor.
        this((mask & 1) != 0 ? null : fontFamilyMediumValue, (mask & 2) != 0 ? null : fontFamilyBoldValue, (mask & 4) != 0 ? null : backgroundColorValue, (mask & 8) != 0 ? null : secondaryBackgroundColorValue, (mask & 16) != 0 ? null : textColorValue, (mask & 32) != 0 ? null : secondaryTextColorValue, (mask & 64) != 0 ? null : accentColorValue, (mask & 128) != 0 ? null : accentTextColorValue, (mask & 256) != 0 ? null : outlineColorValue, (mask & 512) != 0 ? null : borderRadiusValue, (mask & 1024) != 0 ? null : elevationValue);
    }
}
