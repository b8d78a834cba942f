/*
 * Feeds a list view with authorization options, one row per InitResponse.AuthInfo, showing its
 * authTypeDesc and a radio icon. The icon is selected when that description equals the default
 * auth type given at construction. Rows are recycled through a ViewHolder stored as the view tag.
 * Each bind attaches a fresh AuthItemClickListener, which reads the package-visible authInfos and
 * context fields.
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
import com.valnolor.wallet.entrust.model.InitResponse;

import java.util.ArrayList;

/**
 * 授权方式列表，选中项显示单选标记
 */
public class AuthInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    ArrayList<InitResponse.AuthInfo> authInfos = new ArrayList<>();
    /**
     * Compared against each row's authTypeDesc, not against a type code. It must be non-null,
     * because isDefaultAuth calls equals on it.
     */
    private String defaultAuthType;

    public AuthInfoAdapter(Context context, ArrayList<InitResponse.AuthInfo> authInfos, String defaultAuthType) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.authInfos = authInfos;
        this.defaultAuthType = defaultAuthType;

    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view shows nothing instead of failing.
        return (null != authInfos ? authInfos.size() : 0);

    }

    @Override
    public Object getItem(int position) {
        return authInfos.get(position);

    }
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids only stay stable while the list is unchanged.
        return position;
    }

    public class ViewHolder{
        public TextView nameText;
        public RelativeLayout layout;
        public ImageView radioIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.entrust_way_item, null, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.entrustWayName);
            holder.radioIcon = (ImageView) convertView.findViewById(R.id.radio);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.payItemLayout);
            updateRadio(isDefaultAuth(defaultAuthType), holder.radioIcon);
            convertView.setTag(holder);
        }
        // The tag is read back on every call, so recycled rows reuse their looked-up views.
        holder = (ViewHolder) convertView.getTag();
        // The radio is set on every bind, so a recycled row that was selected for another item is
        // reset. For example, with default "A", the row for "B" shows radio_n.
        updateRadio(isDefaultAuth(authInfos.get(position).authTypeDesc), holder.radioIcon);

        holder.nameText.setText(authInfos.get(position).authTypeDesc);

        // A new listener is made per bind so the click uses the current position, since recycled
        // views move between rows.
        holder.layout.setOnClickListener(new AuthItemClickListener(this, holder, position));

        return convertView;
    }

    private boolean isDefaultAuth(String authType) {
        if (defaultAuthType.equals(authType))
            return true;
        else
            return false;
    }

    private void updateRadio(boolean choice, ImageView imageView) {
        if (choice){
            imageView.setImageResource(R.drawable.radio_s);
        }
        else {
            imageView.setImageResource(R.drawable.radio_n);
        }
    }




}
