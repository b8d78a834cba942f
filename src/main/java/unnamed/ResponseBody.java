/*
 * Serializable body base. BaseResponse prefers its errMsg over the head message when reporting
 * errors.
 */
package unnamed;

import java.io.Serializable;

public class ResponseBody implements Serializable {

	private static final long serialVersionUID = -6453937983760828232L;
	public String errMsg;
}
