/*
 * Collects a written problem report plus up to five gallery images and sends it as feedback.
 * Tapping submit either posts the report at once or first uploads every chosen image through
 * uploadImage, each on its own request. Each successful upload appends the returned URL to
 * uploadedUrls, and the response that makes that list as long as mediaList triggers
 * uploadFeedback. mediaList is the shared selection: the picker callback, the delete listener and
 * the preview-delete receiver all reassign it. Every request is registered with addDisposable and
 * cancelled by disposeAll in onDestroy, where the receiver registered in setupRecycler is also
 * unregistered.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.changshua.R;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.GridImageAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ViewListeners;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.FeedbackDTO;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.manager.FullyGridLayoutManager;
import com.obvetor.zhongfu.changshua.util.AppInfoUtils;
import com.obvetor.zhongfu.changshua.util.ImageEngineProvider;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends BaseActivity {
    private static final String TAG = FeedbackActivity.class.getSimpleName();
    EditText detailEdit;
    TextView countText;
    TextView imageCountText;
    RecyclerView imageRecycler;
    LinearLayout submitLayout;
    /**
     * Selection cap passed to both the adapter and the picker; the count labels hard-code the text
     * "/5" rather than reading this field.
     */
    private int maxSelectNum = 5;
    private GridImageAdapter imageAdapter;
    private PictureParameterStyle pictureStyle;
    private PictureCropParameterStyle cropStyle;
    private PictureWindowAnimationStyle animationStyle;
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The selection that submit iterates. The picker callback and both delete paths reassign it
     * rather than changing it in place, so it may be the adapter's own list or the picker's result
     * list.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Image URLs returned by the upload endpoint, filled in response order. Submit clears it first
     * so a retry does not carry URLs from an earlier attempt, and its size reaching
     * mediaList.size() is the signal to post the report.
     */
    List<String> uploadedUrls = new ArrayList<>();


    /**
     * Asks for the camera and both storage permissions at once through PermissionHelper; onCreate
     * runs this only on a fresh start, not when the activity is recreated with saved state. The
     * failure branch wipes the picture library's cache directory, and cancel does nothing.
     */
    private void requestPermissions(){
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机、存储空间等应用权限，以确保功能的正常使用！");
            }
            @Override
            public void onFailure() {
                PictureFileUtils.deleteAllCacheDirFile(currentActivity);
            }

            @Override
            public void onCancel() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 上传产品反馈
     */
    private void uploadFeedback(List<String> picture){
        // Body fields are the app version, the typed text, "Android" plus the OS version, an empty
        // id, the device model and the image URL list, which is empty when no images were chosen.
        // The JSON is posted with the cookie stored in PrefsHelper as a header; the network work
        // runs on the io scheduler and the result is handled on the main thread.
        JSONObject json = new JSONObject();
        json.put("appVersion", AppInfoUtils.getAppVersion(this));
        json.put("detail",detailEdit.getText().toString());
        json.put("environment","Android"+AppInfoUtils.getSystemVersion());
        json.put("id","");
        json.put("mobileType", AppInfoUtils.getDeviceModel());
        json.put("pictureUrls",picture);
        ((Observable)((PostRequest)((PostRequest)((PostRequest) OkGo.post(ApiUrls.FEEDBACK).upJson(json.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Loading shows as soon as the request is subscribed; onComplete or onError
                    // hides it.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        FeedbackDTO dto = new Gson().fromJson(response.body(), FeedbackDTO.class);
                        // Code 1 means success: the server message is shown and the screen closes.
                        // Any other code shows the message and keeps the form open for another
                        // submit.
                        if (dto.getCode() == 1){
                            showToast(dto.getMessage());
                            finish();
                        }else {
                            showToast(dto.getMessage());
                        }
                    }

                    // On a request failure the form and uploadedUrls stay as they are; the next
                    // submit clears the URLs and uploads again.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Uses imageRecycler, which init assigns, so it must run after init has bound the views.
     */
    private void setupRecycler(Bundle savedInstanceState){
        // Four columns with 8 dp spacing, the same column count as the picker's imageSpanCount(4).
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        imageRecycler.setLayoutManager(manager);
        imageRecycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(this, addPictureListener,deleteListener);
        // Restores the adapter's images from the saved bundle under "selectorList" when that key
        // holds a list.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            imageAdapter.setMediaList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        imageAdapter.setMaxCount(maxSelectNum);
        imageRecycler.setAdapter(imageAdapter);

        //设置item的点击事件
        imageAdapter.setOnItemClickListener(this::previewImage);
        // 监听预览页删除图片的广播
        BroadcastManager.getInstance(this)
                .registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Called by the adapter's delete control. It drops the item at position, sets the count label
     * from the list passed in, and takes the adapter's data as the new selection so a later submit
     * skips the removed image.
     */
    public GridImageAdapter.OnCheckItemClickListener deleteListener = new GridImageAdapter.OnCheckItemClickListener() {
        @Override
        public void onItemChecked(int position, List<LocalMedia> list, int clickType) {
            imageAdapter.removeItem(position);
            imageCountText.setText(list.size() + "/5");
            mediaList = imageAdapter.getData();
        }
    };

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when "position" is missing, so such a broadcast
                    // removes the first item.
                    int position = extras.getInt("position");
                    ToastUtils.s(FeedbackActivity.this, "已删除");
                    imageAdapter.removeItem(position);
                    // The label is the adapter's item count minus one; for example, three items
                    // reported after removal show "2/5".
                    imageCountText.setText(imageAdapter.getItemCount()-1 + "/5");
                    mediaList = imageAdapter.getData();
                }
            }
        }
    };

    /**
     * Opens the library's full-screen preview at the tapped position over the whole selection,
     * with downloading turned off. An empty selection opens nothing.
     */
    private void previewImage(View view, int position) {
        List<LocalMedia> selectList = imageAdapter.getData();
        if (selectList.size() > 0) {
            PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_WeChat_style)
                            .setPictureStyle(pictureStyle)
                            .setRequestedOrientation(-1)
                            .isNotPreviewDownload(true)
                            .isUseCustomCamera(false)
                            .loadImageEngine(ImageEngineProvider.getEngine())
                            .openExternalPreview(position, selectList);
        }
    }

    /**
     * Receives the picker's final selection. The adapter is held through a WeakReference, so this
     * callback alone does not keep it reachable. If the adapter has already been collected, the
     * grid update is skipped, but the label and mediaList are still updated.
     */
    private class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> adapterWeakReference;

        public MediaResultCallback(GridImageAdapter adapter) {
            super();
            this.adapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Only logs each item's compression, crop and path details; nothing here changes the
            // items.
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高1: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i(TAG, "Num: " + media.getNum());
            }
            imageCountText.setText(result.size() + "/5");
            if (adapterWeakReference.get() != null) {
                adapterWeakReference.get().setMediaList(result);
                adapterWeakReference.get().notifyDataSetChanged();
            }
            mediaList = result;
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Opens the gallery for images only, pre-selecting the adapter's current data and capping the
     * choice at maxSelectNum. Compression is on with a 100 KB floor and cropping is off. Submit
     * later uploads each item's getCompressPath(), so it depends on these settings.
     */
    private GridImageAdapter.OnAddClickListener addPictureListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(ImageEngineProvider.getEngine())
                    .theme(R.style.picture_default_style)// 主题样式设置
                    .isWeChatStyle(false)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    // 设置语言
                    .setLanguage(0)
                    // 是否开启分页策略
                    .isPageStrategy(false)
                    .setPictureStyle(pictureStyle)
                    .setPictureCropStyle(cropStyle)
                    .setPictureWindowAnimationStyle(animationStyle)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)// 图片和视频是否可以同选
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(0)// 最小选择数量
                    .maxVideoSelectNum(1) // 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
                    .isOriginalImageControl(false)// 是否显示原图控制按钮
                    .selectionMode(2)// 选择模式
                    .isSingleDirectReturn(true)// 单选模式下是否直接返回
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)//是否压缩
                    .synOrAsy(true)//同步or异步
                    .withAspectRatio(0, 0)// 裁剪比例
                    .isGif(false)// 是否显示Gif图
                    .freeStyleCropEnabled(true)// 是否可拖动裁剪框(固定)
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪虚线框
                    .showCropGrid(true)// 是否显示裁剪裁剪剖析图
                    .openClickSound(false)// 是否开启点击声音
                    .selectionData(imageAdapter.getData())
                    .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(new MediaResultCallback(imageAdapter));//结果回调
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Sets up the title bar, whose left button closes the screen, binds the views that
     * setupRecycler and the listeners rely on, and wires the character counter and the submit
     * button.
     */
    @Override
    protected void init() {
        TitlebarView title = findViewById(R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(R.mipmap.ic_title_back);
        title.setBackgroundResource(R.color.bar_white);
        title.setTitle("产品反馈");

        title.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        detailEdit = findViewById(R.id.feedback_detail);
        countText = findViewById(R.id.detail_count_tv);
        imageCountText = findViewById(R.id.image_count_tv);
        imageRecycler = findViewById(R.id.recycler_image);
        submitLayout = findViewById(R.id.next_layout);
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 37 characters read "37/200".
                // The limit itself is not enforced here.
                countText.setText(s.length()+"/200");
            }
        });
        submitLayout.setOnClickListener(new ViewListeners.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty description stops submission. Whitespace-only text still passes,
                // because the check is an exact comparison with the empty string.
                if (detailEdit.getText().toString().equals("")){
                    showToast("请描述您的问题");
                }else  {
                    // 重新提交时丢弃上一次已上传的图片地址
                    uploadedUrls.clear();
                    // Without images, the report is posted directly with the just-cleared, empty
                    // URL list. With images, every upload starts at once; for three images, the
                    // third successful response brings uploadedUrls to 3, equal to
                    // mediaList.size(), and that response posts the report.
                    if (mediaList.size()==0){
                        uploadFeedback(uploadedUrls);
                    }else {
                        for (int i = 0; i<mediaList.size(); i++)
                        uploadImage(mediaList.get(i).getCompressPath());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permissions are requested only on a fresh start, while the recycler is set up every time
        // and restores images from the bundle when there is one.
        if (savedInstanceState == null){
            requestPermissions();
        }
        setupRecycler(savedInstanceState);
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path){
        ((Observable)((PostRequest)((PostRequest)((PostRequest) OkGo.post(ApiUrls.UPLOAD_IMAGE).
                params("file", new File(path)))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert())).adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Each image is sent as the multipart field "file" with the same cookie
                        // header. Responses can arrive in any order, so uploadedUrls follows
                        // completion order rather than mediaList order.
                        logResponse(response);
                        UploadimgDTO dto = new Gson().fromJson(response.body(), UploadimgDTO.class);
                        if (dto.getCode() == 1){
                            uploadedUrls.add(dto.getData().getImgUrl());
                            // The report goes out only when every image has a URL. A failed
                            // upload, or one answered with a code other than 1, leaves the count
                            // short, so nothing is posted for that tap.
                            if (uploadedUrls.size()==mediaList.size()){
                                uploadFeedback(uploadedUrls);
                            }
                        }else {
                            showToast(dto.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered with addDisposable, then unregisters the preview-delete
        // receiver that setupRecycler registered.
        disposeAll();
        if (deleteReceiver != null) {
            BroadcastManager.getInstance(this)
                    .unregisterReceiver(deleteReceiver,"com.luck.picture.lib.action.delete_preview_position");
        }
    }

}
