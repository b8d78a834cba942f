/*
 * Opens the tapped protocol in the web view screen, titled with the user_pro string, and closes
 * the protocol list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.WebViewH5Activity;
import com.valnolor.wallet.pwd.ProtocolActivity;

public class ProtocolItemClickListener implements AdapterView.OnItemClickListener {
    final ProtocolActivity activity;

    public ProtocolItemClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WebViewH5Activity.class);
        intent.putExtra("title", activity.getString(R.string.user_pro));
        // The URL is the protocol's domain followed by the tapped item's parameter, so the
        // position must be a valid index into items. The list screen finishes right after it
        // starts the web view, so going back does not return to it.
        intent.putExtra("proUrl", ProtocolActivity.getProtocol(activity).domain + ProtocolActivity.getProtocol(activity).items.get(position).parameter);
        activity.startActivity(intent);
        activity.finish();
    }
}
