/*
 * Shows promotion material as one tab per category, each backed by a PromotionFragment. initData
 * sets up the title bar, shows loading and asks the presenter for the user's info. setUserInfo
 * stores the real name and recommend code, then asks for the material categories. setCategories
 * builds the titles and calls setupViewPager. Because each fragment's arguments capture realName
 * and recommendCode when it is built, user info must arrive before categories. The static
 * selectMode flag is toggled by the title bar's right button and reset when the activity is
 * destroyed.
 */
package com.obvetor.zhongfu.changshua.activity.material;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.material.fragment.PromotionFragment;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialTypeModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GUserInfo;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialTiitleModel;
import com.obvetor.zhongfu.changshua.activity.material.presenter.PromotionMaterNewPresenter;
import com.obvetor.zhongfu.changshua.adapter.FragmentTabAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.view.NoScrollViewPager;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class PromotionMaterNewActivity extends MyActivity<PromotionMaterNewPresenter> {

  @BindView(R.id.title)
  TitlebarView titlebarView;
  @BindView(R.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewpager)
  NoScrollViewPager viewpager;
  private String realName;
  private String recommendCode;
  private List<MaterialTiitleModel> mTitles = new ArrayList<>();
  private List<Fragment> mFragments = new ArrayList<>();
  private String[] mTitleArray;
  /**
   * Static, so every instance and anything reading it shares one value until onDestroy resets it.
   */
  public static boolean selectMode;
  @BindView(R.id.no_data_lin)
  LinearLayout noDataLin;


  @Override
  public int getLayoutId() {
    return R.layout.activity_promotion_mater_new;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initTitlebar();
    showLoading();
    getPresenter().loadUserInfo();
  }

  private void setupViewPager() {
    // With no categories no adapter is set; setCategories has already shown the no-data layout in
    // that case.
    if (mTitles.size() == 0) {
      return;
    }
    mTitleArray = new String[mTitles.size()];
    // The page limit equals the tab count, so every category page stays alive once created.
    viewpager.setOffscreenPageLimit(mTitleArray.length);
    tabLayout.setTextsize(18);
    // For two categories this fills two titles and builds two fragments, each with its own
    // category id plus the shared name and recommend code.
    for (int i = 0; i < mTitles.size(); i++) {
      mTitleArray[i] = mTitles.get(i).getTitle();
      Fragment fragment = new PromotionFragment();
      Bundle bundle = new Bundle();
      bundle.putString("id", mTitles.get(i).getId());
      bundle.putString("userName", realName);
      bundle.putString("recommendCode", recommendCode);
      fragment.setArguments(bundle);
      mFragments.add(fragment);
    }
    FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragments,
        mTitleArray);
    viewpager.setAdapter(adapter);
    tabLayout.setViewPager(viewpager);
    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Records the selected tab for the right-button handler. It stays 0 until the user changes
        // page.
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private int currentPage;

  private void initTitlebar() {
    // Looks up the same view that ButterKnife bound, since the layout is already set when initData
    // runs.
    titlebarView = findViewById(R.id.title);
    titlebarView.setTitleSize(18);
    titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
    titlebarView.setRightDrawable(R.mipmap.ic_mode_list);
    titlebarView.setBackgroundResource(R.color.bar_white);
    titlebarView.setTitle("推广素材");
    titlebarView.setOnViewClick(
        new TitlebarView.TitlebarClickListener() {
          @Override
          public void onLeftClick() {
            finish();
          }

          @Override
          public void onRightClick() {
            // The toggle is ignored until tabs exist, so the flag and icon never change on an
            // empty screen.
            if (mFragments.size() == 0 || mTitles.size() == 0) {
              return;
            }
            selectMode = !selectMode;
            titlebarView
                .setRightDrawable(selectMode ? R.mipmap.ic_mode_banner : R.mipmap.ic_mode_list);
            // Takes the first fragment held by the fragment manager of the current page's
            // fragment.
            PromotionFragment fragment = (PromotionFragment) mFragments.get(currentPage)
                .getFragmentManager().getFragments().get(0);
            Logger.debug("fragme=" + fragment);
            if (fragment != null) {
              PromotionFragment.newInstance(selectMode);
            }
          }
        }
    );
  }

  /**
   * Appends to mTitles without clearing it and marks only the first category as checked.
   */
  public void setCategories(List<GMaterialTypeModel.DataBean> categories) {
    for (int i = 0; i < categories.size(); i++) {
      MaterialTiitleModel materialTiitleModel = new MaterialTiitleModel();
      materialTiitleModel.setTitle(categories.get(i).getCategoryTitle());
      materialTiitleModel.setId(categories.get(i).getId());
      materialTiitleModel.setCheck(i == 0 ? true : false);
      mTitles.add(materialTiitleModel);
    }
    // The no-data layout is visible only when the list is still empty after the loop.
    noDataLin.setVisibility(mTitles.size() == 0 ? View.VISIBLE : View.GONE);
    setupViewPager();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Resets the shared flag so the next instance starts in the mode shown by the initial list
    // icon.
    selectMode = false;
  }

  /**
   * Category loading starts only here, after the name and recommend code are stored for the
   * fragment arguments.
   */
  public void setUserInfo(GUserInfo.DataBean dataBean) {
    realName = dataBean.getRealName();
    recommendCode = dataBean.getRecommendCode();
    getPresenter().loadMaterialTypes();
  }

  @Override
  public PromotionMaterNewPresenter createPresenter() {
    return new PromotionMaterNewPresenter();
  }

  public void refreshData() {
    // Only closes the loading indicator shown in initData.
    dismissLoading();
  }
}
