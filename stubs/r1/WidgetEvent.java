// Stands in for an obfuscated library type (r1.WidgetEvent) that a/WidgetUtils.kt takes only as the
// parameter of its abstract handleEvent; no served artifact is known to hold it.
package r1;

public class WidgetEvent {
}
