/*
 * Binds one invited-user row. It shows the user's mobile number and the status text from
 * getStatus. The number is masked when FinanceUtils accepts it as a mobile number; any other value
 * is shown unchanged. Views are looked up once in initViews and reused on every bind.
 */
package com.dradera.gaiyou.ui.invite.adapter.item;

import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.common.adapter.base.BaseItemHandler;
import com.dradera.gaiyou.model.InviterBean;
import com.dradera.gaiyou.utils.FinanceUtils;

public class InviteFriendItem extends BaseItemHandler<InviterBean.UserInviter>
{

    TextView userView;
    TextView statusView;

    @Override
    protected void initViews()
    {
        userView = (TextView) findView(R.id.tv_user);
        statusView = (TextView) findView(R.id.tv_status);
    }

    @Override
    protected void bindData(InviterBean.UserInviter data, int position)
    {
        String userText = data.mobile;
        // Mask the middle digits of a valid mobile number
        if(FinanceUtils.isMobileNumber(data.mobile)){
            // Keeps the first 3 and last 4 characters; for example "12345678901" becomes
            // "123****8901".
            userText = data.mobile.substring(0, 3)+"****"+data.mobile.substring(data.mobile.length() - 4);
        }
        userView.setText(userText);
        statusView.setText(data.getStatus());
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.item_invite_friend;
    }

    @Override
    public void setupViews()
    {

    }
}
