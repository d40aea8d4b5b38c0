/*
 * Shows the profile passed in the "userinfo" intent extra, copies the recommend code to the
 * clipboard, and replaces the avatar. An avatar tap goes through PermissionHelper, whose onFailure
 * callback opens a picker dialog offering the camera with cropping or the picture selector.
 * onActivityResult takes the first chosen image and passes it to processAndUpload, which
 * compresses it into a timestamped file under the storage path. uploadImage posts that file, and
 * on success updateUserInfo saves the returned URL and posts an "updateUser" event. cacheDir and
 * imageFileName are shared between compression and the upload callback, which deletes the
 * temporary file; request subscriptions are released in onDestroy.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.PhotoPickerDialog;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.ModifyDTO;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfoDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.DensityUtils;
import com.obvetor.zhongfu.changshua.util.ImageCompressUtils;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class EditInfoActivity extends BaseActivity {
    RelativeLayout avatarLayout;
    RelativeLayout nicknameLayout;
    LinearLayout contentLayout;
    CircleImageView avatarImage;
    TextView nicknameText;
    TextView realNameText;
    TextView accountText;
    TextView recommendCodeText;
    TextView copyCodeButton;

    Dialog dialog;
    /**
     * Read from the intent in init and never reassigned afterwards, so init needs the extra to be
     * present.
     */
    UserInfoDTO.DataDTO userInfo;
    /**
     * Starts as an empty instance and is replaced by the first selected item in onActivityResult.
     */
    LocalMedia localMedia = new LocalMedia();
    /**
     * Holds the current avatar URL: the intent's head icon at first, then the URL returned by a
     * successful upload.
     */
    String headIconUrl = "";
    public String cacheDir = "";
    private PhotoPickerDialog cameraDialog = null;
    /**
     * Set by processAndUpload and read later in the upload callback to delete the same file, so
     * another upload started in between would change which file gets deleted.
     */
    private String imageFileName;

    @Override
    protected void init() {
        // Every later line of init dereferences userInfo, so a missing "userinfo" extra ends in a
        // NullPointerException.
        userInfo = (UserInfoDTO.DataDTO) getIntent().getSerializableExtra("userinfo");
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("个人中心");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {

            }
        });

        avatarLayout = findViewById(R.id.avatarLayout);
        nicknameLayout = findViewById(R.id.nicknameLayout);
        contentLayout = findViewById(R.id.contentLayout);
        avatarImage = findViewById(R.id.avatarImage);
        nicknameText = findViewById(R.id.nicknameText);
        realNameText = findViewById(R.id.name);
        accountText = findViewById(R.id.accountText);
        recommendCodeText = findViewById(R.id.recommendCodeText);
        copyCodeButton = findViewById(R.id.copyCodeButton);

        // A null or empty head icon falls back to the frame drawable set as the background; only a
        // non-empty URL is loaded through Glide, with both source and transformed images cached on
        // disk.
        if (userInfo.getHeadIcon() != null) {
            if (!userInfo.getHeadIcon().equals("")) {
                headIconUrl = userInfo.getHeadIcon();
                Glide.with(this).load(headIconUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            } else {
                avatarImage.setBackgroundResource(R.mipmap.avatar_frame);
            }
        } else {
            avatarImage.setBackgroundResource(R.mipmap.avatar_frame);
        }

        // The display name falls back in order: nickname, then real name, then account. For
        // example, an empty nickname with real name "Li" shows "Li".
        if (userInfo.getNickname() != null && !userInfo.getNickname().equals("")) {
            nicknameText.setText(userInfo.getNickname());
        } else {
            if (userInfo.getRealName() != null && !userInfo.getRealName().equals("")) {
                nicknameText.setText(userInfo.getRealName());
            } else {
                nicknameText.setText(userInfo.getAccount());
            }
        }

        realNameText.setText(userInfo.getRealName());
        accountText.setText(userInfo.getAccount());
        recommendCodeText.setText(userInfo.getRecommendCode());

        // Copies whatever the recommend-code view currently shows, which is the value set from
        // userInfo a few lines above.
        copyCodeButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(recommendCodeText.getText().toString());
                showToast("复制成功");
            }
        });

        nicknameLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        // Each tap restarts the whole chain: permission request, picker dialog, image choice,
        // compression, upload.
        avatarLayout.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSingleClick(View v) {
                checkCameraPermission();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    /**
     * type 1 sends only headIcon and type 2 only nickname; any other value sends an empty JSON
     * object. The cookie stored in PrefsHelper is attached as the session header.
     */
    private void updateUserInfo(int type, String headIcon, String nickname) {
        JSONObject jsonObject = new JSONObject();
        if (type == 1) {
            jsonObject.put("headIcon", headIcon);
        } else if (type == 2) {
            jsonObject.put("nickname", nickname);
        }
        OkGo.<String>put(ApiUrls.MODIFY_USER_INFO).upJson(jsonObject.toJSONString()).headers("cookie", PrefsHelper.getString("cookie")).converter(new StringConvert()).adapt(new ObservableResponse<String>())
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
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable lets disposeAll in onDestroy cancel a request that is
                // still running when the activity closes.
                addDisposable(disposable);
            }
            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                ModifyDTO data = new Gson().fromJson(response.body(), ModifyDTO.class);
                // A code of 1 means success. Otherwise the server's message is shown and nothing
                // local changes.
                if (data.getCode() == 1) {
                    if (type == 1) {
                        // On success the avatar is reloaded from the new URL rather than from the
                        // local file, which has already been deleted by the time this runs.
                        Glide.with(EditInfoActivity.this).load(headIcon).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(avatarImage);
                    } else if (type == 2) {
                        nicknameText.setText(nickname);
                        dialog.dismiss();
                    }
                    // Notifies other EventBus subscribers that user data has changed, so they can
                    // refresh.
                    EventBus.getDefault().post(new EventMessage("updateUser"));
                } else {
                    showToast(data.getMessage());
                }
            }
            @Override
            public void onComplete() {
                dismissLoading();
            }
            // RxJava calls either onComplete or onError, never both, so the loading indicator is
            // dismissed here as well.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);
            }
        });

    }

    private PictureCropParameterStyle cropStyle;
    /**
     * Opens the camera for a single image with cropping enabled; the result comes back to
     * onActivityResult under request code 909.
     */
    private void openCamera() {
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.crop_bar_dark),
                ContextCompat.getColor(this, R.color.crop_bar_dark),
                ContextCompat.getColor(this, R.color.crop_title_text),
                true
        );
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .setPictureCropStyle(cropStyle)
                .forResult(909);
    }

    private void checkCameraPermission() {
        // The three permissions are requested together. Only onFailure leads to the picker dialog,
        // and onCancel does nothing.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }
            @Override
            public void onFailure() {
                // Dismisses a dialog left open by an earlier tap before a new one replaces the
                // field, so two pickers are never stacked.
                if (cameraDialog != null) {
                    cameraDialog.dismiss();
                }
                photoDialog();
            }
            @Override
            public void onCancel() {}
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void photoDialog() {
        cameraDialog = new PhotoPickerDialog(currentActivity, R.style.CustomDialogTheme);
        // The camera choice leads to openCamera (request 909), and the album choice calls
        // openPictureSelector with false.
        cameraDialog.setOnCameraOnclickListener(v -> openCameraFromDialog(v));
        cameraDialog.setOnPhotoOnclickListener(v -> openPhotoFromDialog(v));
        cameraDialog.show();
    }

    private void openCameraFromDialog(View view) {
        openCamera();
    }

    private void openPhotoFromDialog(View view) {
        openPictureSelector(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only the first selected item is used, and a
        // null first item ends handling.
        if (resultCode == Activity.RESULT_OK) {
            if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            } else {
                return;
            }
            switch (requestCode) {
                // A result under code 188 is uploaded from its compressed path, with isCrop false.
                case 188:
                    Logger.debug("localMedia.getCompressPath()=" + localMedia.getCompressPath());
                    processAndUpload(localMedia.getCompressPath(), false);
                    break;
                // 909 is the request code passed to forResult in openCamera.
                case 909:
                    //裁剪返回
                    Logger.debug("localMedia.getCompressPath()222=" + localMedia.getCompressPath());
                    // For camera results the path is chosen in order: compressed, then cropped,
                    // then the original path, and the result is treated as cropped.
                    if (localMedia.isCompressed()) {
                        processAndUpload(localMedia.getCompressPath(), true);
                    } else if (localMedia.isCut()) {
                        processAndUpload(localMedia.getCutPath(), true);
                    } else {
                        processAndUpload(localMedia.getPath(), true);
                    }
                    break;
            }
        }
    }


    /**
     * 压缩本地图片再上传
     */
    private void processAndUpload(String imageFilePath, boolean isCrop) {
        // Any exception during directory creation, compression or starting the upload is caught
        // and shown as a long toast with its message.
        try {
            cacheDir = StorageUtil.getStoragePath(this);
            File dir = new File(cacheDir);
            if (!dir.exists()) {
                // Creates the storage directory on first use so the compressed file can be written
                // into it.
                dir.mkdirs();
            }
            // The leading slash is needed because the name is appended directly to cacheDir. The
            // current milliseconds give each upload its own file, such as "/<millis>.jpg".
            imageFileName = "/" + System.currentTimeMillis() + ".jpg";
            // The target size is 80dp converted to pixels and used for both width and height. On a
            // screen with density 3.0 that is 240 by 240 pixels.
            float width = DensityUtils.dp2px(this, 80);
            ImageCompressUtils.compressImage(imageFilePath, cacheDir + imageFileName, width, width, isCrop);
            File file = new File(cacheDir + imageFileName);
            // If compression produced no file, nothing is uploaded and no message is shown.
            if (file.exists()) {
                uploadImage(cacheDir + imageFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showLongToast(this, "上传失败！" + e.getMessage());
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String imageFilePath) {
        // Sends the compressed image as the multipart field "file", with the same cookie header as
        // the profile update.
        OkGo.<String>post(ApiUrls.UPLOAD_IMAGE)
                .params("file", new File(imageFilePath))
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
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
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
            @Override
            public void onNext(Response<String> response) {
                logResponse(response);
                UploadimgDTO data = new Gson().fromJson(response.body(), UploadimgDTO.class);
                // On success the returned image URL becomes the avatar URL, the temporary file is
                // removed, and updateUserInfo is called with type 1 to save the URL to the
                // profile. The nickname argument is ignored for that type.
                if (data.getCode() == 1) {
                    headIconUrl = data.getData().getImgUrl();
                    StorageUtil.deleteFile(new File(cacheDir + imageFileName));
                    updateUserInfo(1, headIconUrl, nicknameText.getText().toString());
                } else {
                    showToast(data.getMessage());
                }
            }
            @Override
            public void onComplete() {
                dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoading();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                logResponseError(null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all subscriptions that the onSubscribe callbacks registered with addDisposable.
        disposeAll();
    }
}
