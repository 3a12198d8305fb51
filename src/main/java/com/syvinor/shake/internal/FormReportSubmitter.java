package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;
import com.syvinor.shake.internal.domain.models.CustomField;
import com.syvinor.shake.internal.domain.models.ShakeReport;
import com.syvinor.shake.report.ShakeFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReportSubmitter of the new-ticket form: fills the report from the form, then hands it to the
 * report upload of ShakeConfigStore.
 */
public final class FormReportSubmitter implements ReportSubmitter {

    @Override
    public void submit(ShakeReport report, List<Attachment> attachments, List components) {
        report.setCustomFields(customFields(components));
        attachFiles(report, attachments);

        ShakeConfigStore store = ServiceLocator.getShakeConfigStore();
        if (store != null) {
            store.sendReport(report, null);
        }
    }

    /**
     * One field per text row (its key and text) and per picker (its key and the chosen item's key).
     */
    private static List<CustomField> customFields(List components) {
        ArrayList<CustomField> fields = new ArrayList<>();
        if (components == null) {
            return fields;
        }
        for (Object component : components) {
            if (component instanceof TextInputItem) {
                TextInputItem input = (TextInputItem) component;
                fields.add(new CustomField(input.getKey(), input.getText()));
            } else if (component instanceof PickerComponent) {
                PickerComponent picker = (PickerComponent) component;
                List items = picker.getItems();
                if (picker.getSelectedIndex() >= 0 && picker.getSelectedIndex() < items.size()) {
                    fields.add(new CustomField(picker.getKey(), ((PickerItem) items.get(picker.getSelectedIndex())).getKey()));
                }
            }
        }
        return fields;
    }

    /**
     * The capture taken at invocation stays the report's screenshot or video while it is still
     * attached, sent as its edited copy; every other attachment joins the report's files.
     */
    private static void attachFiles(ShakeReport report, List<Attachment> attachments) {
        String screenshot = "";
        String video = "";
        ArrayList<ShakeFile> files = new ArrayList<>();
        if (report.getLocalFiles() != null) {
            files.addAll(report.getLocalFiles());
        }
        for (Attachment attachment : attachments) {
            if (attachment.getOriginalFile().equals(report.getLocalScreenshot())) {
                screenshot = attachment.getEditingFile();
            } else if (attachment.getOriginalFile().equals(report.getLocalVideo())) {
                video = attachment.getEditingFile();
            } else {
                files.add(new ShakeFile(attachment.getEditingFile()));
            }
        }
        report.setLocalScreenshot(screenshot);
        report.setLocalVideo(video);
        report.setLocalFiles(files);
    }
}
