/*
 * Shows a category's promotion materials either as a gallery banner or as a three-column paged
 * grid, chosen by the activity's static selectMode, and turns a chosen material into a shareable
 * poster. lazyLoad reads the arguments, registers for events, builds both views and asks the
 * presenter for page 1. The presenter hands each page back through onDataLoaded, which fills the
 * one materials list that both views show. Paging state (pageNum, loadedCount, totalCount,
 * loadingMore) is shared by the banner's last-page trigger and the grid's load-more footer.
 * Picking an image loads it into the poster background, and a permission request then leads to
 * capturing rootView for the share dialog.
 */
package com.obvetor.zhongfu.changshua.activity.material.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.material.PromotionMaterNewActivity;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.presenter.PromotionFragmentPresenter;
import com.obvetor.zhongfu.changshua.activity.material.query.MaterialQuery;
import com.obvetor.zhongfu.changshua.adapter.MaterialAdapter;
import com.obvetor.zhongfu.changshua.adapter.PromotionBannerAdapter;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.QrCodeUtils;
import com.obvetor.zhongfu.changshua.util.ScreenShotUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.weight.RoundedCornerTransform;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 推广素材页面
 */
public class PromotionFragment extends BaseFragment<PromotionFragmentPresenter> {
    /**
     * Static, so every instance shares it; it follows bannerPosition on each page change and is
     * reset to 0 in lazyLoad, onRefresh and onDestroy.
     */
    public static int selectedPosition = 0;

    @BindView(R.id.contentrecycler)
    LRecyclerView contentrecycler;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    @BindView(R.id.banner)
    Banner banner;//轮播图
    @BindView(R.id.rootView)
    RelativeLayout rootView;//海报布局
    @BindView(R.id.shareImg)
    ImageView shareImg;//海报背景
    @BindView(R.id.qrcode)
    ImageView qrcode;//二维码
    @BindView(R.id.name)
    TextView name;//姓名
    @BindView(R.id.referralCode)
    TextView referralCode;//推荐码
    @BindView(R.id.no_data_lin2)
    LinearLayout noDataLin2;//无数据的视图

    private String userName;
    private String recommendCode;

    /**
     * Bitmap captured from rootView for sharing; recycled in onDestroy.
     */
    private Bitmap shareBitmap = null;//分享海报
    private ShareDialog sharePosterDialog;

    private int totalCount;//总数量
    private final int pageSize = 10;//每页数量
    /**
     * Running sum of the row counts received in onDataLoaded, compared with totalCount to decide
     * whether another page exists. With a total of 23, two pages of 10 give 20, so one more
     * request goes out; after the third page of 3 it is 23 and paging stops.
     */
    private int loadedCount = 0;//已经加载数量
    private MaterialQuery materialRequest;//素材查询请求
    private int pageNum = 1;//请求页码页数
    /**
     * True while a page after the first is being requested; onDataLoaded then appends to materials
     * instead of clearing it.
     */
    private boolean loadingMore;
    private String categoryId;
    /**
     * Single list behind both the banner adapter and the grid; its entries are new models holding
     * an image URL plus the user's name and referral code.
     */
    private List<MaterialModel> materials = new ArrayList<>();

    private MaterialAdapter gridAdapter;
    private LRecyclerViewAdapter wrapAdapter = null;

    /**
     * Index of the banner page on screen; the share button uses it to pick the material to share.
     */
    public int bannerPosition;
    /**
     * Set by the banner's and the grid's scroll listeners and cleared when scrolling stops.
     */
    private boolean scrolling;//是否正在滑动

    /**
     * Stores the flag under "key" in the arguments and posts a reflashStyle event with it.
     * Subscribers that are already registered, such as other instances of this fragment, call
     * updateViewMode in response. The new fragment is not registered yet, because registration
     * happens in lazyLoad.
     */
    public static PromotionFragment newInstance(boolean reflash) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key", reflash);
        fragment.setArguments(bundle);
        //被观察者
        EventBus.getDefault().post(new EventMessage("reflashStyle", reflash));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    //按模式切换轮播图或列表显示
    private void updateViewMode() {
        // Reads the activity's static selectMode on every call, so callers must set it first.
        // Banner mode builds a fresh adapter over materials and restores bannerPosition. Grid mode
        // reloads gridAdapter from the same list, so switching modes keeps the pages already
        // loaded.
        bannerRel.setVisibility(PromotionMaterNewActivity.selectMode ? View.VISIBLE : View.GONE);
        contentrecycler.setVisibility(PromotionMaterNewActivity.selectMode ? View.GONE : View.VISIBLE);
        if (PromotionMaterNewActivity.selectMode) {
            banner.setStartPosition(bannerPosition);
            banner.setVisibility(View.VISIBLE);
            contentrecycler.setVisibility(View.GONE);
            banner.setAdapter(new PromotionBannerAdapter(materials));
            banner.setStartPosition(bannerPosition);
        } else {
            banner.setVisibility(View.GONE);
            contentrecycler.setVisibility(View.VISIBLE);
            gridAdapter.clear();
            gridAdapter.addItems(materials);
        }
    }

    @Override
    public PromotionFragmentPresenter createPresenter() {
        return new PromotionFragmentPresenter();
    }

    private void showQrCode() {
        // Encodes the promotion link carrying recommendCode into a 70dp square QR code with the
        // app logo on top. recommendCode must already have been read from the arguments, as
        // lazyLoad does before calling this.
        String url = "http://promo.example/#/index?recommendCode=" + recommendCode;

        int min = DensityUtils.dp2px(context, 70.0F);
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
        qrcode.setImageBitmap(QrCodeUtils.createQrBitmapWithOverlay(url, min, min, logoBitmap));
    }

    private void requestMaterials() {
        // Builds a new query on every call from the current pageNum, the fixed pageSize of 10 and
        // categoryId; the result arrives later through onDataLoaded.
        materialRequest = new MaterialQuery();
        materialRequest.setPageNum(pageNum);
        materialRequest.setPageSize(pageSize);
        materialRequest.setCategoryId(categoryId);
        getPresenter().queryMaterials(materialRequest);
    }

    private void initBanner() {
        banner.setAdapter(new PromotionBannerAdapter(materials));
        banner.setBannerGalleryEffect(43, 20);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Landing on the last loaded page asks for the next page if the server reported
                // more. With 10 loaded of 23, selecting position 9 requests page 2; any other page
                // only refreshes the adapter.
                bannerPosition = position;
                selectedPosition = position;
                //如果滑到最后一张，就加载更多
                if (loadedCount < totalCount && position == loadedCount - 1) {
                    Logger.debug("加载更多!");
                    pageNum++;
                    loadingMore = true;
                    requestMaterials();
                } else {
                    banner.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1:// 手势拖动中
                    case 2:// 界面切换中
                        scrolling = true;
                        break;
                    case 0:// 滚动结束
                        scrolling = false;
                        break;
                }
            }
        });
    }

    private void initRecycler() {
        // MaterialAdapter is wrapped in LRecyclerViewAdapter so the list gets the library's header
        // and load-more footer. Pull-to-refresh is turned off, and reaching the footer calls
        // onLoadMore.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        contentrecycler.setLayoutManager(manager);

        gridAdapter = new MaterialAdapter(getActivity());
        wrapAdapter = new LRecyclerViewAdapter(gridAdapter);
        contentrecycler.setAdapter(wrapAdapter);
        contentrecycler.setPullRefreshEnabled(false);
        contentrecycler.setLoadMoreEnabled(true);
        contentrecycler.setOnRefreshListener(() -> onRefresh());
        contentrecycler.setOnLoadMoreListener(() -> onLoadMore());
        contentrecycler.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        contentrecycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        contentrecycler.setFooterViewHint("拼命加载中", " ", "网络不给力啊，点击再试一次吧");
        contentrecycler.setHasFixedSize(true);
        gridAdapter.setItemClickListener(position -> onGridItemClick(position));
        //记录RecyclerView是否在滚动
        contentrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only dragging (1) sets the flag here; settling (2) leaves it unchanged until the
                // idle state (0) clears it.
                if (newState == 0) {
                    scrolling = false;
                }
                if (newState == 1) {
                    scrolling = true;
                }
            }
        });
    }

    private void onGridItemClick(int position) {
        // The loading indicator shown here is dismissed by the callbacks in loadShareImage.
        showLoading();
        loadShareImage(gridAdapter.getItems().get(position).getImgUrl());
    }

    private void loadShareImage(String url) {
        // Loads the image with a rounded-corner transform of 12 and sets it as the poster
        // background. On success shareImg is filled before the permission request, so the later
        // capture of rootView includes it. On failure a toast is shown and the flow ends. Both
        // paths dismiss the loading indicator.
        Glide.with(context)
                .load(url)
                .transform(new RoundedCornerTransform(12))
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.showLongToast(context, "加载失败，请稍后尝试！");
                        dismissLoading();
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
                        shareImg.setBackgroundDrawable(drawable);
                        dismissLoading();
                        requestStoragePermission();
                    }
                });
    }

    private void onLoadMore() {
        // Called from the grid footer. Requests the next page while loadedCount is below
        // totalCount; once 20 of 20 are loaded it marks the footer as having no more data.
        if (loadedCount < totalCount) {
            pageNum = pageNum + 1;
            loadingMore = true;
            requestMaterials();
        } else {
            contentrecycler.setNoMore(true);
        }
    }

    private void onRefresh() {
        // Resets the positions, both lists and the paging counters before asking for page 1 again.
        // Because loadingMore is false, onDataLoaded replaces the list instead of appending, and
        // setNoMore(false) re-enables the footer after an earlier end of data.
        bannerPosition = 0;
        selectedPosition = 0;
        loadingMore = false;
        //清空状态并重新加载数据
        contentrecycler.setNoMore(false);
        materials.clear();
        gridAdapter.clear();
        wrapAdapter.notifyDataSetChanged();
        loadedCount = 0;
        totalCount = 0;
        pageNum = 1;
        requestMaterials();
    }

    private void requestStoragePermission() {
        // Asks for storage read and write permission. onSuccess only shows a tip about enabling
        // storage in settings. onFailure captures rootView (background, QR code, name and referral
        // code) into shareBitmap and opens the share dialog with it.
        PermissionHelper.requestPermissions((FragmentActivity) context, new StateCallback() {

            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                shareBitmap = ScreenShotUtil.captureView(rootView);
                sharePosterDialog = new ShareDialog(context, 1, shareBitmap);
                sharePosterDialog.showPoster(System.currentTimeMillis(), shareBitmap);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.shareBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareBtn:
                // Returns without sharing when bannerPosition is past the end of materials, for
                // example while the list is still empty before the first page arrives.
                if (materials.size() <= bannerPosition) {
                    return;
                }
                showLoading();
                loadShareImage(materials.get(bannerPosition).getImgUrl());
                break;
        }
    }

    //使用注解注册订阅者
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage event) {
        // Only reflashStyle events switch the view mode. The subscription runs on the main thread
        // because it changes views.
        if (event.getType().equals("reflashStyle")) {
            updateViewMode();
        }
    }


    /**
     * Presenter callback for each page. The first page, or a refresh, replaces materials, and
     * later pages append to it. Each row is copied into a new model that keeps only its image URL
     * and takes the name and recommend code from the logged-in user.
     */
    public void onDataLoaded(GMaterialModel.DataBean dataBean) {
        if (!loadingMore) {
            materials.clear();
        }
        //总数量
        totalCount = dataBean.getTotal();
        //已经加载数量
        loadedCount += dataBean.getRows().size();
        // The empty view depends on the server's total, not on how many rows this page holds.
        noDataLin2.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);

        List<MaterialModel> rows = dataBean.getRows();
        for (MaterialModel rowsBean : rows) {
            MaterialModel model = new MaterialModel();
            model.setName(UserInfo.getInstance().getRealName());
            model.setReferralCode(UserInfo.getInstance().getRecommendCode());
            model.setImgUrl(rowsBean.getImgUrl());
            materials.add(model);
        }
        // In banner mode the first page rebuilds the banner through updateViewMode, and later
        // pages push the whole list into the existing adapter. An empty later page shows a toast
        // and returns before the adapter is touched.
        if (PromotionMaterNewActivity.selectMode) {
            if (!loadingMore) {
                updateViewMode();
            } else {
                loadingMore = false;
                if (dataBean.getRows().size() == 0) {
                    ToastUtil.showLongToast(context, "没有更多数据了！");
                    return;
                }
                banner.getAdapter().setDatas(materials);
            }
        } else {
            // Grid mode gives the adapter the whole accumulated list, then tells the footer the
            // load has finished, using the page size of 10.
            gridAdapter.replaceItems(materials);
            contentrecycler.refreshComplete(pageSize);
        }
    }

    @Override
    public void onDestroy() {
        // Recycles the poster bitmap, resets the shared positions and unregisters from EventBus,
        // matching the registration in lazyLoad.
        super.onDestroy();
        if (null != shareBitmap && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
        selectedPosition = 0;
        bannerPosition = 0;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Sets up the fragment when it is first shown. It reads id, userName and recommendCode
        // from the arguments, builds the banner and the grid, shows whichever view selectMode
        // selects and requests page 1. The name text, the code text and the QR code make up the
        // poster that rootView later captures.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            categoryId = mBundle.getString("id");
            userName = mBundle.getString("userName");
            recommendCode = mBundle.getString("recommendCode");
        }
        // Registering here rather than in newInstance means events posted before this point are
        // not received by this instance.
        EventBus.getDefault().register(this);//注册EventBus订阅
        bannerPosition = 0;
        selectedPosition = 0;
        initBanner();
        initRecycler();
        //初始化时，更新UI
        if (PromotionMaterNewActivity.selectMode) {
            banner.setVisibility(View.VISIBLE);
            contentrecycler.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.GONE);
            contentrecycler.setVisibility(View.VISIBLE);
        }
        showLoading();
        requestMaterials();
        name.setText("姓\t\t名：" + userName);
        referralCode.setText("推荐码：" + recommendCode);
        showQrCode();
    }
}
