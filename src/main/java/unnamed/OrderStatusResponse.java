/*
 * Response model whose body carries a single status string under data. getSubclassBody hands the
 * public body field to the BaseResponse side, returning whatever that field currently holds.
 */
package unnamed;

import java.io.Serializable;

public class OrderStatusResponse extends BaseResponse {
	private static final long serialVersionUID = -7927270134269028096L;

	public OrderStatusResponse(ResponseListener responseListener) {
		super(responseListener);
	}

	@Override
	public ResponseBody getSubclassBody() {
		return body;
	}

	public StatusBody body;

	public static class StatusBody extends ResponseBody implements Serializable {
		private static final long serialVersionUID = 5358662770569291194L;

		public StatusData data;
	}

	public static class StatusData implements Serializable {
		private static final long serialVersionUID = -2966272368265900521L;

		public String status;
	}
}
