package com.gh.sdk.action;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gh.sdk.activity.GHBaseActivity;
import com.gh.sdk.dto.GHGpPayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task 2: asks the SDK's server for the pay items of an id. The answer's data is a Map with
 * "ghitems" (a List of GHGpPayItem).
 */
public class GHItemAction extends GHHttpAction {

	public GHItemAction(GHBaseActivity activity) {
		super(activity);
	}

	public void getItemList(String proItemId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("proItemId", proItemId);
		request(2, "itemList", params);
	}

	@Override
	Object parse(JSONObject answer) {
		Map<String, List<GHGpPayItem>> data = new HashMap<String, List<GHGpPayItem>>();
		JSONArray items = answer.getJSONArray("ghitems");
		data.put("ghitems", items == null ? null : items.toJavaList(GHGpPayItem.class));
		return data;
	}
}
