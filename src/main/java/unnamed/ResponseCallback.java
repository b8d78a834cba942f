/*
 * Adds no methods of its own to NetworkCallback3; BaseResponse implements it to receive
 * networkFinished.
 */
package unnamed;

public interface ResponseCallback extends NetworkCallback3 {

}
