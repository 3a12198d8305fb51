// Stands in for a library interface of unknown origin that the view-helper base class of
// WidgetUtils implements; no served artifact is known to hold it. It has only the two no-argument callbacks
// that the class overrides.
package unknownlibrary;

public interface ViewHelperCallbacks {
    void b();

    void c();
}
