/*
 * List adapter for the payment-method chooser. getView recycles rows through a view holder and
 * sends each item to one of two methods. bindPayWay fills the name, logo, limit text, safeCardView
 * icon and radio image for a normal method, and bindQuickPay shows an add-card entry instead. The
 * radio image follows each item's isSelect flag, which the constructor sets for the starting index
 * and selectItem resets. The token, payer info, protocol and flow id are held so the add-card
 * click can forward them to the card-binding screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnolor.wallet.R;
import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.util.ArrayList;

public class PayWayAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    // 付款方式的列表
    private ArrayList<PayMethodsResponse.PayMethod> payWays = new ArrayList<PayMethodsResponse.PayMethod>();
    // token
    String token;
    // 选中的付款方式信息
    private PayMethodsResponse.PayMethod selectedPayWay;
    // 支付者的信息
    PayMethodsResponse.PayerInfo payerInfo;
    // 支付交互过程中的协议信息
    SetInitResponse.Protocol protocol;
    // 选中的index
    private int selectedIndex;
    // 交易流水号
    String flowId;

    /**
     * index must be a valid position in items, because the item there is flagged isSelect at once.
     * The list itself is stored, so that flag and later selectItem changes land on the caller's
     * PayMethod objects.
     */
    public PayWayAdapter(Context context, ArrayList<PayMethodsResponse.PayMethod> items, PayMethodsResponse.PayMethod checkedPayWay, String token, PayMethodsResponse.PayerInfo payerInfo, SetInitResponse.Protocol protocol, int index, String flowId) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        payWays = items;
        selectedPayWay = checkedPayWay;
        this.token = token;
        this.payerInfo = payerInfo;
        this.protocol = protocol;
        selectedIndex = index;
        this.flowId = flowId;
        payWays.get(selectedIndex).isSelect = true;

    }

    @Override
    public int getCount() {
        return null != payWays ? payWays.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return payWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PayWayViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.pay_way_item, null, false);
            holder = new PayWayViewHolder();
            holder.accountNameView = (TextView) view.findViewById(R.id.paymentAccountName);
            holder.radioView = (ImageView) view.findViewById(R.id.radio);
            holder.payItemLayout = (RelativeLayout) view.findViewById(R.id.payItemLayout);
            // 付款方式对应的logo
            holder.accountLogo = (AsyncImageView) view.findViewById(R.id.accountLogo);
            // 安全卡图标
            holder.safeCardView = (ImageView) view.findViewById(R.id.safeCardImage);
            // 付款方式的限额信息
            holder.accountLimitView = (TextView) view.findViewById(R.id.accountLimit);
            // 添加银行卡Label
            holder.addCardLabelView = (TextView) view.findViewById(R.id.addCardLabel);
            // 付款方式内容
            holder.paymentContent = (RelativeLayout) view.findViewById(R.id.paymentContent);
            // 添加快捷支付卡布局
            holder.payAddCardLayout = (RelativeLayout) view.findViewById(R.id.payAddCardLayout);
            view.setTag(holder);
        } else {
            holder = (PayWayViewHolder) view.getTag();
        }

        // 分别处理下正常的支付，和添加快捷支付卡的显示
        if (!"quick_pay".equals(payWays.get(position).payMethod)) {
            bindPayWay(holder, payWays.get(position));
        } else {
            bindQuickPay(holder);
        }
        return view;
    }

    /**
     * 绑定付款方式信息
     */
    private void bindPayWay(PayWayViewHolder holder, PayMethodsResponse.PayMethod payWay) {
        // 显示正常的付款方式信息
        holder.payAddCardLayout.setVisibility(View.GONE);
        // Both layouts are set on each bind because a recycled row may have last shown the other
        // kind.
        holder.paymentContent.setVisibility(View.VISIBLE);

        String payMethod = payWay.payMethod;
        PayMethodsResponse.PayMethodDetail detail = payWay.detail;

        // 默认安全卡图标不显示
        holder.safeCardView.setVisibility(View.GONE);
        // The safeCardView icon is hidden first because rows are recycled. Only the binding_pay
        // branch turns it back on, for cards whose isSafeCard is "Y".
        if ("balance_svp".equals(payMethod)) {
            holder.accountNameView.setText(context.getResources().getString(R.string.balance_svp));
            holder.accountLogo.setImageResource(R.drawable.savepot_account_logo);
            // The balance methods show the available amount with the 元 unit; for example, a
            // balance of 100.5 gives 可用100.5元. detail must be non-null in these branches.
            holder.accountLimitView.setText("可用" + detail.balance + "元");
        } else if ("balance".equals(payMethod)) {
            holder.accountNameView.setText(context.getResources().getString(R.string.balance));
            holder.accountLogo.setImageResource(R.drawable.normal_account_logo);
            holder.accountLimitView.setText("可用" + detail.balance + "元");
        } else if ("balance_bank".equals(payMethod)) {
            holder.accountNameView.setText(context.getResources().getString(R.string.balance_bank));
            holder.accountLogo.setImageResource(R.drawable.bank_account_logo);
            holder.accountLimitView.setText("可用" + detail.balance + "元");
        } else if ("binding_pay".equals(payMethod)) {
            // A bound card shows the bank name, a card-kind word for DEBIT or CREDIT, and the last
            // digits in brackets. For example, bank X with lastNumber 1234 and type DEBIT gives
            // X储蓄卡(1234); other card types leave out the kind word.
            PayMethodsResponse.BankCardInfo bankCardInfo = payWay.detail.bankCardInfo;
            String cardType = bankCardInfo.cardType;
            if ("DEBIT".equals(cardType)) {
                holder.accountNameView.setText(bankCardInfo.bankName + "储蓄卡" + "(" + bankCardInfo.lastNumber + ")");
            } else if ("CREDIT".equals(cardType)) {
                holder.accountNameView.setText(bankCardInfo.bankName + "信用卡" + "(" + bankCardInfo.lastNumber + ")");
            } else {
                holder.accountNameView.setText(bankCardInfo.bankName + "(" + bankCardInfo.lastNumber + ")");
            }
            holder.accountLogo.setImageUrl(bankCardInfo.logoUrl);

            if ("Y".equals(bankCardInfo.isSafeCard)) {
                holder.safeCardView.setVisibility(View.VISIBLE);
            }
            // The limits are printed as given, with a 万元 unit; for example, singleLimit 5 and
            // dayLimit 20 give 单笔限额5万元,日限额20万元.
            holder.accountLimitView.setText("单笔限额" + detail.singleLimit + "万元,日限额" + detail.dayLimit + "万元");

        }
        // 更新选中付款方式的样式
        setRadioImage(selectedPayWay.methodEqual(payWay), holder.radioView);

        // isSelect, set by the constructor and selectItem, decides the final radio image, because
        // it is applied after the methodEqual result above.
        if (payWay.isSelect) {
            holder.radioView.setImageResource(R.drawable.radio_s);
        } else {
            holder.radioView.setImageResource(R.drawable.radio_n);
        }

        //判断当前付款方式是否可用
        if ("N".equals(payWay.detail.isAvailable)) {
            // A method whose isAvailable is "N" shows no radio at all. Any other value, including
            // null, shows it.
            holder.radioView.setVisibility(View.GONE);
        } else {
            holder.radioView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定添加快捷支付卡信息
     */
    private void bindQuickPay(PayWayViewHolder holder) {
        // 显示添加快捷支付卡布局
        holder.payAddCardLayout.setVisibility(View.VISIBLE);
        holder.paymentContent.setVisibility(View.GONE);
        // A fresh PayWayQuickPayClickListener is attached on each bind. It opens the card-binding
        // screen with this adapter's token, payer info, protocol and flow id.
        holder.accountNameView.setText(context.getResources().getString(R.string.quick_pay));
        // 添加快捷支付卡
        holder.payAddCardLayout.setOnClickListener(new PayWayQuickPayClickListener(this));
    }

    /**
     * 更新选中项
     */
    public void selectItem(int position) {

        // Exactly one item ends up flagged when position is in range, and an out-of-range position
        // such as -1 clears every flag. notifyDataSetChanged then rebinds the visible rows so
        // their radio images follow the new flags.
        for (int i = 0; i < payWays.size(); i++) {
            if (position == i) {
                payWays.get(i).isSelect = true;
            } else {
                payWays.get(i).isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    private void setRadioImage(boolean isSelected, ImageView radioView) {
        if (isSelected) {
            radioView.setImageResource(R.drawable.radio_s);
        } else {
            radioView.setImageResource(R.drawable.radio_n);
        }
    }

    /**
     * 付款方式配置
     */
    public class PayWayViewHolder {
        //付款方式名称
        public TextView accountNameView;
        public ImageView radioView;
        public RelativeLayout payItemLayout;

        public AsyncImageView accountLogo;
        public ImageView safeCardView;
        public TextView accountLimitView;
        public TextView addCardLabelView;

        //分别记录正常付款和添加快捷支付卡的内容
        public RelativeLayout paymentContent;
        public RelativeLayout payAddCardLayout;
    }
}
