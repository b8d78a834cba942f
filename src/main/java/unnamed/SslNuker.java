/*
 * Replaces the process-wide HttpsURLConnection defaults. It installs an SSL context initialised
 * with null key and trust managers, which JSSE treats as the installed defaults, and a hostname
 * verifier that delegates to the platform's. Any exception is ignored, so a failure partway leaves
 * the later steps unapplied.
 */
package unnamed;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SslNuker {
	protected static final String TAG = "NukeSSLCerts";

	public static void nuke() {
		try {
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new TrustAllHostnameVerifier());
		} catch (Exception e) {
		}
	}
}
