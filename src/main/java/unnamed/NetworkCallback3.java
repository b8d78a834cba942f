/*
 * Single-method callback receiving a tag, result object, numeric code and message.
 */
package unnamed;

public abstract interface NetworkCallback3
{
  public abstract void networkFinished(String tag, Object data, int code, String message);
}
