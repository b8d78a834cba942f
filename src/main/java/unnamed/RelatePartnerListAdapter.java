/*
 * Binds related partners to rows showing a logo, a name and up to three account balances, plus a
 * collapsible section. getView recycles rows through PartnerViewHolder, fills the first three
 * accounts into fixed slots and shows or hides the section from each partner's isHide flag. It
 * also tags the arrow and summary views with the row position. PartnerHideToggleListener flips
 * isHide and calls notifyDataSetChanged, while PartnerDetailOpenListener opens the detail screen;
 * both read the package-private context and partners fields. The list is held by reference, so
 * flag changes write into the caller's objects.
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

import com.valnolor.wallet.customview.AsyncImageView;
import com.valnolor.raltator.R;
import com.valnolor.raltator.relateaccount.model.GetRelationPartnerListResponse;

import java.util.ArrayList;

/**
 * 关联账户合作伙伴列表适配器
 */
public class RelatePartnerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    /**
     * Replaced by the constructor argument. Null is allowed, and getCount shows it as zero rows.
     */
    ArrayList<GetRelationPartnerListResponse.GetRelationPartner> partners = new ArrayList<GetRelationPartnerListResponse.GetRelationPartner>();

    public RelatePartnerListAdapter(Context context, ArrayList<GetRelationPartnerListResponse.GetRelationPartner> list) {
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.partners = list;
        // Forces the first partner open. Every other partner keeps the isHide value it arrived
        // with.
        if (this.partners != null && this.partners.size() > 0) {
            this.partners.get(0).isHide = false;
        }
    }

    @Override
    public int getCount() {
        return this.partners != null ? this.partners.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.partners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartnerViewHolder viewHolder;
        if (convertView == null) {
            // Child views are looked up once per inflated row and cached in the tag.
            convertView = inflater.inflate(R.layout.relate_id_item, null, false);
            viewHolder = new PartnerViewHolder();
            viewHolder.showLayout = (RelativeLayout) convertView.findViewById(R.id.showLayout);
            viewHolder.hideLayout = (RelativeLayout) convertView.findViewById(R.id.hideLayout);
            viewHolder.basicLayout = (RelativeLayout) convertView.findViewById(R.id.basicLayout);
            viewHolder.savepotLayout = (RelativeLayout) convertView.findViewById(R.id.savepotLayout);
            viewHolder.cardLayout = ((RelativeLayout) convertView.findViewById(R.id.cardLayout));
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.relateRightArrow);
            viewHolder.basicTxt = (TextView) convertView.findViewById(R.id.basicTxt);
            viewHolder.savepotTxt = (TextView) convertView.findViewById(R.id.savepotTxt);
            viewHolder.cardTxt = (TextView) convertView.findViewById(R.id.cardTxt);
            viewHolder.basicBalance = (TextView) convertView.findViewById(R.id.basicBalance);
            viewHolder.savepotBalance = (TextView) convertView.findViewById(R.id.savepotBalance);
            viewHolder.cardBalance = ((TextView) convertView.findViewById(R.id.cardBalance));
            viewHolder.partnerLogo = ((AsyncImageView) convertView.findViewById(R.id.contentImage));
            viewHolder.partnerName = ((TextView) convertView.findViewById(R.id.partnerName));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PartnerViewHolder) convertView.getTag();
        }
        viewHolder.partnerLogo.setImageUrl(this.partners.get(position).partnerLogoUrl);
        viewHolder.partnerName.setText(this.partners.get(position).partnerName);
        // Accounts fill fixed slots by index: 0 is basic, 1 is savepot and 2 is card, and any
        // account beyond the third is not shown. Example: a list of 2 shows basic and savepot and
        // hides card. Each slot's visibility is set in both branches because a recycled row may
        // carry another partner's state. accountList must not be null, since size() is called on
        // it directly.
        if (this.partners.get(position).accountList.size() > 0) {
            viewHolder.basicLayout.setVisibility(View.VISIBLE);
            // （元） is appended so the label reads as an amount in yuan.
            viewHolder.basicTxt.setText(this.partners.get(position).accountList.get(0).accountDesc + "（元）");
            viewHolder.basicBalance.setText(this.partners.get(position).accountList.get(0).balance);
        } else {
            viewHolder.basicLayout.setVisibility(View.GONE);
        }
        if (this.partners.get(position).accountList.size() > 1) {
            viewHolder.savepotLayout.setVisibility(View.VISIBLE);
            viewHolder.savepotTxt.setText(this.partners.get(position).accountList.get(1).accountDesc + "（元）");
            viewHolder.savepotBalance.setText(this.partners.get(position).accountList.get(1).balance);
        } else {
            viewHolder.savepotLayout.setVisibility(View.GONE);
        }
        if (this.partners.get(position).accountList.size() > 2) {
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            viewHolder.cardTxt.setText(this.partners.get(position).accountList.get(2).accountDesc + "（元）");
            viewHolder.cardBalance.setText(this.partners.get(position).accountList.get(2).balance);
        } else {
            viewHolder.cardLayout.setVisibility(View.GONE);
        }
        // When isHide is true, the detail section collapses and shows a down arrow; when false, it
        // expands and shows an up arrow.
        if (this.partners.get(position).isHide) {
            viewHolder.hideLayout.setVisibility(View.GONE);
            viewHolder.arrowImage.setImageResource(R.drawable.realte_arrow_down);
        } else {
            viewHolder.hideLayout.setVisibility(View.VISIBLE);
            viewHolder.arrowImage.setImageResource(R.drawable.realte_arrow_up);
        }
        // Each listener finds its row by reading the position back from the clicked view's tag.
        // Both tags are rewritten on every bind because a recycled row may now hold a different
        // position.
        viewHolder.arrowImage.setTag(Integer.valueOf(position));
        viewHolder.arrowImage.setOnClickListener(new PartnerHideToggleListener(this));
        viewHolder.showLayout.setTag(Integer.valueOf(position));
        viewHolder.showLayout.setOnClickListener(new PartnerDetailOpenListener(this));
        return convertView;
    }

    /**
     * Holds one row's cached child views. arrowImage is private but is still reachable from the
     * enclosing adapter.
     */
    public class PartnerViewHolder {
        public RelativeLayout showLayout;
        public RelativeLayout hideLayout;
        public RelativeLayout basicLayout;
        public RelativeLayout savepotLayout;
        public RelativeLayout cardLayout;
        public TextView basicBalance;
        public TextView savepotBalance;
        public TextView cardBalance;
        public TextView basicTxt;
        public TextView savepotTxt;
        public TextView cardTxt;
        public TextView partnerName;
        public AsyncImageView partnerLogo;
        private ImageView arrowImage;

        public PartnerViewHolder() {
        }
    }
}
