package com.syvinor.shake.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ShakeFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes one report into one zip file: report.json (the report's exposed fields) with its
 * screenshot under screenshot/, its video under video/ and its attached files under files/ (each
 * name after its index and "-"). Local
 * paths that are empty or missing are left out.
 */
public class ReportWriter {
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * Returns the written file, or null when it could not be written.
     */
    public File writeReport(ShakeReport report, File dir) {
        File file = new File(dir, "report-" + UUID.randomUUID() + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("report.json"));
            zip.write(gson.toJson(report).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            addFile(zip, "screenshot/", report.getLocalScreenshot() != null ? new File(report.getLocalScreenshot()) : null, null);
            addFile(zip, "video/", report.getLocalVideo() != null ? new File(report.getLocalVideo()) : null, null);
            List<ShakeFile> localFiles = report.getLocalFiles();
            if (localFiles != null) {
                // The index keeps two files of one name apart.
                for (int i = 0; i < localFiles.size(); i++) {
                    addFile(zip, "files/" + i + "-", localFiles.get(i).getFile(), localFiles.get(i).getName());
                }
            }
            return file;
        } catch (IOException e) {
            ShakeLogger.debug("Failed to write report file.", e);
            file.delete();
            return null;
        }
    }

    private void addFile(ZipOutputStream zip, String folder, File source, String name) throws IOException {
        if (source == null || !source.isFile()) {
            return;
        }
        zip.putNextEntry(new ZipEntry(folder + (name != null ? name : source.getName())));
        Files.copy(source.toPath(), zip);
        zip.closeEntry();
    }
}
