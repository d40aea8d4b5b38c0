/*
 * Bottom-sheet chooser offering a photo-library option, a camera option and cancel. onCreate
 * inflates the layout, docks the window full-width at the bottom with a slide animation, then
 * looks up the three buttons and wires their clicks. Photo and camera each have their own listener
 * interface and setter, and either can be left unset.
 */
package com.obvetor.zhongfu.changshua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.changshua.R;

public class PhotoPickerDialog extends Dialog {
    private TextView photoButton;
    private TextView cameraButton;
    private TextView cancelButton;
    private PhotoClickListener photoListener;
    private CameraClickListener cameraListener;

    public PhotoPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void bindClickListeners() {
        photoButton.setOnClickListener(v -> onPhotoClick(v));
        cameraButton.setOnClickListener(v -> onCameraClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    private void initViews() {
        photoButton = findViewById(R.id.photo);
        cameraButton = findViewById(R.id.camera);
        cancelButton = findViewById(R.id.photo_cancel);
    }

    /**
     * With no photo listener set, the tap does nothing and the sheet stays open; with one, the
     * listener runs before the sheet is dismissed.
     */
    private void onPhotoClick(View v) {
        if (photoListener != null) {
            photoListener.onPhotoSelected(v);
            dismiss();
        }
    }

    /**
     * Camera follows the same rule: nothing happens without cameraListener.
     */
    private void onCameraClick(View v) {
        if (cameraListener != null) {
            cameraListener.onCameraSelected(v);
            dismiss();
        }
    }

    /**
     * Cancel always dismisses, without telling any listener.
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_pick);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        // Views are looked up only after setContentView, and clicks are bound only after the
        // lookup.
        initViews();
        bindClickListeners();
    }

    public void setOnCameraOnclickListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setOnPhotoOnclickListener(PhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public interface PhotoClickListener {
        void onPhotoSelected(View view);
    }

    public interface CameraClickListener {
        void onCameraSelected(View view);
    }

}
