/*
 * Opens the entrust protocol in WebViewH5Activity. The page is titled with the entrust_pro string
 * and loads the authProtocol address from the activity's entrust data. It is started without a
 * request code, so no result comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.entrust.OpenEntrustActivity;

public class ProtocolClickListener implements View.OnClickListener {
    final OpenEntrustActivity activity;

    public ProtocolClickListener(OpenEntrustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewH5Activity.class);
        intent.putExtra("title", activity.getString(R.string.entrust_pro));
        intent.putExtra("proUrl", OpenEntrustActivity.getEntrustData(activity).authProtocol);
        activity.startActivity(intent);
    }
}
