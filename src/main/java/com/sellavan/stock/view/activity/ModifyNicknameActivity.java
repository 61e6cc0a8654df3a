/*
 * Changes the user's nickname and, when a readable portrait file is on the device, uploads it
 * along with the name. A text watcher keeps mNickname as the trimmed input and enables submit only
 * when it is non-empty. On submit, names containing a space are rejected. Otherwise the name must
 * pass StringUtil.checkNickname and the sensitive-word check. The portrait is then looked for
 * under a file named after the user's decrypted phone number. The upload goes through
 * uploadHeadAndName, either directly or from a background thread after the bitmap is encoded. On
 * success the returned nickname is saved and a dialog finishes the activity.
 */
package com.sellavan.stock.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sellavan.stock.R;
import com.sellavan.stock.base.activity.BaseActivity;
import com.sellavan.stock.bean.UserInfoBean;
import com.sellavan.stock.network.HttpResponseCallBack;
import com.sellavan.stock.network.RequestUserInfo;
import com.sellavan.stock.util.BitmapUtil;
import com.sellavan.stock.util.SensitiveUtil;
import com.sellavan.stock.util.StringUtil;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.CommonUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.sellavan.stock.view.customview.CustomDialog;

import java.io.File;

public class ModifyNicknameActivity extends BaseActivity implements TextWatcher {

    /**
     * 昵称头像的文件路径
     */
    private String mFilePath = "/sdcard/portrait";
    /**
     * Obtained in setupData; read by submitNickname and initPhoneNumber and written by the upload
     * response callback.
     */
    private UserSPUtil mUserSPUtil;
    /**
     * Created once in setupData and reused for both the warning messages and the success view.
     */
    private CustomDialog mDialog;
    /**
     * Assigned only in afterTextChanged, as the trimmed text of the input field.
     */
    private String mNickname;

    @Bind(R.id.ivLeft_title_bar)
    ImageView mIvLeftTitleBar;
    @Bind(R.id.tvTitle_title_bar)
    TextView mTvTitleTitleBar;
    @Bind(R.id.tv_current_nickname)
    TextView mTvCurrentNickname;
    @Bind(R.id.et_input_nickname)
    EditText mEtNickname;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_nickname);
    }

    @Override
    protected void setupData() {
        mDialog = new CustomDialog(this).setPositiveButton();
        mIvLeftTitleBar.setVisibility(View.VISIBLE);
        mTvTitleTitleBar.setText(getText(R.string.modify_nickname));
        mUserSPUtil = UserSPUtil.getInstance(this);
        String nickname = mUserSPUtil.getNickName();
        // The current-nickname line is made visible and filled only when a nickname is stored;
        // otherwise it keeps its layout visibility.
        if (!StringUtil.isEmpty(nickname)) {
            mTvCurrentNickname.setVisibility(View.VISIBLE);
            mTvCurrentNickname.setText(getText(R.string.your_current_nickname_is) + nickname);
        }
    }

    @Override
    protected void setListener() {
        mEtNickname.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.ivLeft_title_bar, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft_title_bar:
                finish();
                break;
            case R.id.tv_submit:
                submitNickname();
                break;
        }
    }

    private void submitNickname() {
        // afterTextChanged already trimmed the outer spaces, so this catches only inner ones, for
        // example "ab cd".
        if (mNickname.contains(" ")) {
            showDialog("昵称不能含有空格");
        } else if (StringUtil.checkNickname(mNickname) && !(new SensitiveUtil(this).containsSensitiveWord(mNickname, 1))) {
            String userMobile = initPhoneNumber();
            // For example, a phone number p gives "/sdcard/portrait/p.png".
            final String filePath = mFilePath + "/" + userMobile + ".png";
            final File file = new File(filePath);
            // With no portrait file, the nickname is sent alone with a null head.
            if (file.exists()) {
                final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap == null) {
                    // An unreadable portrait is dropped, and the name goes alone.
                    file.delete();
                    uploadHeadAndName(mNickname, ".png", null);
                } else {
                    // A decodable portrait is converted to bytes off the main thread before
                    // uploading.
                    initSetNickNameAndPortrait(bitmap);
                }
            } else {
                uploadHeadAndName(mNickname, ".png", null);
            }
        } else {
            showDialog(getString(R.string.warn_prompt));
        }
    }

    /**
     * Every caller in this class passes ".png" as extendName. A null head means no portrait is
     * sent.
     */
    private void uploadHeadAndName(String nickName, String extendName, byte[] head) {
        try {
            RequestUserInfo.uploadHeadAndName(nickName, extendName, head, new HttpResponseCallBack<UserInfoBean>() {
                @Override
                public void onResponse(UserInfoBean response, int i) {
                    // The nickname returned by the server is stored, not the local input.
                    mUserSPUtil.setNickName(response.NickName);
                    View view = View.inflate(ModifyNicknameActivity.this, R.layout.layout_success_dialog, null);
                    TextView tv_success_msg = (TextView) view.findViewById(R.id.tv_success_msg);
                    tv_success_msg.setText("添加成功");
                    // The success dialog replaces the dialog's view, and its positive button
                    // closes the activity.
                    mDialog.setView(view).setPositiveButton(new CustomDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, CustomDialog dialog) {
                            finish();
                        }
                    }).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化电话部分
     */
    private String initPhoneNumber() {
        // The phone number is stored encrypted and decrypted with SecurityUtil.decryptDES. If
        // decryption throws, the stored value is returned unchanged, and the portrait path is
        // built from that value.
        String userMobilePhone = mUserSPUtil.getUserMobilePhone();

        if (!StringUtil.isEmpty(userMobilePhone)) {
            try {
                userMobilePhone = SecurityUtil.decryptDES(userMobilePhone);
            } catch (Exception e) {
                CommonUtil.printStackTrace(e);
            }
        }

        return userMobilePhone;
    }

    private void initSetNickNameAndPortrait(final Bitmap bitmap) {
        // Encoding the bitmap runs on a new thread, and uploadHeadAndName is also started from
        // that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] head = BitmapUtil.bitmap2Bytes(bitmap);
                uploadHeadAndName(mNickname, ".png", head);
            }
        }).start();
    }

    private void showDialog(String msg) {
        mDialog.setMessage(msg).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Caches the trimmed text that submitNickname reads.
        mNickname = mEtNickname.getText().toString().trim();
        // An empty or all-space entry disables submit; any other text enables it.
        if (StringUtil.isEmpty(mNickname)) {
            mTvSubmit.setEnabled(false);
        } else {
            mTvSubmit.setEnabled(true);
        }
    }
}
