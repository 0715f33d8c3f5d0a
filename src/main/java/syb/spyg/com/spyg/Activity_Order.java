/*
 * Empty class in this package, declaring no fields, methods or behaviour.
 */
package syb.spyg.com.spyg;

public class Activity_Order {
}
