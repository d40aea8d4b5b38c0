/*
 * Runs the real-name verification screen: the user photographs the front, back and hand-held sides
 * of an ID card, each photo is uploaded, and the results are submitted as one certification
 * request. Tapping an image slot opens a sample dialog, which leads through the permission helper
 * to CameraActivity. CameraActivity's result carries a file path and a type that onActivityResult
 * maps to an upload slot. uploadImage stores the returned resource ids, and for the front side it
 * also prefills the name and ID number. The submit button checks those fields and sends them with
 * submitCertification, which marks the user certified on success.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfu.changshua.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.callback.StateCallback;
import com.obvetor.zhongfu.changshua.dto.Certification;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.UploadimgDTO;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.util.PermissionHelper;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class VerifiedActivity extends BaseActivity {

    ImageView frontImageView;
    ImageView backImageView;
    ImageView handImageView;
    EditText nameEdit;
    EditText idNumberEdit;
    TextView editNameButton;
    TextView editNumberButton;
    TextView saveNameButton;
    TextView saveNumberButton;
    /**
     * Replaced on every showImageTipDialog call; the dialog's click listeners dismiss whichever
     * instance this field holds at click time.
     */
    Dialog dialog;
    LinearLayout submitLayout;

    /**
     * Local file paths of the last captured photos, set in onActivityResult just before each
     * upload.
     */
    private String idCardFrontPath;
    private String idCardBackPath;
    private String idCardHandPath;
    /**
     * Type codes CameraActivity may return in its result. The 1-3 and 11-13 sets are handled
     * alike, each mapping front, back and hand-held to upload types 0, 2 and 1.
     */
    private final int legacyFrontType = 1, legacyBackType = 2, legacyHandType = 3;
    private final int frontType = 11, backType = 12, handType = 13;
    private int retryCount = 0;
    private int uploadState = 0;
    String imgUrl = "";

    /**
     * Set to the upload type before each request and sent as the type parameter. The response
     * handler branches on the method's own type argument instead, so each reply fills the slot it
     * was sent for.
     */
    private int uploadType = -1;

    /**
     * Filled from the front-side upload reply. Submit reads the EditText contents instead, so any
     * edits made after the prefill are what get sent.
     */
    String realName = "";
    String idCardNo = "";

    /**
     * Resource ids and the front URL from successful uploads, empty until then. Submit refuses to
     * proceed while the front or back id is empty, but an empty hand-held id is sent as is.
     */
    String frontResourceId = "";
    String backResourceId = "";
    String handResourceId = "";
    String frontImgUrl = "";


    /**
     * 相机权限请求
     */
    private void openCameraWithPermission(String type) {
        // Asks for camera and storage permissions. Only the onFailure branch starts
        // CameraActivity, passing request code 101 and the slot type string ("1", "2" or "3") as
        // extras; onSuccess shows the settings tip instead.
        PermissionHelper.requestPermissions((FragmentActivity) currentActivity, new StateCallback() {
            @Override
            public void onSuccess() {
                showTipDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onFailure() {
                Intent intent = new Intent(VerifiedActivity.this, CameraActivity.class)
                    .putExtra("code", 101)
                    .putExtra("type", type);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onCancel() {}
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified;
    }

    /**
     * Builds the JSON body from the upload ids and the entered text, then PUTs it with the saved
     * cookie. A code of 1 in the Certification reply posts an updateUser event, records isCertify
     * = 1 in preferences and in UserInfo, and closes the screen. Any other code shows the server
     * message and leaves the screen open for another try.
     */
    private void submitCertification(final String idcardFront, String frontImgUrl,String idcardBack, String idcardHand, String realName, String idcardNo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("idCardFront",idcardFront);
            jsonObject.put("idCardFrontUrl",frontImgUrl);
            jsonObject.put("idCardBack",idcardBack);
            jsonObject.put("idCardHand",idcardHand);
            jsonObject.put("realName",realName);
            jsonObject.put("idCardNo",idcardNo);
            OkGo.<String>put(ApiUrls.SUBMIT_CERTIFICATION)
                    .headers("cookie", PrefsHelper.getString("cookie"))
                    .upJson(jsonObject.toString())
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
                        public void onSubscribe(Disposable d) {
                            // Registered so that the disposeAll call in onDestroy covers this
                            // request.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            logResponse(response);
                            Certification certification = new Gson().fromJson(response.body(),Certification.class);
                            if (certification.getCode() == 1) {
                                EventBus.getDefault().post(new EventMessage("updateUser"));
                                PrefsHelper.putInt("isCertify", 1);
                                UserInfo.getInstance().setIsCertify(1);
                                showToast("认证成功");
                                finish();
                            } else showToast(certification.getMessage());
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            // The loading indicator is cleared both here and in onComplete,
                            // because an Rx stream that errors never reaches onComplete.
                            dismissLoading();
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            logResponseError(null);
                        }

                        @Override
                        public void onComplete() {
                            dismissLoading();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a non-cancelable sample dialog for the chosen slot: "1" is the front, "2" the back,
     * and anything else the hand-held photo. Only the close icon or the resume layout dismisses
     * it, and the resume layout then continues to the camera with the same type.
     */
    private void showImageTipDialog(String type) {
        dialog = new Dialog(this, R.style.TipDialog);
        final View dialogView = View.inflate(this, R.layout.certification_tip_dialog, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_anim1);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ImageView typeImage = dialogView.findViewById(R.id.type_image);
        final ImageView clearImageView = dialogView.findViewById(R.id.clear_img);
        final LinearLayout resumLayout = dialogView.findViewById(R.id.resume_layout);
        if ("1".equals(type)) {
            typeImage.setImageResource(R.mipmap.zhenwang_bg);
        } else if ("2".equals(type)) {
            typeImage.setImageResource(R.mipmap.plasticbs_pic_back);
        } else {
            typeImage.setImageResource(R.mipmap.icon);
        }
        resumLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
                openCameraWithPermission(type);
            }
        });
        clearImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void afterInit() {
    }

    @Override
    protected void init() {
        TitlebarView mTitle = findViewById(R.id.title);
        mTitle.setTitleSize(18);
        mTitle.setRightTextSize(16);
        mTitle.setLeftDrawable(R.mipmap.back_icon);
        mTitle.setBackgroundResource(R.color.white);
        mTitle.setTitle("实名认证");
        mTitle.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        frontImageView = findViewById(R.id.front_image);
        frontImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Slot strings "1", "2" and "3" travel to CameraActivity unchanged. Its result
                // type is then matched against both the 1-3 and 11-13 codes.
                showImageTipDialog("1");
            }
        });

        backImageView = findViewById(R.id.back_image);
        backImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showImageTipDialog("2");
            }
        });

        handImageView = findViewById(R.id.hand_image);
        handImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showImageTipDialog("3");
            }
        });

        nameEdit = findViewById(R.id.name_edit);
        // Both fields start locked and become editable only through the edit buttons. The
        // front-side upload shows each edit button when its value is non-blank and hides it
        // otherwise.
        nameEdit.setEnabled(false);

        editNameButton = findViewById(R.id.edit_name_btn);
        editNumberButton = findViewById(R.id.edit_number_btn);
        saveNameButton = findViewById(R.id.save_name_btn);
        saveNumberButton = findViewById(R.id.save_number_btn);

        idNumberEdit = findViewById(R.id.child_number_edit);
        idNumberEdit.setEnabled(false);
        editNameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlocks the field, puts the cursor at the end of the text, and swaps the edit
                // button for its save counterpart.
                nameEdit.setEnabled(true);
                nameEdit.requestFocus();
                nameEdit.setSelection(nameEdit.getText().length());
                editNameButton.setVisibility(View.GONE);
                saveNameButton.setVisibility(View.VISIBLE);
            }
        });
        editNumberButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                idNumberEdit.setEnabled(true);
                idNumberEdit.requestFocus();
                idNumberEdit.setSelection(idNumberEdit.getText().length());
                editNumberButton.setVisibility(View.GONE);
                saveNumberButton.setVisibility(View.VISIBLE);
            }
        });

        saveNameButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Saving only relocks the field and swaps the buttons back. The text stays in the
                // EditText, which is where submit reads it.
                showToast("保存成功");
                nameEdit.setEnabled(false);
                saveNameButton.setVisibility(View.GONE);
                editNameButton.setVisibility(View.VISIBLE);
            }
        });
        saveNumberButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showToast("保存成功");
                idNumberEdit.setEnabled(false);
                editNumberButton.setVisibility(View.VISIBLE);
                saveNumberButton.setVisibility(View.GONE);
            }
        });

        submitLayout = findViewById(R.id.bind_card_layout);
        submitLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Checks run in order: front id, back id, name, ID number, and the first failure
                // shows its toast and stops. The hand-held photo is not required. Example: with
                // front and back uploaded but a blank name, the name error toast appears and
                // nothing is sent.
                if (frontResourceId.equals("")) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (backResourceId.equals("")) {
                    showToast("请上传身份证反面");
                    return;
                }
                if (nameEdit.getText().toString().trim().equals("")) {
                    showToast("姓名错误");
                    return;
                }
                if (idNumberEdit.getText().toString().trim().equals("")) {
                    showToast("身份证号错误");
                    return;
                }
                // Values are trimmed the same way as in the checks above, so whitespace-only input
                // never reaches the request.
                submitCertification(frontResourceId, frontImgUrl, backResourceId, handResourceId, nameEdit.getText().toString().trim(), idNumberEdit.getText().toString().trim());
            }
        });

    }

    /**
     * Posts the photo as a multipart file, together with its type and the saved cookie. On code 1
     * the type picks the slot: 0 loads the front image and takes its URL, resource id, name and ID
     * number; 2 fills the back slot; 1 fills the hand-held slot. Other codes only show the server
     * message.
     */
    private void uploadImage(String path, final int type) {
        uploadType = type;
        OkGo.<String>post(ApiUrls.UPLOAD_IMAGE)
                .params("type", uploadType)
                .params("file", new File(path))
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        UploadimgDTO uploadimgDTO = new Gson().fromJson(response.body(), UploadimgDTO.class);
                        if (uploadimgDTO.getCode() == 1) {
                            imgUrl = uploadimgDTO.getData().getImgUrl();
                            if (type == 0) {
                                Glide.with(VerifiedActivity.this).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(frontImageView);
                                frontImgUrl = uploadimgDTO.getData().getImgUrl();
                                frontResourceId = uploadimgDTO.getData().getResourceId();
                                realName = uploadimgDTO.getData().getName();
                                nameEdit.setText(realName);

                                //base64解码
                                byte[] bytes = Base64.decode(uploadimgDTO.getData().getNum(), Base64.DEFAULT);
                                // The num field arrives Base64-encoded, and the decoded bytes are
                                // turned into text with the platform default charset before
                                // filling the ID field.
                                idCardNo = new String(bytes);

                                idNumberEdit.setText(idCardNo);
                                // A blank recognized value keeps the field locked with its edit
                                // button hidden. A non-blank value shows the edit button so the
                                // user can correct it.
                                if (nameEdit.getText().toString().trim().equals("")) {
                                    nameEdit.setEnabled(false);
                                    editNameButton.setVisibility(View.GONE);
                                } else editNameButton.setVisibility(View.VISIBLE);
                                if (idNumberEdit.getText().toString().trim().equals("")) {
                                    idNumberEdit.setEnabled(false);
                                    editNumberButton.setVisibility(View.GONE);
                                } else editNumberButton.setVisibility(View.VISIBLE);
                            } else if (type == 2) {
                                Glide.with(VerifiedActivity.this).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(backImageView);
                                backResourceId = uploadimgDTO.getData().getResourceId();
                            } else if (type == 1) {
                                Glide.with(VerifiedActivity.this).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(handImageView);
                                handResourceId = uploadimgDTO.getData().getResourceId();
                            }
                        } else showToast(uploadimgDTO.getMessage());

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is examined: 111 carries the filePath and type extras, and 0 is treated
        // as a cancel. Example: type 12 equals backType, so the path is uploaded with type 2 and
        // the reply fills the back slot. A missing type defaults to 0, which matches no branch, so
        // nothing is uploaded.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            String path = data.getStringExtra("filePath");
            int type = data.getIntExtra("type", 0);
            if (type == frontType) {
                idCardFrontPath = path;
                uploadImage(idCardFrontPath, 0);
            } else if (type == backType) {
                idCardBackPath = path;
                uploadImage(idCardBackPath, 2);
            } else if (type == handType) {
                idCardHandPath = path;
                uploadImage(idCardHandPath, 1);
            } else if (type == legacyFrontType) {
                idCardFrontPath = path;
                uploadImage(idCardFrontPath, 0);
            } else if (type == legacyBackType) {
                idCardBackPath = path;
                uploadImage(idCardBackPath, 2);
            } else if (type == legacyHandType) {
                idCardHandPath = path;
                uploadImage(idCardHandPath, 1);
            }
        } else if (resultCode == 0) {
            showToast("取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable call in each request's onSubscribe, covering uploads or a
        // submission still in flight when the screen closes.
        disposeAll();
    }
}
