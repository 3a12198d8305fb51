/*
 * Holds one stack frame of a crash exception as a Gson bean with its file, position, line, method
 * and two flags. Every field is Expose-marked and written under its SerializedName key. The two
 * flags are keyed is_application and is_blamed, while the Java names drop the is prefix.
 */
package com.syvinor.shake.internal.domain.models.crash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrashFrame implements Serializable {

    @Expose
    @SerializedName("file")
    private String file;

    @Expose
    @SerializedName("index")
    private int index;

    /**
     * The line number is kept as a String, so it is written as a JSON string rather than a number,
     * and whatever text is set passes through unchanged.
     */
    @Expose
    @SerializedName("line")
    private String line;

    @Expose
    @SerializedName("method")
    private String method;

    /**
     * The boolean fields default to false, so a frame whose flags are never set is written with
     * is_application and is_blamed both false.
     */
    @Expose
    @SerializedName("is_application")
    private boolean application;

    @Expose
    @SerializedName("is_blamed")
    private boolean blamed;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isApplication() {
        return application;
    }

    public void setApplication(boolean application) {
        this.application = application;
    }

    public boolean isBlamed() {
        return blamed;
    }

    public void setBlamed(boolean blamed) {
        this.blamed = blamed;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
