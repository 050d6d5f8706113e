/*
 * Declares a second empty public class, likewise without any declared members.
 */
package unnamed;

public class PlaceholderTwo {
}
