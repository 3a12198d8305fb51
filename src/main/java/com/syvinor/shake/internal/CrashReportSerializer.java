package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ShakeReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes a crash report as a serialized object to report.object in the given directory, and reads
 * it back.
 */
public class CrashReportSerializer {

    public void save(ShakeReport report, File dir) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "report.object")))) {
            out.writeObject(report);
        }
    }

    public ShakeReport load(File file) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (ShakeReport) in.readObject();
        }
    }
}
