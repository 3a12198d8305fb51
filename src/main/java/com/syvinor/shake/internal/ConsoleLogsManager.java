package com.syvinor.shake.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logcat lines as of the last refresh.
 */
public class ConsoleLogsManager extends LogcatReader {

    private List consoleLogs = new ArrayList();

    public void refresh() {
        consoleLogs = readConsoleLogs();
    }

    public List getConsoleLogs() {
        return consoleLogs;
    }
}
