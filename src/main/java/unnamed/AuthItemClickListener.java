/*
 * Handles a tap on an auth row: it marks that row's radio as selected and returns the tapped
 * AuthInfo to the caller under extra "authInfoDefault" with result code 10002. It then finishes
 * the hosting activity. The adapter's context must be an Activity and the AuthInfo must be
 * Serializable, or the casts throw.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.R;

import java.io.Serializable;

/**
 * 授权方式Item的点击事件监听
 */
class AuthItemClickListener implements View.OnClickListener {
    final AuthInfoAdapter adapter;
    final AuthInfoAdapter.ViewHolder holder;
    final int position;

    AuthItemClickListener(AuthInfoAdapter adapter, AuthInfoAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.radioIcon.setImageResource(R.drawable.radio_s);

        Intent intent = new Intent();
        intent.putExtra("authInfoDefault", (Serializable)adapter.authInfos.get(position));
        ((Activity)adapter.context).setResult(10002, intent);
        ((Activity)adapter.context).finish();
    }
}
