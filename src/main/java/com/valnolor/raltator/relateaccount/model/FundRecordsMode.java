/*
 * Groups flow records under a display name. The item list is created on first add, and any record
 * whose id is already in the group is skipped. createGroup starts a group from a single record.
 */
package com.valnolor.raltator.relateaccount.model;

import com.valnolor.raltator.relateaccount.model.CapitalDetailResponse.CapitalDetailItem;

import java.util.ArrayList;

/**
 * 分组流水的model
 */
public class FundRecordsMode {
	public String groupName;
	public ArrayList<CapitalDetailItem> items;

	public void addItem(CapitalDetailItem item) {
		if (items == null) {
			items = new ArrayList<CapitalDetailItem>();
		}
		if (!isHave(item.id)) {
			items.add(item);
		}
	}

	private boolean isHave(String id) {
		boolean b = false;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				// Calls equals on each stored id, so stored items need non-null ids. The scan is
				// linear, so adding n records costs on the order of n² comparisons in total.
				if (items.get(i).id.equals(id)) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	public static FundRecordsMode createGroup(CapitalDetailItem item, String groupName) {
		FundRecordsMode mode = new FundRecordsMode();
		mode.groupName = groupName;
		mode.addItem(item);
		return mode;
	}

}
