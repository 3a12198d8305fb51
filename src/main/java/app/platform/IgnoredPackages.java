package app.platform;

import java.util.Collection;
import java.util.Collections;

/**
 * Packages that are never offered as the browser for links.
 */
public final class IgnoredPackages {
	public static final Collection<String> ignored = Collections.emptySet();

	private IgnoredPackages() {
	}
}
