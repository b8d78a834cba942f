/*
 * Scrolls the platform list when a side-bar letter is touched. The list jumps to that letter's
 * section or, when there is none, to an earlier letter that has one.
 */
package unnamed;

import com.valnolor.raltator.login.SearchPlatformActivity;
import com.valnolor.raltator.search.SideBar;

public class SearchPlatformSideBarListener implements SideBar.OnTouchingLetterChangedListener{
	
	final SearchPlatformActivity activity;
	
	public SearchPlatformSideBarListener(SearchPlatformActivity a) {
		activity = a;
	}
	
	@Override
	public void onTouchingLetter(String s) {
		int position = SearchPlatformActivity.getAdapter(activity).getPositionForSection(s.charAt(0));
		if (position == -1) {
			// Raises the activity's letter index once per bar entry, up to and including the entry
			// that is the same String instance as s; for D in A, B, C, D it becomes 4.
			for (int i=0; i<SearchPlatformActivity.getSideBar(activity).getString().size(); i++) {
				SearchPlatformActivity.incrementLetterIndex(activity);
				if (s == SearchPlatformActivity.getSideBar(activity).getString().get(i)) {
					break;
				}
			}
			// Walks back from the letter before the touched one to index 1. Each letter with items
			// moves the list, so the lowest one applied wins. The index is reset afterwards, and
			// row 0 is used if none moved the list.
			for (int j = (SearchPlatformActivity.getLetterIndex(activity) - 2); j>0; j--) {
				int position2 = SearchPlatformActivity.getAdapter(activity).getPositionForSection(
						((String) SearchPlatformActivity.getSideBar(activity).getString().get(j)).charAt(0));
				if (position2 != -1) {
					SearchPlatformActivity.setSideBarActive(activity, true);
					SearchPlatformActivity.getCountryList(activity).setSelection(position2);
				}
			}
			SearchPlatformActivity.setLetterIndex(activity, 0);
			if (SearchPlatformActivity.isSideBarActive(activity) != true) {
				SearchPlatformActivity.getCountryList(activity).setSelection(0);
			}
		} else {
			SearchPlatformActivity.getCountryList(activity).setSelection(position);
		}
	}

}
