/*
 * Records one touch in the activity history: its type, the class of the touched view and one
 * property of that view. Gson reads and writes these fields under snake_case names. format() joins
 * the fields into one line after the timestamp and the TOUCH tag.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tap, long press or pan, with the class of the view under it and one readable property of
 * that view.
 */
public class TouchEvent extends ActivityHistoryEvent {

    /**
     * Tells which kind of value the property field holds.
     */
    public enum PropertyType {
        NONE, TEXT, CONTENT_DESCRIPTION, ID
    }

    @Expose
    @SerializedName("touch_type")
    private String touchType;

    @Expose
    @SerializedName("class_name")
    private String className;

    @Expose
    @SerializedName("property")
    private String property;

    /**
     * Starts as NONE, so an event whose setter is never called still has a type.
     */
    @Expose
    @SerializedName("property_type")
    private PropertyType propertyType = PropertyType.NONE;

    public String getTouchType() {
        return touchType;
    }

    public void setTouchType(String touchType) {
        this.touchType = touchType;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public PropertyType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(PropertyType propertyType) {
        this.propertyType = propertyType;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.TOUCH;
    }

    @Override
    public String format() {
        // A field that was never set prints as "null". The property type is not part of the line.
        return getTimestamp() + " TOUCH " + touchType + " " + className + " " + property;
    }
}
