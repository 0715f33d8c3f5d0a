/*
 * Declares an empty model type that has no fields or methods.
 */
package mine.model;

public class UpdateMsg {
}
