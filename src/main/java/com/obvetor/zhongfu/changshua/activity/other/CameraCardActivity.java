/*
 * Takes a card photo with the legacy Camera API through a SurfaceView preview, or lets the user
 * pick an image, and returns the path of a compressed copy. There is one layout. A capture returns
 * type 4 and a pick returns type 14, both with result code RESULT_OK. The surface callbacks open,
 * configure and release the camera, and the take button ignores clicks while none is open.
 * Captured bytes are written to a raw file first, then both paths go through compressAndSave,
 * whose path, or null on failure, becomes the filePath extra.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.obvetor.zhongfu.changshua.util.ImageCompressUtils;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CameraCardActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera = null;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private TextView cancelButton,pickButton;
    private ImageView takeButton;

    private String imageName;

    /**
     * Only 4 and 14 are sent by this screen, as literals in the capture and pick results.
     */
    private final int firstType = 1;
    private final int secondType = 2;
    private final int thirdType = 3;
    private final int fourthType = 4;

    private final int firstResultType = 11;
    private final int secondResultType = 12;
    private final int thirdResultType = 13;
    private final int fourthResultType = 14;


    /**
     * Holds the "type" extra read in getLayoutId; the layout chosen here does not depend on it.
     */
    String cardType;

    public String savePath = "";

    /**
     * Compresses photoPath into a new file named by the current time in milliseconds under the
     * storage path, passing 400 and isWater unchanged. It returns that path only if the file
     * exists afterwards; an IOException shows a toast and returns null.
     */
    private String compressAndSave(String photoPath,boolean isWater) {
        try {
            savePath = StorageUtil.getStoragePath(this);
            File storeDir = new File(savePath);
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            imageName = "/" + System.currentTimeMillis() + ".jpg";
            ImageCompressUtils.compress(photoPath, savePath + imageName,400,isWater);
            File file = new File(savePath + imageName);

            if (file.exists()) {
                return savePath + imageName;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showLongToast(this, "上传失败！");
        }
        return null;

    }

    //将字节写入文件
    private void writeBytes(byte[] data, String fileName) throws Exception {
        // Writes all of data and closes the stream. On failure it closes the opened stream and
        // rethrows, so the capture callback neither sets a result nor finishes.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            out.write(data);
            out.close();
        } catch (Exception ex) {
            if (out != null) {
                out.close();
            }
            throw ex;
        }
    }

    // 获取最高的相片分辨率
    public Camera.Size getLargestPictureSize(Camera camera) {
        // Picks the widest supported size, keeping the first of equal widths: 1280x720, 3264x2448,
        // 3264x1836 gives 3264x2448. An empty list gives null.
        Camera.Size result = null;
        Camera.Parameters p = camera.getParameters();
        List<Camera.Size> sizes = p.getSupportedPictureSizes();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (result == null) {
                result = size;
            } else {
                if (result.width < size.width) { // 如果设置宽度小于计算的宽度
                    result = size;
                }
            }
        }
        return result;
    }

    // 判断相机是否支持自动对焦
    public boolean supportsAutoFocus(Camera camera) {
        // True only if FOCUS_MODE_AUTO is listed; surfaceCreated applies its parameters only then.
        boolean supports = false;
        List<String> listFocusMode = camera.getParameters()
                .getSupportedFocusModes();
        if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            supports = true;
        }
        return supports;
    }

    @Override
    protected int getLayoutId() {
        // Immersive mode is set before the layout is returned, and the same card layout is used
        // whatever the type extra holds.
        ActivityUtil.setImmersive(this,true);
        cardType = getIntent().getStringExtra("type");
        return R.layout.activity_camera_card;
    }

    @Override
    protected void init() {
        surfaceView = findViewById(R.id.surfaceView);
        takeButton = findViewById(R.id.take_button);
        pickButton = findViewById(R.id.pick_button);
        cancelButton = findViewById(R.id.cancel_button);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        // 设置拍照操作
        takeButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clicks before the surface exists, after it is destroyed, or after a failed
                // preview setup are ignored.
                if (camera == null) {
                    return;
                }
                camera.takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {

                    }
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {

                    }
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // Taking a picture stops the preview, so it is restarted first.
                        camera.startPreview();
                        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                                "yyyyMMddHHmmss");
                        String date = sDateFormat.format(new Date());
                        String photoPath = "";
                        // From API 29 (scoped storage) every capture reuses the fixed "myApk" name
                        // in the app's files. Below 29 it goes to shared storage.
                        if (Build.VERSION.SDK_INT >= 29) {
                            photoPath = getExternalFilesDir("").getPath() + "/myApk";
                        } else {
                            // Below API 29 the changshua folder in shared storage is created if
                            // missing, then a name built from the time to the second is appended.
                            photoPath =Environment
                                    .getExternalStorageDirectory()
                                    + "/"+"changshua";
                            File file = new File(photoPath);
                            if (!file.exists())
                                file.mkdirs();
                            photoPath = photoPath + "/" + date + ".jpg";
                        }

                        try {
                            writeBytes(data, photoPath);
                            Intent intent = new Intent();
                            // The raw capture stays on disk, and a copy compressed with isWater
                            // true is made; its path, or null, goes back with type 4.
                            intent.putExtra("filePath",compressAndSave(photoPath,true));
                            intent.putExtra("type",4);
                            // -1 is the value of RESULT_OK, so a capture and a pick reach the
                            // caller with the same result code.
                            setResult(- 1, intent);
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        //直接从相册获取
        // 设置跳转到相册
        pickButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                // A GET_CONTENT chooser that also offers an ACTION_PICK gallery intent; request
                // code 2 is matched in onActivityResult.
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");

                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                photoPickerIntent.setType("image/*");

                Intent chooser = Intent.createChooser(galleryIntent, "Select Image");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{photoPickerIntent});

                startActivityForResult(chooser, 2);

            }
        });

        cancelButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not examined: any return from request 2 carrying data is used, and
        // without data the screen stays open.
        if (requestCode == 2 && data != null) { // 确保是从相册选择的请求

                String filePath = SystemUtil.getFilePathFromIntent(getApplicationContext(),data);
                Intent intent = new Intent();
                intent.putExtra("filePath",compressAndSave(filePath,false));
                // Picked images are compressed with isWater false and marked with type 14, against
                // 4 for a capture.
                intent.putExtra("type",14);
                setResult(RESULT_OK, intent);
                finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the first back-facing camera; the take button checks this field.
        camera = Camera.open();

        try {
            Camera.Parameters parameters = camera.getParameters();
            // Any orientation other than landscape rotates both preview and saved picture by 90
            // degrees; landscape uses 0 for both.
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");

                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); // 设置相机的聚焦为自动
            }

            // 相片大小
            Camera.Size size = getLargestPictureSize(camera);
            if (size != null) {
                parameters.setPictureSize(size.width, size.height);
            }

            // autoFocus聚焦.
            if (supportsAutoFocus(camera)) {
                // Orientation, focus mode and picture size reach the camera only when
                // FOCUS_MODE_AUTO is supported; the display orientation set above holds either
                // way.
                camera.setParameters(parameters);
            }

            // An IOException here releases the camera and nulls it, leaving the take button inert
            // until the surface is recreated.
            camera.setPreviewDisplay(holder);// 使用当前SurfaceView作为预览模式
            camera.startPreview();// 启动照相机预览
        } catch (IOException e) {
            e.printStackTrace();
            camera.release();
            camera = null;
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stopping, releasing and nulling the camera lets the next surfaceCreated reopen it and
        // keeps clicks from using a released camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }
}
