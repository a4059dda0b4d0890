/*
 * Declares an empty class with no fields or methods.
 */
package su.calvarel.player;

public class TrackSelectionHelper {
}
