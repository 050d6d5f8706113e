/*
 * Declares an empty public class that has no declared fields or methods.
 */
package unnamed;

public class PlaceholderOne {
}
