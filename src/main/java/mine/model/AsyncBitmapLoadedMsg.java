/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package mine.model;

public class AsyncBitmapLoadedMsg
{
}
