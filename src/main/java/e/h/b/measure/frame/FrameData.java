/*
 * Empty class that declares no fields or methods, so instances carry no state.
 */
package e.h.b.measure.frame;

public class FrameData {
}
