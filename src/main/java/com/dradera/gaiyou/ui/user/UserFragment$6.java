package com.dradera.gaiyou.ui.user;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.module.HttpResult;
import com.dradera.gaiyou.model.PersonalInfoBean;

class UserFragment$6 extends BusinessHandler<PersonalInfoBean> {
	UserFragment fragment;

	@Override public void onSuccess(String id, PersonalInfoBean data) {
		onPersonalInfoLoaded(id, data);
	}

	public void onPersonalInfoLoaded(String target, PersonalInfoBean resp) {
		// A null response keeps the previous unread counts. Otherwise both counts are copied into
		// the fragment.
		if (resp != null) {
			fragment.updatePersonalInfo(resp);
			fragment.unReadMsgNum = resp.userUnReadMsgNum;
			fragment.unReadCampaignNum = resp.userUnReadCampaignNum;
			resp.getUnReadMsgCount();
		}
	}

	@Override public void onFail(HttpResult result) {
		fragment.showToast(result.getMessage());
	}
}
