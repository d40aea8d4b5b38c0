/*
 * Takes a photo with the legacy Camera API through a SurfaceView preview, or lets the user pick
 * one from the gallery, and returns the path of a compressed copy to the caller. The "type" extra
 * read in getLayoutId picks one of three layouts and the type sent back: 1 to 3 for a capture and
 * 11 to 13 for a pick, both under result code 111. The surface callbacks own the camera:
 * surfaceCreated opens and configures it, surfaceDestroyed stops and releases it, and the take
 * button ignores clicks while it is null. Both paths end in compressAndSave, which writes the
 * final file under the storage path.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.Activity;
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

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera = null;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private TextView cancelButton, pickButton;
    private ImageView takeButton;

    private String imageName;

    /**
     * The values 1 to 3 are the numbers a capture sends in its "type" extra, and 11 to 13 below
     * are the numbers a gallery pick sends; the result code is written as literals.
     */
    private final int firstType = 1;
    private final int secondType = 2;
    private final int thirdType = 3;

    private final int firstResultType = 11;
    private final int secondResultType = 12;
    private final int thirdResultType = 13;

    /**
     * Raw "type" extra from the starting intent. "1" and "2" select their own layout and result
     * types; any other value, or none, falls to the third.
     */
    String cameraType;

    /**
     * Reset to the storage directory on every compressAndSave call; together with imageName it
     * forms the returned path.
     */
    public String savePath = "";

    /**
     * Compresses photoPath into a new file under the storage path, named by the current time in
     * milliseconds, passing 400 and isWater to ImageCompressUtils. It returns the new path only if
     * that file exists afterwards. An IOException shows a toast and yields null, and callers still
     * put that null into their result.
     */
    private String compressAndSave(String photoPath, boolean isWater) {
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
        // Writes the whole buffer and closes the stream. On failure it closes whatever was opened
        // and rethrows, so the capture callback skips setResult and finish and the screen stays
        // open.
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
        // Keeps the size with the greatest width. The strict comparison keeps the first of equal
        // widths, so 1920x1080, 4000x3000, 4000x2250 gives 4000x3000. Height is never compared,
        // and an empty list gives null.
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
        // True only when FOCUS_MODE_AUTO is listed. surfaceCreated uses this to decide whether its
        // parameter changes are applied at all.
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

        // cameraType is read here, so the layout choice and the later result types come from the
        // same value.
        ActivityUtil.setImmersive(this,true);
        cameraType = getIntent().getStringExtra("type");
        if("1".equals(cameraType)){
            return R.layout.activity_camera;
        }else if("2".equals(cameraType)){
            return R.layout.activity_camera_idcard;
        }else {
            return R.layout.activity_camera_scan;
        }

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
                // The camera is null before surfaceCreated, after surfaceDestroyed, or after
                // preview setup failed, and clicks then do nothing.
                if (camera == null) {
                    return;
                }
                // Only the third callback, which receives the JPEG data, does any work; the
                // shutter and raw callbacks are empty.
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
                        // The preview stops once a picture is taken, so it is restarted before the
                        // data is saved.
                        camera.startPreview();
                        SimpleDateFormat sDateFormat = new SimpleDateFormat(
                                "yyyyMMddHHmmss");
                        String date = sDateFormat.format(new Date());
                        String photoPath = "";
                        // From API 29 the raw capture goes under the app's external files
                        // directory. Below 29 it goes into a changshua folder in shared storage,
                        // created if missing, with a name built from the time to the second.
                        if (Build.VERSION.SDK_INT >= 29) {
                            photoPath = getExternalFilesDir("").getPath() + "myApk";
                        } else {
                            photoPath =Environment
                                    .getExternalStorageDirectory()
                                    + "/"+"changshua";
                            File file = new File(photoPath);
                            if (!file.exists())
                                file.mkdirs();
                            photoPath = photoPath + "/" + date + ".jpg";
                        }

                        try {
                            // The raw JPEG is written first and then compressed into a separate
                            // file with isWater true. That file's path, or null if compression
                            // failed, is what the caller receives.
                            writeBytes(data, photoPath);
                            Intent intent = new Intent();
                            intent.putExtra("filePath",compressAndSave(photoPath,true));
                            if("1".equals(cameraType)){
                                intent.putExtra("type",1);
                            }else if ("2".equals(cameraType)){
                                intent.putExtra("type",2);
                            }else {
                                intent.putExtra("type",3);

                            }
                            // The caller gets result code 111 for both captures and picks; the
                            // type extra tells them apart.
                            setResult(111, intent);
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        // 设置跳转到相册
        pickButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A chooser built on GET_CONTENT, with an ACTION_PICK gallery intent added as an
                // extra choice. Its request code 2 is matched in onActivityResult.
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

        // Acts only on a successful return from picker request 2 that carries data; a cancelled
        // pick leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) { // 确保是从相册选择的请求
            if (data != null) {
                String filePath = SystemUtil.getFilePathFromIntent(getApplicationContext(),data);
                Intent intent = new Intent();
                // Picked images are compressed with isWater false, and types 11 to 13 mark them as
                // picked rather than captured.
                intent.putExtra("filePath",compressAndSave(filePath,false));
                if("1".equals(cameraType)){
                    intent.putExtra("type", 11);
                }else if ("2".equals(cameraType)){
                    intent.putExtra("type", 12);
                }else {
                    intent.putExtra("type", 13);

                }
                setResult(111, intent);
                finish();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeAll();
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open with no id opens the first back-facing camera.
        camera = Camera.open();

        try {
            Camera.Parameters parameters = camera.getParameters();
            // In any orientation other than landscape, both the preview display and the saved
            // picture rotation are turned 90 degrees; in landscape both stay at 0.
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");

                camera.setDisplayOrientation(90);
                parameters.setRotation(90);
            } else {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            // Continuous-picture focus is requested only when the device lists it; otherwise the
            // focus mode is left unchanged.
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
                // The orientation, focus and picture size set above reach the camera only when
                // FOCUS_MODE_AUTO is supported. setDisplayOrientation was applied directly, so it
                // holds either way.
                camera.setParameters(parameters);
            }

            // If binding the preview throws IOException, the camera is released and set to null,
            // so the take button stays inert until the surface is created again.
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
        // Releasing and nulling the camera lets a later surfaceCreated open it again and keeps
        // clicks from reaching a released camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }
}
