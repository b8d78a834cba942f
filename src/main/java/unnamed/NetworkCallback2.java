/*
 * Single-method callback that receives a network response as an untyped Object.
 */
package unnamed;

public interface NetworkCallback2 {

  public abstract void netWorkFinish(Object resp);

}
