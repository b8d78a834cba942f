/*
 * Click handler for one entrust-way row. It shows the row as checked, returns the row's name to
 * the previous screen under the key "selecedName" with result code 1, and finishes the page. The
 * adapter's context must be an Activity, because it is cast to one for setResult and finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnolor.wallet.R;

class EntrustWayItemClickListener implements View.OnClickListener {

    final EntrustWayAdapter adapter;
    final EntrustWayAdapter.EntrustWayViewHolder holder;
    final int position;

    EntrustWayItemClickListener(EntrustWayAdapter adapter, EntrustWayAdapter.EntrustWayViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //1.选中，然后直接关闭此页面
        //选中点击的这项
        holder.radioView.setImageResource(R.drawable.radio_s);

        //发送上个页面需要的数据
        Intent intent = new Intent();
        intent.putExtra("selecedName", adapter.items.get(position));
        ((Activity) adapter.context).setResult(1, intent);
        ((Activity) adapter.context).finish();
    }
}
