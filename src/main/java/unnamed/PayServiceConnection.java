/*
 * Stores the pay service on its connector once binding completes, turning the raw binder into
 * IPayAidlInterface through Stub.asInterface. Disconnection leaves payService as it was.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnolor.IPayAidlInterface;

class PayServiceConnection implements ServiceConnection {
    final PayServiceConnector connector;

    PayServiceConnection(PayServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connector.payService = IPayAidlInterface.Stub.asInterface(service);
    }
}
