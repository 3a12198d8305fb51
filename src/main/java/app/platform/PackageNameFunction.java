package app.platform;

import W3.l_2;

import X3.h_2;
import X3.i_2;

import android.content.pm.ResolveInfo;

/**
 * Maps resolve results to package names, or keeps packages that are not ignored.
 */
public final class PackageNameFunction extends i_2 implements l_2 {
	
	public static final PackageNameFunction packageNameMapper = new PackageNameFunction(1, 0);
	public static final PackageNameFunction notInstalledFilter = new PackageNameFunction(1, 1);
	public final int $kind;
	
	public PackageNameFunction(int arity, int kind) {
		super(arity);
		this.$kind = kind;
	}
	
	@Override
	public final Object h(Object p1) {
		// Kind 0 maps a ResolveInfo to its activity's package name. Any other kind treats p1 as a
		// package name and returns true when it is not ignored.
		switch ($kind) {
			case 0:
				h_2.f("it", (ResolveInfo) p1);
				return ((ResolveInfo) p1).activityInfo.packageName;
			default:
				return !IgnoredPackages.ignored.contains((String) p1);
		}
	}
}
