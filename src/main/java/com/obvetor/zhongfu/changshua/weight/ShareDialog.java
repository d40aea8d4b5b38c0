/*
 * Shows a share sheet anchored to the bottom of the screen, offering a poster image (type 1: save
 * to the gallery, WeChat chat, WeChat Moments) or a web link (type 2: WeChat chat, WeChat
 * Moments). Each constructor builds the dialog window and a three-column menu grid. The caller
 * then calls showPoster or showWithUrl, which store the bitmap or URL in fields and show the
 * dialog. A tap on a menu item reads those fields, hands them to WxShareHelper or saveBitmap
 * according to the item's tag, and dismisses the dialog.
 */
package com.obvetor.zhongfu.changshua.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.HomeMenuItem;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.SystemUtil;
import com.obvetor.zhongfu.changshua.util.StorageDirs;
import com.obvetor.zhongfu.changshua.util.StorageUtil;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.wechat.WxShareHelper;
import com.obvetor.zhongfu.changshua.weight.recylerview.NoScrollRecycleView;
import com.obvetor.zhongfu.changshua.weight.recylerview.OnItemClickHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both the cancel button and the menu grid, so every tap on a button or
 * menu item comes back to this object.
 */
public class ShareDialog implements View.OnClickListener, OnItemClickHelper.OnItemClickedListener {
    private Context context;
    private Dialog dialog;
    private Button cancelButton;
    private NoScrollRecycleView menuList;
    private ShareMenuAdapter menuAdapter;
    private List<HomeMenuItem> menuItems;
    /**
     * Final, so each constructor assigns it, as its last step.
     */
    private final IWXAPI wxApi;

    /**
     * 1：图片分享 2：网页分享
     */
    int type;
    /**
     * Set by showWithUrl and read only by type 2 item clicks.
     */
    String shareUrl;
    private LinearLayout posterLayout;
    private ImageView imageView;
    /**
     * Stays null until showPoster runs; it is passed as is to WxShareHelper and saveBitmap.
     */
    private Bitmap shareBitmap = null;
    /**
     * Used only as the prefix of the saved file name.
     */
    private long shareId;

    /**
     * Sizes the window to the screen width from SystemUtil and never looks up the poster views, so
     * imageView and posterLayout stay null with this constructor.
     */
    public ShareDialog(Context context, int type) {
        this.context = context;
        this.type = type;
        dialog = new Dialog(context, R.style.ShareDialogTheme);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_share);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = SystemUtil.getScreenWidth(context);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);


        menuList = window.findViewById(R.id.dialog_share_list);
        // Three columns fit the three type 1 items in one row; the two type 2 items leave the
        // third cell empty.
        menuList.setLayoutManager(new GridLayoutManager(context, 3));

        cancelButton = window.findViewById(R.id.dialog_share_cancel);
        cancelButton.setOnClickListener(this);

        // Must run after menuList is assigned, because initMenuItems sets the adapter on it.
        initMenuItems();

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
    }

    /**
     * The tags "phone", "wx" and "Wx2" are what onItemClicked branches on; a type other than 1 or
     * 2 leaves the list empty.
     */
    private void initMenuItems() {
        menuItems = new ArrayList<>();
        if (type == 1) {    // 海报分享，保存，微信，微信朋友圈
            menuItems.add(new HomeMenuItem("phone", R.mipmap.share_save, "保存"));
            menuItems.add(new HomeMenuItem("wx", R.mipmap.share_wechat, "微信好友"));
            menuItems.add(new HomeMenuItem("Wx2", R.mipmap.share_moments, "朋友圈"));
        } else if (type == 2) { // 网页分享，微信，微信朋友圈

            menuItems.add(new HomeMenuItem("wx", R.mipmap.share_wechat, "微信好友"));
            menuItems.add(new HomeMenuItem("Wx2", R.mipmap.share_moments, "朋友圈"));
        }
        menuAdapter = new ShareMenuAdapter(context, menuItems);
        menuAdapter.setOnItemClickedListener(this);
        menuList.setAdapter(menuAdapter);
    }


    private void onLayoutClick(View view) {
        dismiss();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClicked(View view, int position) {
        // The position indexes the same list the adapter was built from, so it maps straight to a
        // tag.
        String tag = menuItems.get(position).getTag();

        String recommendCode = PrefsHelper.getString("recommendCode");
        String url = ApiUrls.WEB_BASE_URL + "#/index?recommendCode=" + recommendCode;
        String title = "推荐码：" + recommendCode;


        if (type == 1) {    // 海报分享，保存，微信，微信朋友圈

            // In type 1, any tag other than "wx" or "phone" goes to Moments; for example, position
            // 2 gives "Wx2", which reaches the last branch.
            if ("wx".equalsIgnoreCase(tag)) {
                WxShareHelper.shareImage(wxApi, shareBitmap, SendMessageToWX.Req.WXSceneSession);
            } else if ("phone".equalsIgnoreCase(tag)) {
                saveBitmap(shareBitmap);
            } else {
                WxShareHelper.shareImage(wxApi, shareBitmap, SendMessageToWX.Req.WXSceneTimeline);
            }

        } else if (type == 2) { // 网页分享，微信，微信朋友圈
            // In type 2, position 0 ("wx") shares to a chat and position 1 ("Wx2") falls to the
            // Moments branch.
            if ("wx".equalsIgnoreCase(tag)) {
                WxShareHelper.shareWebPage(wxApi, shareUrl, SendMessageToWX.Req.WXSceneSession);

            } else {
                WxShareHelper.shareWebPage(wxApi, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
            }
        }
        // The dialog closes after every item, including a save.
        dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Checks the storage state, picks a folder, writes a JPEG at quality 100, registers it with
     * MediaStore and shows a toast; a failed write returns early with no success toast.
     */
    public void saveBitmap(Bitmap mbitmap) {


        String sdStaus = Environment.getExternalStorageState();
        if (!sdStaus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showShortToast(context, "sdcard未使用");
            return;
        }
        File appDir;
        // On API 30 and above it uses the app media folder from StorageDirs; older versions use
        // the public DCIM folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appDir = new File(StorageDirs.getMediaDir(context) + File.separator);
        } else {
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        }

        if (!appDir.exists()) {
            // mkdir creates only the last folder level, not any missing parents.
            appDir.mkdir();
        }
        // With shareId 42, this gives "/42examplepayshare.jpg", which File(appDir, fileName)
        // places directly under appDir.
        String fileName = "/" + shareId + "examplepayshare.jpg";
        File file = new File(appDir, fileName);

        if (StorageUtil.fileExists(fileName)) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("appDir e=" + e);
            // Closes the stream on failure, then returns before the MediaStore step so no gallery
            // entry is made.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://")));
        // The success toast still shows if insertImage threw, because that catch only prints the
        // stack trace.
        ToastUtil.showShortToast(context, "保存成功");
    }


    /**
     * Replaces the adapter with a new one over the same menuItems list, so the grid is rebound
     * every time the poster is shown.
     */
    public void showPoster(long id, Bitmap bitmap) {
        shareId = id;
        shareBitmap = bitmap;

        dialog.show();
        menuAdapter = new ShareMenuAdapter(context, menuItems);
        menuAdapter.setOnItemClickedListener(this);
        menuList.setAdapter(menuAdapter);
    }

    /**
     * Only stores the URL; the adapter built in the constructor is kept.
     */
    public void showWithUrl(String url) {
        shareUrl = url;
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the cancel button is handled here; taps on the poster area go through the lambda
        // set in the poster constructor.
        if (viewId == R.id.dialog_share_cancel) {
            dialog.dismiss();
        }
    }

    /**
     * 海报
     */
    public ShareDialog(Context context, int type, Bitmap bitmap) {
        this.context = context;
        this.type = type;
        dialog = new Dialog(context, R.style.ShareDialogTheme);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_share);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // Uses MATCH_PARENT, where the other constructor uses a measured screen width.
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        imageView = window.findViewById(R.id.dialog_share_image);
        posterLayout = window.findViewById(R.id.dialog_share_type_backgroup);
        menuList = window.findViewById(R.id.dialog_share_list);
        menuList.setLayoutManager(new GridLayoutManager(context, 3));
        cancelButton = window.findViewById(R.id.dialog_share_cancel);
        cancelButton.setOnClickListener(this);
        // The poster area starts hidden in the layout for the other constructor; tapping it here
        // dismisses the dialog through onLayoutClick.
        posterLayout.setVisibility(View.VISIBLE);

        // This bitmap is only displayed; shareBitmap is still null until showPoster supplies the
        // one used for sharing and saving.
        imageView.setImageBitmap(bitmap);
        posterLayout.setOnClickListener(view -> {
            onLayoutClick(view);
        });

        initMenuItems();

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
    }
}
