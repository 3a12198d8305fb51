/*
 * Each createIntent puts a single extra on the intent: either a permission name or a request code.
 * onCreate asks for the permission when one is present. Otherwise it opens the system screen
 * capture prompt, passing the request code along. The answer comes back in
 * onRequestPermissionsResult or onActivityResult, which records it or passes it to the recording
 * manager, then finishes.
 */
package com.syvinor.shake.ui.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.syvinor.shake.internal.PermissionUtils;
import com.syvinor.shake.internal.ScreenPermission;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.ServiceLocator;

/**
 * Screen without a view of its own that asks the user either for screen capture consent (request
 * code 0 starts auto recording, 1 in-app recording) or for one runtime permission, then finishes.
 */
public final class RequestPermissionActivity extends Activity {
    private static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    private static final String EXTRA_PERMISSION = "EXTRA_PERMISSION";
    /**
     * Kept apart from the capture request codes 0 and 1.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;

    public static Intent createIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        return intent;
    }

    /**
     * When this extra is set, onCreate checks it first and never uses a request code.
     */
    public static Intent createIntent(Context context, String permission) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSION, permission);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen already asked and waits for the answer.
        if (savedInstanceState != null) {
            return;
        }

        String permission = getIntent().getStringExtra(EXTRA_PERMISSION);
        if (permission != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The answer arrives in onRequestPermissionsResult; the activity stays open until
                // then.
                requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
            } else {
                // Granted at install below Android 6.
                PermissionUtils.setPermissionStatus(permission, "PERMISSION_REQUESTED_ANSWERED");
                finish();
            }
            return;
        }

        MediaProjectionManager projectionManager =
                (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A missing request code defaults to 0. The code comes back unchanged as requestCode in
        // onActivityResult.
        startActivityForResult(projectionManager.createScreenCaptureIntent(),
                getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScreenRecordingManager recordingManager = ServiceLocator.getScreenRecordingManager();
        // With no recording manager the consent is dropped, but the screen still finishes.
        if (recordingManager != null) {
            // Built from any result, including a refusal, so the manager gets the user's answer
            // exactly as it came back.
            ScreenPermission permission = new ScreenPermission(resultCode, data);
            // Any code other than 0 starts in-app recording, not just 1.
            if (requestCode == 0) {
                recordingManager.startAutoRecording(permission);
            } else {
                recordingManager.startInAppRecording(permission);
            }
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Marks every permission in the answer as answered, whether granted or not, because
        // grantResults is never read. An empty answer records nothing.
        for (String permission : permissions) {
            PermissionUtils.setPermissionStatus(permission, "PERMISSION_REQUESTED_ANSWERED");
        }
        finish();
    }
}
