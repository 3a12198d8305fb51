// Stands in for an obfuscated name of kotlin-stdlib's kotlin.jvm.internal.DefaultConstructorMarker:
// an empty marker type of the project's own synthetic constructors; only null is ever passed.
package X3;

public final class e_2 {
    private e_2() {
    }
}
