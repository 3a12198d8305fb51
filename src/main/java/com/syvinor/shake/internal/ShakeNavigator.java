/*
 * Each method asks the host to open one SDK screen, capture a screenshot or video, go back, or
 * close the SDK.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.Attachment;

import java.util.ArrayList;

/**
 * Navigation the SDK screens ask of the activity that hosts them.
 */
public interface ShakeNavigator {
    void showNewTicket();

    void showActivityHistory();

    void showNewChat();

    void goBack();

    void closeShakeAndNotify();

    void grabScreenshot();

    void showInspect();

    void dismissShake();

    void showChat(String ticketId);

    void showActivityHistoryDetail(int title, ArrayList items);

    void showTicketMark(Attachment attachment);

    void recordVideo();
}
