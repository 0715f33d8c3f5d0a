/*
 * Callback that hands a single int to its implementer.
 */
package newinterface;

public interface Getclick {
    void getids(int ids);
}
