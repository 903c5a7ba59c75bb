/*
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
package e.h.b.callback;

public interface Marker {
}
