/*
 * Invitation screen that shows the user's referral code and a QR code for an invite link built
 * from it. Three poster images sit in a looping banner; each page and the fixed preview also carry
 * the QR code and referral code. Selecting a banner page updates currentPosition and the preview
 * image. The share button requests storage permission and passes a bitmap capture of the root
 * layout, with the current position, to the share dialog. qrSize and the poster list must be
 * filled before the banner and QR views are built, which initData does in that order.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.changshua.R;

import com.bumptech.glide.Glide;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.QrCodeUtils;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;
import com.obvetor.zhongfu.changshua.widget.statusview.FStatusLayout;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ShareActivity extends MyActivity {

    @BindView(R.id.title)
     TitlebarView titlebarView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.qrcode)
    ImageView qrcode;
    @BindView(R.id.referral_code)
    TextView referralCode;


    @BindView(R.id.banner)
     BannerViewPager banner;
    @BindView(R.id.mFsl)
     FStatusLayout mFsl;

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Index of the selected banner page. The share handler uses it to pick the poster and checks
     * it against the poster count.
     */
    private int currentPosition = 0;

    private View currentPageView; // 当前页面
    private List<Integer> bannerImages = new ArrayList<>();
    /**
     * Read once, when the activity object is constructed, so later changes to the stored code are
     * not picked up by this instance.
     */
    String recommendCode = PrefsHelper.getString("recommendCode");
    /**
     * The QR codes encode this link with the referral code appended as a query value.
     */
    final String shareUrl = "http://invite.example/#/index?recommendCode=" + recommendCode;

    final String shareTitle = "扫 码 注 册";
    final String shareText = "推荐码：" + recommendCode;
    final float marginRatioX = 0.05F;
    final float marginRatioY = 0.05F;
    private ShareDialog shareDialog;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }


    /**
     * An ImageView holding a BitmapDrawable returns that drawable's own bitmap without drawing.
     * Any other view is rendered at its current size into a new ARGB_8888 bitmap.
     */
    public static Bitmap captureView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();

        // Bitmap.createBitmap throws if the width or height is 0, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888); // 使用 view 的实际宽高

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);

            // Draws the view and its children into the bitmap. Setting the canvas bitmap to null
            // afterwards only detaches the canvas; the pixels stay in the returned bitmap.
            view.draw(canvas);

            // 清空 Canvas 中的位图
            canvas.setBitmap(null);
        }
        return bitmap;
    }


    /**
     * Binds each banner page: Glide loads the poster resource into the page image, and a QR bitmap
     * and referral text are added on top. The click listener does nothing.
     */
    public class BannerImageAdapter extends BaseBannerAdapter<Integer> {

        @Override
        protected void bindData(BaseViewHolder holder, Integer image, int position, int pageSize) {
            Glide.with(holder.itemView)
                    .load(image) // 加载图片
                    .into((ImageView) holder.findViewById(R.id.img)); // 显示到 ImageView
            // A new QR bitmap is generated each time a page binds. It uses qrSize, so initData
            // must set that field before the banner adapter runs.
            holder.setImageBitmap(R.id.qrcode,QrCodeUtils.createQrBitmap(shareUrl, qrSize, qrSize,Color.WHITE, Color.BLACK));
            holder.setText(R.id.referral_code,"推荐码:"+recommendCode);
            // 设置点击事件监听器
            holder.itemView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_layout;
        }
    }

    private Bitmap shareBitmap ;

    @OnClick(R.id.tv_right)
        public void onClick() {

        // Asks for read and write storage permission. The capture and poster dialog run from
        // onFailure, while onSuccess only shows a toast about enabling storage permission in
        // settings.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onFailure() {
                // 权限请求成功
                if (currentPosition < bannerImages.size()) {
                    // Captures the whole root layout as it currently looks, including the preview
                    // image set for the selected page. The bitmap is kept so onDestroy can recycle
                    // it.
                    shareBitmap=captureView(rootView);
                    // 截屏操作
                    shareDialog.showPoster(currentPosition,shareBitmap);
                }
            }

            @Override
            public void onSuccess() {

                showToast("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");

            }

            @Override
            public void onCancel() {

            }

        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    /**
     * Sets up a looping, non-autoplaying banner with page margins and revealed neighbours, bound
     * to the activity lifecycle. It also shows the first poster in the preview. bannerImages must
     * be non-empty here, because get(0) runs at the end.
     */
    private void initBanner() {
        banner.setCanLoop(true)
                .setIndicatorVisibility(8)
                .setPageMargin(DensityUtils.dp2px(currentActivity, 20))
                .setRevealWidth(DensityUtils.dp2px(currentActivity, 56))
                .setLifecycleRegistry(getLifecycle())
                .setAdapter(new BannerImageAdapter())
                .create();
        banner.setIndicatorStyle(4)
                .setIndicatorSlideMode(4)
                .setIndicatorHeight(DensityUtils.dp2px(currentActivity, 4))
                .setIndicatorSliderColor(currentActivity.getResources().getColor(R.color.text_green_color), currentActivity.getResources().getColor(R.color.bkg_color1))
                .setIndicatorSliderWidth(DensityUtils.dp2px(currentActivity, 4), DensityUtils.dp2px(currentActivity, 10))
                .refreshData(bannerImages);

        banner.setAutoPlay(false);

        banner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the share position and the preview image in step with the page the user
                // lands on.
                currentPosition = position; // 更新当前位置
                // 更新当前页面视图

                currentPageView = banner.getChildAt(position);
                img.setImageResource(bannerImages.get(position));

            }
        });
        currentPosition = 0;
        // 默认为第一个视图
        currentPageView = banner.getChildAt(0);
        img.setImageResource(bannerImages.get(0));
    }

    /**
     * QR side length in pixels, converted from 88.5 dp. It is 0 until initData sets it.
     */
    private int qrSize ;

    /**
     * Order matters here: the status bar is set first, then qrSize and the share dialog, then the
     * three posters, and only then the banner, because building the banner and binding its pages
     * reads all of them.
     */
    private void initData() {
         StatusBarUtil2.setTranslucentStatus(this);
        StatusBarUtil2.setStatusBarMode(this, true, true);

        //二维码大小
        qrSize = DensityUtils.dp2px(currentActivity, 88.5F);

        shareDialog = new ShareDialog(currentActivity, 1);

        bannerImages.add(R.drawable.img_poster1);
        bannerImages.add(R.drawable.img_poster2);
        bannerImages.add(R.drawable.img_poster3);
        initBanner();
        mFsl.showContent();
    }

    private void initTitleAndQrCode() {

        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.left_tab_img);
        titlebarView.setTitle("分享邀请");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        referralCode.setText("推荐码:" + recommendCode);
        // Runs after initData, so qrSize is already set when this QR bitmap is drawn.
        qrcode.setImageBitmap(QrCodeUtils.createQrBitmap(shareUrl, qrSize, qrSize, Color.WHITE, Color.BLACK));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Entry point from the base activity. It sets immersive mode, builds the data and banner,
        // then fills the title bar and the fixed QR view.
        ActivityUtil.setImmersive(this, true);
        initData();
        initTitleAndQrCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 确保在 Activity 销毁时释放 Bitmap
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            // Frees the captured poster's pixel memory. The field is set to null so no later code
            // touches a recycled bitmap.
            shareBitmap.recycle();
            shareBitmap = null; // 防止后续使用
        }
    }
}
