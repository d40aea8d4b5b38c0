/*
 * Shows promotional material images for the user to share, either as a paged three-column grid or
 * as a gallery banner, switched from the title bar, with a row of category tabs above. initData
 * builds the views and asks the presenter for user info and categories. onTitlesLoaded then
 * requests page 1 of the first category, and onMaterialsLoaded merges each page into the materials
 * list that both views draw from. Paging state (pageNum, currentCount, totalCount, loadingMore) is
 * advanced by loadMore or by a banner page change, and reset by refreshData on a tab click.
 * Sharing loads the chosen image into shareImg, asks for storage permission, then captures
 * rootView as a poster bitmap.
 */
package com.obvetor.zhongfu.changshua.activity.material;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GMaterialTypeModel;
import com.obvetor.zhongfu.changshua.activity.material.model.GUserInfo;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialModel;
import com.obvetor.zhongfu.changshua.activity.material.model.MaterialTiitleModel;
import com.obvetor.zhongfu.changshua.activity.material.presenter.PromotionalMaterialPresenter;
import com.obvetor.zhongfu.changshua.activity.material.query.MaterialQuery;
import com.obvetor.zhongfu.changshua.adapter.MaterialAdapter;
import com.obvetor.zhongfu.changshua.adapter.PromotionBannerAdapter;
import com.obvetor.zhongfu.changshua.listener.PermissionCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.QrCodeUtils;
import com.obvetor.zhongfu.changshua.util.ScreenShotUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import lib.http.core.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The public methods onMaterialsLoaded, onTitlesLoaded, showUserInfo and onRetry are where loaded
 * data enters; the rest is private view and paging logic over the fields below.
 */
public class PromotionalMaterialActivity extends MyActivity<PromotionalMaterialPresenter> {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.title_recycler)
    GridView titleRecycler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.contentrecycler)
    LRecyclerView contentrecycler;
    @BindView(R.id.banner_rel)
    RelativeLayout bannerRel;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.referral_code)
    TextView referralCode;
    @BindView(R.id.no_data_lin_2)
    LinearLayout noDataLin2;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    /**
     * Poster bitmap from the last capture in onGranted; onDestroy recycles it.
     */
    private Bitmap shareBitmap = null;

    private ShareDialog shareDialog;
    private MaterialQuery materialRequest;
    /**
     * Total rows the response reports for the current category; it is 0 before the first page
     * arrives and after refreshData.
     */
    private int totalCount;
    /**
     * Static, so every instance shares it and it outlives the activity; refreshData and onDestroy
     * set it back to 0. It picks the image to share and the start page when banner mode is
     * entered.
     */
    public static int bannerPosition = 0;
    /**
     * Rows asked for per request; list mode also passes 10 to refreshComplete.
     */
    private final int pageSize = 10;
    /**
     * Rows received so far across pages, compared with totalCount to decide whether another page
     * exists.
     */
    private int currentCount = 0;
    /**
     * 1-based page sent in each MaterialQuery, raised before each next-page request.
     */
    private int pageNum = 1;
    /**
     * One list feeds both the banner and the grid, so switching modes needs no new request.
     */
    private List<MaterialModel> materials = new ArrayList<>();//素材数据
    private List<MaterialTiitleModel> titles = new ArrayList<>();
    private MaterialAdapter contentAdapter;
    private TitleAdapter titleAdapter;
    private boolean bannerMode = false;//是否宣传模式显示
    private LRecyclerViewAdapter lRecyclerAdapter = null;
    /**
     * Set while a next-page request is pending; onMaterialsLoaded then appends instead of
     * clearing, and the banner listener will not send a second request.
     */
    private boolean loadingMore;
    private String realName;
    private String recommendCode;
    /**
     * Set by the banner and grid scroll listeners; while true, tab clicks are ignored.
     */
    private boolean scrolling;
    /**
     * Index into titles of the selected category, read by every later request.
     */
    private int selectedTabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotional_material;
    }

    @Override
    public PromotionalMaterialPresenter createPresenter() {
        return new PromotionalMaterialPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views and adapters are set up before any request so the callbacks find them ready;
        // materials are requested only once categories arrive, in onTitlesLoaded.
        initTitleBar();
        initBanner();
        initRecycler();
        showLoading();
        getPresenter().loadUserInfo();
        getPresenter().loadMaterialTypes();
    }

    public void onRetry() {
        // Clearing the flag lets the next banner page change or load-more send a new request.
        loadingMore = false;
    }

    public void onMaterialsLoaded(GMaterialModel.DataBean response) {
        // A fresh load, not a next page, starts the list over.
        if (!loadingMore) materials.clear();
        totalCount = response.getTotal();
        // Example: pages of 10 and 3 rows give currentCount 13, which against a total of 13 stops
        // further paging.
        currentCount += response.getRows().size();
        noDataLin2.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
        //显示素材
        for (MaterialModel row : response.getRows()) {
            // Only the image URL is taken from each row; the name and referral code come from the
            // UserInfo singleton.
            MaterialModel goods = new MaterialModel();
            goods.setName(UserInfo.getInstance().getRealName());
            goods.setReferralCode(UserInfo.getInstance().getRecommendCode());
            goods.setImgUrl(row.getImgUrl());
            materials.add(goods);
        }

        if (bannerMode) {
            if (!loadingMore) {
                // First page: a new banner adapter over materials, with the start position set to
                // 0 both before and after setAdapter.
                banner.setStartPosition(0);
                banner.setAdapter(new PromotionBannerAdapter(materials));
                banner.setStartPosition(0);
            } else {
                loadingMore = false;
                // An empty next page leaves the banner as it is and tells the user there is
                // nothing more.
                if (response.getRows().size() != 0) {
                    banner.getAdapter().setDatas(materials);
                } else {
                    ToastUtil.showLongToast(currentActivity, "没有更多数据了！");
                }
            }
        } else {
            if (loadingMore) {
                contentAdapter.replaceItems(materials);
            } else {
                contentAdapter.addItems(materials);
            }
            // Ends the footer's loading state; 10 matches pageSize.
            contentrecycler.refreshComplete(10);
        }
    }

    public void onTitlesLoaded(List<GMaterialTypeModel.DataBean> rows) {
        // Categories are appended to titles, and only the first is marked checked.
        for (int i = 0; i < rows.size(); i++) {
            MaterialTiitleModel title = new MaterialTiitleModel();
            title.setTitle(rows.get(i).getCategoryTitle());
            title.setId(rows.get(i).getId());
            title.setCheck(i==0);
            titles.add(title);
        }
        // The grid is built before the emptiness check, so an empty category list still gets a
        // zero-width grid, and the no-data view is shown.
        initTitleGrid();
        //默认选中第一个
        noDataLin.setVisibility(titles.size() == 0 ? View.VISIBLE : View.GONE);
        if (titles.size() == 0) return;

        requestMaterials(titles.get(0).getId());
    }

    private void requestMaterials(String id) { // 请求素材
        // Each request gets a new query carrying the current pageNum, so callers set pageNum
        // first.
        materialRequest = new MaterialQuery();
        materialRequest.setPageNum(pageNum);
        materialRequest.setPageSize(pageSize);
        materialRequest.setCategoryId(id);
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
                bannerPosition = position;//保存当前选中
                Logger.debug("TOTAL_COUNTER=" + totalCount + "mCurrentCounter=" + (currentCount - 1) + "  bannerPosition=" + bannerPosition);
                // Both counters must be current here. currentCount is only updated in
                // onMaterialsLoaded, so loadingMore keeps a page that has not arrived yet from
                // triggering a second request.
                if (!loadingMore && currentCount < totalCount && position == currentCount - 1) {
                    //自动加载逻辑
                    Logger.debug("加载更多!");
                    // Reached when the last loaded page is selected and more rows exist: with
                    // totalCount 25 and currentCount 10, position 9 raises pageNum to 2 and
                    // requests the next 10 rows.
                    pageNum++;
                    loadingMore = true;
                    requestMaterials(titles.get(selectedTabIndex).getId());
                } else {
                    // Any other selection only redraws the banner.
                    banner.getAdapter().notifyDataSetChanged();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // States 1 and 2 set scrolling and 0 clears it, so tab clicks are blocked while
                // the banner moves.
                if (state == 1 || state == 2) {
                    scrolling = true;
                    return;
                }
                if (state == 0) {
                    scrolling = false;
                }
            }

        });
    }

    private void initRecycler() {
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        contentrecycler.setLayoutManager(manager);
        contentAdapter = new MaterialAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(contentAdapter);
        contentrecycler.setAdapter(lRecyclerAdapter);
        // Pull refresh is off; refreshData is called directly from tab clicks.
        contentrecycler.setPullRefreshEnabled(false);
        contentrecycler.setLoadMoreEnabled(true);
        contentrecycler.setOnRefreshListener(this::refreshData);
        contentrecycler.setOnLoadMoreListener(this::loadMore);
        contentrecycler.setHeaderViewColor(R.color.theme_blue,
                R.color.refresh_hint_gray,
                R.color.refresh_bg);
        contentrecycler.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.transparent);
        contentrecycler.setFooterViewHint("拼命加载中", " ", "网络不给力啊，点击再试一次吧");
        contentrecycler.setHasFixedSize(true);

        //item点击事件
        contentAdapter.setItemClickListener((position) -> shareMaterialAt(position));
        //滑动屏蔽点击切换
        contentrecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView state 0 (idle) clears scrolling and 1 (dragging) sets it; 2
                // (settling) leaves it unchanged.
                if (newState == 0) {
                    scrolling = false;
                }
                if (newState == 1) {
                    scrolling = true;
                    return;
                }

            }
        });
    }

    private void initTitleGrid() {
        int size = titles.size();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // Each tab takes 100 dp plus 4 dp of room. Example: 3 titles at density 2 give a 624 px
        // wide grid with 200 px columns, so all tabs sit in one row.
        int gridviewWidth = (int) (size * (100 + 4) * density);
        int itemWidth = (int) (100 * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        titleRecycler.setLayoutParams(params);// 设置GirdView布局参数,横向布局的关键
        titleRecycler.setColumnWidth(itemWidth);// 设置列表项宽
        // This 5 is raw pixels, not dp.
        titleRecycler.setHorizontalSpacing(5); // 设置列表项水平间距
        titleRecycler.setStretchMode(GridView.NO_STRETCH);
        titleRecycler.setNumColumns(size); // 设置列数量=列表集合数
        // The adapter holds this same titles list, so check changes made by updateTitleCheck show
        // after notifyDataSetChanged.
        titleAdapter = new TitleAdapter(getApplicationContext(), titles);
        titleRecycler.setAdapter(titleAdapter);
    }


    private void initTitleBar() {
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightDrawable(R.mipmap.ic_mode_list);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("推广素材");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Each tap flips between banner and grid over the same materials list.
                bannerMode = !bannerMode;
                refreshViews();
            }

        });
    }

    private void refreshViews() {
        bannerRel.setVisibility(bannerMode ? View.VISIBLE : View.GONE);
        contentrecycler.setVisibility(bannerMode ? View.GONE : View.VISIBLE);
        titlebarView.setRightDrawable(bannerMode ? R.mipmap.ic_mode_banner : R.mipmap.ic_mode_list);
        // Banner mode resumes at the saved bannerPosition; grid mode refills the grid adapter from
        // materials.
        if (bannerMode) {
            banner.setStartPosition(bannerPosition);
            banner.getAdapter().setDatas(materials);
            banner.getAdapter().notifyDataSetChanged();
        } else {
            contentAdapter.clear();
            contentAdapter.addItems(materials);
        }
    }


    private void shareMaterialAt(int position) {
        // The loading indicator stays up until the image load either succeeds or fails.
        showLoading();
        // position indexes the grid adapter's items, not materials.
        loadShareImage((contentAdapter.getItems().get(position)).getImgUrl());
    }

    private void loadShareImage(String url) {
        // RoundedCorners(1) rounds the image corners with a 1-pixel radius.
        Glide.with(currentActivity)
                .load(url)
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(1)
                ))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.showLongToast(currentActivity, "加载失败，请稍后尝试！");
                        dismissLoading();
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // shareImg is filled before the permission request, so the capture in
                        // onGranted happens only after a successful load.
                        shareImg.setImageDrawable(resource);
                        dismissLoading();
                        requestStoragePermission();
                    }
                });
    }

    private void loadMore() {
        Logger.debug("mCurrentCounter=" + currentCount + " TOTAL_COUNTER=" + totalCount);
        // Example: with totalCount 25 and currentCount 20, page 3 is requested; at 25 the footer
        // shows that no more rows exist.
        if (currentCount < totalCount) {
            //自动加载逻辑
            pageNum++;
            loadingMore = true;
            requestMaterials(titles.get(selectedTabIndex).getId());
        } else {
            contentrecycler.setNoMore(true);
        }
    }

    private void refreshData() {
        // Resets all paging state and reloads page 1 of the selected category; titles must not be
        // empty, since titles.get(selectedTabIndex) is read at the end.
        contentrecycler.setNoMore(false);
        bannerPosition = 0;
        loadingMore = false;
        materials.clear();
        // The grid adapter is cleared along with materials, so the next response fills an empty
        // grid.
        contentAdapter.clear();
        lRecyclerAdapter.notifyDataSetChanged();
        currentCount = 0;
        totalCount = 0;
        pageNum = 1;
        requestMaterials(titles.get(selectedTabIndex).getId());
    }
    /**
     * Granted permission captures rootView as a bitmap and shows it in the poster share sheet
     * under the current time in milliseconds. A plain denial does nothing.
     */
    private void requestStoragePermission() {
        // Both storage permissions are asked for together; onNeverAskAgain points the user to the
        // app settings.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new PermissionCallback() {
            @Override
            public void onNeverAskAgain() {
                //提示去开启权限
                showTipDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onGranted() {
                //允许
                shareBitmap = ScreenShotUtil.captureView(rootView);
                shareDialog = new ShareDialog(currentActivity, 1, shareBitmap);
                shareDialog.showPoster(System.currentTimeMillis(), shareBitmap);
            }

            @Override
            public void onDenied() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right) {//分享素材
            // Stops a stale bannerPosition from indexing past the list; an empty list returns
            // here, since 0 <= 0.
            if (materials.size() <= bannerPosition)
                return;
            showLoading();
            // In banner mode the shared image is the one on the current banner page.
            loadShareImage(materials.get(bannerPosition).getImgUrl());

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The captured poster bitmap is recycled once, and the static bannerPosition is reset so a
        // later instance starts at page 0.
        if (shareBitmap != null && !shareBitmap.isRecycled()) shareBitmap.recycle();
        shareBitmap = null;
        if (banner != null)
            banner = null;
        bannerPosition = 0;
    }

    public void showUserInfo(GUserInfo.DataBean info) {
        this.realName = info.getRealName();
        this.recommendCode = info.getRecommendCode();

        name.setText("姓" + "\t\t" + "名：" + realName);
        referralCode.setText("推荐码：" + recommendCode);
        // showQrCode reads recommendCode, so it must run after that field is set above.
        showQrCode();//显示二维码
    }

    private void showQrCode() {
        String uri = null;//跳转链接
        StringBuilder stringBuilder = new StringBuilder();
        uri = stringBuilder.append("http://referral.example/#/index?recommendCode=").append(recommendCode).toString();
        // The QR image is 70 dp square, converted to pixels for this screen, with the app logo
        // laid over it.
        int QR_WIDTH = DensityUtils.dp2px(currentActivity, 70f), QR_HEIGHT = DensityUtils.dp2px(currentActivity, 70f);
        //加了LOGO
        Bitmap bitmap = QrCodeUtils.createQrBitmapWithOverlay(uri, QR_WIDTH, QR_HEIGHT, BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
        qrcode.setImageBitmap(bitmap);
    }

    /**
     * An inner class, so tab clicks can read scrolling and set selectedTabIndex; it holds the
     * activity's own titles list.
     */
    public class TitleAdapter extends BaseAdapter {

        Context context;
        List<MaterialTiitleModel> titles;

        public TitleAdapter(Context context, List<MaterialTiitleModel> titles) {
            this.titles = titles;
            this.context = context;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row is inflated on every call; the checked state picks the text color and
            // shows the underline.
            convertView = inflater.inflate(R.layout.item_material_title, null);
            TextView tvTitle = convertView.findViewById(R.id.title);
            View line = convertView.findViewById(R.id.line);
            MaterialTiitleModel title = titles.get(position);
            tvTitle.setText(titles.get(position).getTitle());
            if (title.isCheck()) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.theme_dark_blue));
                line.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(context.getResources().getColor(R.color.title_black));
                line.setVisibility(View.GONE);
            }
            tvTitle.setOnClickListener((v)-> onTitleClick(position, v));
            return convertView;
        }

        private void onTitleClick(int position, View titleView) {
            // Clicks are dropped while the grid or banner is scrolling, or when ClickThrottle
            // reports a fast repeat.
            if (scrolling) return;
            if (ClickThrottle.isFastClick()) return;
            AnalyticsTracker.getInstance().track(getLocalClassName());
            selectedTabIndex = position;
            updateTitleCheck(selectedTabIndex);
            // The loading indicator covers the reload that refreshData starts.
            showLoading();
            refreshData();
        }
    }

    /**
     * Leaves only the title at index checked, then redraws the tabs; index must be within titles.
     */
    private void updateTitleCheck(int index) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setCheck(false);
        }
        titles.get(index).setCheck(true);
        titleAdapter.notifyDataSetChanged();
    }
}
