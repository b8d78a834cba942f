/*
 * Handles a tap on a platform in the search list. The item's remark is stored as the partner ID
 * and its title as the partner name. In the RelateID flow a verification request is sent.
 * Otherwise the choice goes back to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnolor.raltator.login.SearchPlatformActivity;
import com.valnolor.raltator.relateaccount.model.VerificationPartnerRequest;
import com.valnolor.raltator.relateaccount.model.VerificationPartnerResponse;

public class SearchPlatformItemClickListener implements AdapterView.OnItemClickListener {

	final SearchPlatformActivity activity;

	public SearchPlatformItemClickListener(SearchPlatformActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The partner ID and name are set before the branch so that the request below and the
		// response handler can read them from the activity.
		SearchPlatformActivity.setPartnerId(activity, ((PlatformItem) (SearchPlatformActivity.getAdapter(activity).getItem(position)))
				.getRemark());
		SearchPlatformActivity.setPartnerName(activity, ((PlatformItem) (SearchPlatformActivity.getAdapter(activity).getItem(position)))
				.getTitle());
		// The constant sits on the left of equals, so a null flow ID falls through to the result
		// branch.
		if ("RelateID".equals(SearchPlatformActivity.getFlowId(activity))) {
			// The wait dialog stays up while VerificationPartnerRequest runs;
			// VerificationPartnerResponse is bound to this activity to handle the reply.
			activity.showWaitDialog("");
			VerificationPartnerRequest request = new VerificationPartnerRequest(
					new VerificationPartnerResponse(activity));
			request.setPartnerId(SearchPlatformActivity.getPartnerId(activity));
			request.doRequest("");
		} else {
			Intent intent = new Intent();
			intent.putExtra("partnerName", ((PlatformItem) SearchPlatformActivity.getAdapter(activity).getItem(
					position)).getTitle());
			intent.putExtra("partnerId", ((PlatformItem) SearchPlatformActivity.getAdapter(activity).getItem(
					position)).getRemark());
			intent.putExtra("logoUrl", ((PlatformItem) SearchPlatformActivity.getAdapter(activity).getItem(
					position)).getIconUrl());
			// The title, remark and icon URL go back as partnerName, partnerId and logoUrl, and
			// the screen closes.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
