/*
 * Turns resolved activities into package names (kind 0), or tests whether a package name is absent
 * from IgnoredPackages.ignored (any other kind), for use as a map or filter step.
 */
package app.platform;



import android.content.pm.ResolveInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps resolve results to package names, or keeps packages that are not ignored.
 */
public final class PackageNameFunction extends Lambda implements Function1 {
	
	/**
	 * Shared mapper that returns the activityInfo.packageName of a ResolveInfo.
	 */
	public static final PackageNameFunction packageNameMapper = new PackageNameFunction(1, 0);
	/**
	 * Shared predicate that returns true only for names not in the ignored set.
	 */
	public static final PackageNameFunction notInstalledFilter = new PackageNameFunction(1, 1);
	public final int $kind;
	
	public PackageNameFunction(int arity, int kind) {
		super(arity);
		this.$kind = kind;
	}
	
	@Override
	public final Object invoke(Object p1) {
		switch ($kind) {
			case 0:
				Intrinsics.checkNotNullParameter((ResolveInfo) p1, "it");
				return ((ResolveInfo) p1).activityInfo.packageName;
			default:
				return !IgnoredPackages.ignored.contains((String) p1);
		}
	}
}
