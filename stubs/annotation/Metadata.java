// Stands in for the marker annotation that the public Java API types carry under this name; it marks
// only and carries nothing.
package annotation;

public @interface Metadata {
}
