/*
 * Checks the pieces of the request signature in CryptoUtils against fixed expected values. These
 * are the sorted query string, the transformed device id used as key, and the MD5 hex made from
 * both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/** The request signature as BaseRequest and BaseRequestModeW make it, against values worked out by hand. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSignTest {

    @Test
    public void signIsMd5OfSortedQueryAndTransformedDeviceId() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", "t1");
        params.put("deviceIdentify", "abc123");
        params.put("amount", "10.00");

        // The keys come out in ascending order joined by &, whatever order the HashMap holds them
        // in.
        String query = CryptoUtils.buildQueryString(params);
        assertEquals("amount=10.00&deviceIdentify=abc123&token=t1", query);
        // "ABC123": letters A-F shift by 3, digits by 51, then positions 0/5, 1/3, 2/4 swap.
        String key = CryptoUtils.transformCode("abc123");
        assertEquals("fdeEFD", key);
        // A change in key order, in the transform or in how md5Hex joins query and key changes
        // this value.
        assertEquals("e679fd16f238a1a7647d737c5f1f8bb3", CryptoUtils.md5Hex(query, key));
    }

    @Test
    public void shortCodesAreOnlyMapped() {
        // Under three characters nothing is swapped; G-Z step back by one.
        assertEquals("Y", CryptoUtils.transformCode("z"));
        assertEquals("\u0064D", CryptoUtils.transformCode("1a"));
    }
}
