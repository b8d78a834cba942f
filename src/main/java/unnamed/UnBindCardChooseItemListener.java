/*
 * Handles a tap on a card in the choose list. It shows a wait dialog, stores the tapped position
 * on the activity and starts the unbind-init request for that card; the response goes to an
 * UnBindInitResponse bound to the same activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnolor.wallet.bank.UnBindCardChooseActivity;
import com.valnolor.wallet.bank.model.UnBindBankCardResponse;
import com.valnolor.wallet.bank.model.UnBindInitRequest;
import com.valnolor.wallet.bank.model.UnBindInitResponse;

/**
 * <strong>解绑定点击监听</strong>
 */
public class UnBindCardChooseItemListener implements AdapterView.OnItemClickListener {

    UnBindCardChooseActivity activity;

    public UnBindCardChooseItemListener(UnBindCardChooseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.showWaitDialog("");
        // 记录选中的卡
        UnBindCardChooseActivity.setPosition(activity, position);
        // 发送申请解绑定银行卡请求
        UnBindInitRequest request = new UnBindInitRequest(new UnBindInitResponse(activity));
        // The request carries the session token plus the tapped card's id and flag, both read from
        // the activity's card list at the same position.
        request.doRequest(UnBindCardChooseActivity.getToken(activity),
            ((UnBindBankCardResponse.UnBindBankCardInfo) UnBindCardChooseActivity.getBankCardInfos(activity).get(position)).cardId,
            ((UnBindBankCardResponse.UnBindBankCardInfo) UnBindCardChooseActivity.getBankCardInfos(activity).get(position)).cardFlag);

    }

}
