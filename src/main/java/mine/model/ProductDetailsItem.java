/*
 * Declares an empty model type with no fields or behaviour.
 */
package mine.model;

public class ProductDetailsItem {
}
