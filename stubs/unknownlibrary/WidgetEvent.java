// Stands in for a library type of unknown origin that WidgetUtils takes only as the parameter of
// its abstract handleEvent; no served artifact is known to hold it.
package unknownlibrary;

public class WidgetEvent {
}
