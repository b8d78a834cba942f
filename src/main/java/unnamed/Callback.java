/*
 * Single-method callback that hands one untyped result object back to a caller.
 */
package unnamed;

public interface Callback {
    void onResult(Object obj);
}
