/*
 * Binds to the pay service named by the "packageName" extra and forwards the final result JSON to
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.valnolor.IPayAidlInterface;

public class PayServiceConnector {
    IPayAidlInterface payService;
    ServiceConnection connection = new PayServiceConnection(this);

    /**
     * The context must be the Activity that was started with the packageName extra, or the cast
     * fails.
     */
    public void bind(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.valnolor.PayService");
        // A service is bound only by an explicit intent: the merchant names its package.
        intent.setPackage(((Activity) context).getIntent().getStringExtra("packageName"));
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Call this only after bind, using the same connection object.
     */
    public void unbind(Context context) {
        context.unbindService(connection);
    }

    /**
     * Does nothing until the connection has set payService. Any exception from the remote call is
     * dropped, so a failed notify never reaches the caller.
     */
    public void notifyPayEnd(String resultJson) {
        try {
            if (payService != null) {
                payService.payEnd(resultJson);
            }
        } catch (Exception e) {
        }
    }
}
