/*
 * Shows the user's real name and ID number with most characters masked. setupData reads both
 * values from UserSPUtil. If either is empty, it queries the server, stores the encrypted answer
 * and renders from storage; otherwise it renders the stored values directly. refreshViewData
 * expects DES-encrypted input on both paths and decrypts before masking.
 */
package com.sellavan.stock.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.RealNameAuthBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;

/**
 * 实名认证详情
 */
public class RealNameDetailActivity extends BaseActivity {

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.tv_real_name)
    TextView mTvRealName;
    @Bind(R.id.tv_id_number)
    TextView mTvIdNumber;

    /**
     * Set in setupData before any query, so the response callback can store through it.
     */
    private UserSPUtil mUserSPUtil;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_realname_detail);
    }

    @Override
    protected void setupData() {
        mTvTitleTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getText(R.string.real_name_authorize_detail));
        mUserSPUtil = UserSPUtil.getInstance(this);

        String userRealName = mUserSPUtil.getUserRealName();
        String idNumber = mUserSPUtil.getIdentificationNumber();
        try {
            // Both values must be present to skip the network; if one is missing, a full re-query
            // overwrites both.
            if (TextUtils.isEmpty(userRealName) || TextUtils.isEmpty(idNumber)) {
                queryRealNameAuthenticationInfo();
            } else {
                refreshViewData(userRealName, idNumber);
            }
        } catch (Exception e) {
            // If decryption in refreshViewData or starting the query throws, the trace is printed
            // and the two text views are not set.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivLeft_title_bar)
    public void onClick() {
        finish();
    }

    private void queryRealNameAuthenticationInfo() throws Exception {
        RequestUserInfo.queryRealNameInfo(new HttpResponseCallBack<RealNameAuthBean>() {
            @Override
            public void onResponse(RealNameAuthBean realNameAuthBean, int id) {
                try {
                    String realName = realNameAuthBean.RealName;
                    String idCardNo = realNameAuthBean.IDCardNo;
                    // 保存实名信息
                    mUserSPUtil.setUserRealName(SecurityUtil.encryptDES(realName));
                    mUserSPUtil.setIdentificationNumber(SecurityUtil.encryptDES(idCardNo));

                    refreshViewData(mUserSPUtil.getUserRealName(), mUserSPUtil.getIdentificationNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param realName
     * @param idNumber
     */
    private void refreshViewData(String realName, String idNumber) throws Exception {
        realName = SecurityUtil.decryptDES(realName);
        // For three or more characters the hidden range runs from 1 to length-1, e.g. 1 to 3 for a
        // four-character name. For two characters it runs from 1 to 2. Shorter names are shown
        // unmasked.
        if (realName.length() > 2) {
            mTvRealName.setText(SecurityUtil.hideKeyPart(realName, 1, realName.length() - 1, "*"));
        } else if (realName.length() == 2) {
            mTvRealName.setText(SecurityUtil.hideKeyPart(realName, 1, realName.length(), "*"));
        } else {
            mTvRealName.setText(realName);
        }

        String idCardNo = SecurityUtil.decryptDES(idNumber);
        // The ID number is masked over 1 to length-1; an 18-character number passes the range 1 to
        // 17.
        mTvIdNumber.setText(SecurityUtil.hideKeyPart(idCardNo, 1, idCardNo.length() - 1, "*"));
    }
}
