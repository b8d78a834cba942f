package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared by the tests of every area: the stand-in server and a bounded wait for its answer. */
public class Jobs {

	/** Starts the stand-in server once per JVM; later calls find it running. */
	public static void startServer() {
		try {
			StandInServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Idles the main looper, sleeping a little between rounds, until the condition holds: Volley
	 * answers on its own threads, then posts to the main looper. Fails after timeoutMillis.
	 */
	public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within " + timeoutMillis + " ms");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
