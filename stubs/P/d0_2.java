// Stands in for an obfuscated library interface (P.d0_2) that the view-helper base class of
// a/WidgetUtils.kt implements; no served artifact is known to hold it. It has only the two
// no-argument callbacks that the class overrides.
package P;

public interface d0_2 {
    void b();

    void c();
}
