/*
 * Shows one partner's details from the launching Intent's extras, then asks the presenter to load
 * more details for the account id. readIntent fills the fields and text views and decides whether
 * the copy and template buttons appear, so it must run before the load request that needs
 * accountId. showRecommendCount and decodeMobile are public hooks that replace the lower-level
 * count and the stored mobile. The copy button puts the stored mobile on the clipboard, and the
 * template button opens AccessoryTemplateListActivity with the name, number and id read from the
 * Intent.
 */
package com.obvetor.zhongfu.changshua.activity.accessory;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.accessory.model.GAccessoryDetails;
import com.obvetor.zhongfu.changshua.activity.accessory.presenter.AccessoryDetailsPresenter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class AccessoryDetailsActivity extends MyActivity<AccessoryDetailsPresenter> implements TitlebarView.TitlebarClickListener {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.tv_nameNumber)
    TextView nameNumberTV;
    @BindView(R.id.tv_name)
    TextView nameTV;    //名字
    @BindView(R.id.tv_idCard)
    TextView idCardTV;  //身份证
    @BindView(R.id.tv_contactNumber)
    TextView contactNumberTV;   //联系电话
    @BindView(R.id.tv_accountStatus)
    TextView accountStatusTV;   //账号状态
    @BindView(R.id.tv_certificationStatus)
    TextView certificationStatusTV; //认证状态
    @BindView(R.id.tv_numberOfLowerLevels)
    TextView numberOfLowerLevelsTV; //下级数量
    @BindView(R.id.remove_template)
    TextView revenueTemplate;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.directSubordinate)
    TextView directSubordinateTv;

    /**
     * Set from the Intent and later replaced by decodeMobile; the copy action always uses the
     * current value.
     */
    private String mobile;
    private String name;
    private String number;
    private String directName;
    private String directCode;
    private boolean isSelf;
    private String numberOfLowerLevels;
    private boolean directSubordinate;  //是否是直属下级
    private int accountStatus;  //账号状态 0 -- 停用、其它 -- 启用
    private int certificationStatus;    //是否认证 0 -- 未认证  1 -- 已认证
    private String accountId;
    /**
     * When true, hides both the copy and template buttons and skips the extra info request,
     * whatever directSubordinate says.
     */
    private boolean noCheck;

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_accessory_details;
    }

    @Override
    public AccessoryDetailsPresenter createPresenter() {
        return new AccessoryDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first: it sets accountId, which the load call below uses.
        readIntent();
        initTitlebar();
        getPresenter().loadAccessoryDetails(accountId);
    }

    private void readIntent() {
        Intent it = getIntent();
        // With no Intent, the fields keep their defaults and none of the views below get text.
        if (it == null) return;
        noCheck = it.getBooleanExtra("noCheck", false);
        accountId = it.getStringExtra("id");
        name = it.getStringExtra("name");
        number = it.getStringExtra("number");
        isSelf = it.getBooleanExtra("isSelf", false);
        directSubordinate = it.getBooleanExtra("directSubordinate", false);
        mobile = it.getStringExtra("mobile");
        accountStatus = it.getIntExtra("accountStatus",0);
        certificationStatus = it.getIntExtra("certificationStatus",0);
        numberOfLowerLevels = it.getStringExtra("numberOfLowerLevels");
        directName = it.getStringExtra("directName");
        directCode = it.getStringExtra("directCode");

        // Certification status 0 replaces the name with the not-certified label, e.g. name "A",
        // number "001" shows "A001" when certified and the label followed by "001" when not.
        nameNumberTV.setText((certificationStatus == 0? "未认证" : name) + number);
        nameTV.setText(TextUtils.isEmpty(name) ? "-" : name);
        contactNumberTV.setText(mobile);
        directSubordinateTv.setText(directName + directCode);
        // Only 0 means disabled; any other value shows enabled.
        accountStatusTV.setText(accountStatus == 0 ? "停用" : "启用");
        certificationStatusTV.setText(certificationStatus == 0 ?  "未认证" : "已认证");
        numberOfLowerLevelsTV.setText(numberOfLowerLevels);
        // Shown only for direct subordinates, though the noCheck branch below can hide it again.
        if (directSubordinate){
            revenueTemplate.setVisibility(View.VISIBLE);
        } else {
            revenueTemplate.setVisibility(View.GONE);
        }
        // Stores the flag inverted as an int: 0 when viewing self, 1 otherwise.
        PrefsHelper.putInt("isSelf", isSelf ? 0 : 1);
        if (noCheck) {
            copy.setVisibility(View.GONE);
            revenueTemplate.setVisibility(View.GONE);
        } else {
            if (directSubordinate){
                // Viewing self sends an empty id instead of accountId; only this branch leaves the
                // copy button visible.
                getPresenter().loadAccessoryInfo(isSelf ? "" : accountId);
            } else {
                copy.setVisibility(View.GONE);
            }
        }
    }

    private void initTitlebar() {
        // Looks the title bar up again by the same id that the view binding already used.
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(R.color.blue_0177fc);
        titlebarView.setTitle("合伙人详情");
        titlebarView.setOnViewClick(this);
    }

    public void showRecommendCount(GAccessoryDetails.DataBean data) {
        // Appending "" turns the count into text; if it is an int, passing it directly would pick
        // the setText overload that takes a string resource id.
        numberOfLowerLevelsTV.setText(data.getRecommendCount() + "");
    }


    public void decodeMobile(Object o){
        // Decodes the text of o as Base64 with flag 0 (Base64.DEFAULT) and keeps the decoded
        // string for the copy action; the contact number view is not updated here.
        mobile = new String(Base64.decode(o.toString().getBytes(), 0));
    }

    @OnClick({R.id.copy, R.id.remove_template})
    void onClick(View v) {
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //将电话号码放进粘帖板
                cmb.setText(mobile);
                //提示用户复制成功
                ToastUtil.showLongToast(this, "复制成功");
                break;
            case R.id.remove_template:
                // Passes on the name, number and id as they came from the Intent.
                ActivityLauncher.from(context)
                        .setTarget(AccessoryTemplateListActivity.class)
                        .putString2("name", name)
                        .putString2("number", number)
                        .putString2("id",accountId)
                        .start();
                break;
        }
    }


}
