/*
 * Shows a banner of material entries in a fragment. On lazy load it builds a BannerViewPager with
 * an inner adapter, then fills it with six entries built locally. The adapter inflates one item
 * layout and loads each entry's image URL into its ImageView through ImageLoader. The fragment
 * holds the materials list and hands the whole list to the banner on each refresh.
 */
package com.obvetor.zhongfu.changshua.activity.material.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialModel;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ImageLoader;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment {

    @BindView(R.id.banner)
    BannerViewPager banner;


    /**
     * Grows on every loadBannerData call and is never cleared here, so a second call would hand
     * the banner twelve entries.
     */
    private List<MaterialModel> materials = new ArrayList<>();
    @Override
    protected void lazyLoad() {
        // The adapter must be set and create() called before refreshData can push entries into the
        // banner.
        initBanner();

        loadBannerData();
    }

    private void initBanner() {
        BannerAdapter2 adapter = new BannerAdapter2();
        banner.setLifecycleRegistry(getLifecycle())
                .setAdapter(adapter).create();
    }

    // Fills the banner with placeholder entries.
    private void loadBannerData() {
        for (int i = 0; i < 6; i++) {
            MaterialModel materialModel = new MaterialModel();
            materialModel.setName("姓名"+i);
            materialModel.setReferralCode("推荐码"+i);
            materials.add(materialModel);
        }
        banner.refreshData(materials);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * This is an inner class rather than a static one, so bindData can reach the fragment's
     * context.
     */
    class BannerAdapter2 extends BaseBannerAdapter<MaterialModel> {

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<MaterialModel> holder, MaterialModel data, int position, int size) {
            ImageView bannerView = holder.findViewById(R.id.bannerImageView);
            ImageLoader.loadImage(HotFragment.this.context,data.getImgUrl(),bannerView);
        }
    }
}
