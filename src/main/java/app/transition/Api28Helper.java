/*
 * Wraps JobInfo.Builder settings and PrecomputedText.Params.Builder creation behind static calls.
 */
package app.transition;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Helpers for newer JobInfo and PrecomputedText APIs.
 */
public abstract class Api28Helper {

	public static void setImportantWhileForeground(final JobInfo.Builder jobInfoBuilder) {
		// Marks the job as important while the app is in the foreground.
		jobInfoBuilder.setImportantWhileForeground(true);
	}

	public static void setRequiredNetwork(final JobInfo.Builder jobInfoBuilder, final NetworkRequest networkRequest) {
		// Ties the job to the network described by the request.
		jobInfoBuilder.setRequiredNetwork(networkRequest);
	}

	public static PrecomputedText.Params.Builder createParamsBuilder(final TextPaint textPaint) {
		return new PrecomputedText.Params.Builder(textPaint);
	}

	public static void buildParams(final PrecomputedText.Params.Builder builder) {
		builder.build();
	}
}
