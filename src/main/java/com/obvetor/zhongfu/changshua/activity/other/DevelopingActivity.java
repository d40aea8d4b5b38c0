/*
 * Shows a placeholder screen titled with the app name, whose only working control is the back
 * button in the title bar. The title bar field is filled from its @BindView annotation by
 * DevelopingActivity_ViewBinding, and initData then styles it.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.os.Bundle;

import butterknife.BindView;
import com.obvetor.zhongfu.changshua.R;

import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

public class DevelopingActivity extends MyActivity {

    /**
     * Filled by DevelopingActivity_ViewBinding from the view with id title, and set back to null
     * by its unbind.
     */
    @BindView(R.id.title)
    TitlebarView titlebarView;


    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.icon_back);
        titlebarView.setBackgroundResource(R.color.colorWhite);
        // The title is the app name, from the app's own R.
        titlebarView.setTitle(getResources().getString(R.string.app_name));
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_developing;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


}
