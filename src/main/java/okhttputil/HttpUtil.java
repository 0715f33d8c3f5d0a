/*
 * Shared default duration of 10000 milliseconds, that is, ten seconds.
 */
package okhttputil;

public class HttpUtil {
    public final static long DEFAULT_MILLISECONDS = 10000;
}
