/*
 * Response model for the help request; HelpItem carries the title and detail text that
 * HelpItemAdapter shows.
 */
package unnamed;

import com.valnolor.raltator.comm.BaseResponseModeW;

import java.io.Serializable;

public class HelpResponse extends BaseResponseModeW {

    private static final long serialVersionUID = -4693295800505641374L;

    public HelpResponseBody body;

    @Override
    public ResponseBody getSubclassBody() {
        // Returns the parsed body, which stays null unless it was filled in.
        return body;
    }

    public static class HelpItem implements Serializable {

        private static final long serialVersionUID = 5912465867433448707L;

        public String title;
        public String detail;
    }

    /**
     * Adds no fields of its own.
     */
    public static class HelpResponseBody extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 5661746830185659677L;
    }
}
