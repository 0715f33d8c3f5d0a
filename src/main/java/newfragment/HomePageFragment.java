/*
 * Declares HomePageFragment as an empty class with no fields or methods.
 */
package newfragment;

public class HomePageFragment {}
