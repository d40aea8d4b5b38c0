/*
 * Shows two tabs of POS equipment, electric-signature and traditional, in a ViewPager, and keeps
 * the selected tab index in currentPosition. A title-bar filter screen and a pop-up grid menu both
 * use that index. init builds a four-item menu and runs applyAuthMenu, which can widen it to five
 * items. It then posts "callbackFrontDesk" on EventBus, and a later "callbackFinish" event reruns
 * applyAuthMenu. Filter results come back through onActivityResult and are put into the current
 * tab's fragment as arguments. Menu taps open an operation screen with the tab index and a
 * matching title.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.changshua.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickUtil.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.fragment.ToolsMposFragment;
import com.obvetor.zhongfu.changshua.fragment.ToolsMposFragment2;
import com.obvetor.zhongfu.changshua.view.AllShowGridView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EquipmentManagementActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    AllShowGridView gridView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Zero matches the first page shown. It changes only in onPageSelected and is sent as the
     * "type" extra to every screen this activity opens.
     */
    private int currentPosition = 0;
    /**
     * The order must match the fragment list built in init: index 0 is the electric-signature
     * fragment and index 1 the traditional one.
     */
    private final String[] tabTitles = {"电签POS", "传统POS"};
    private List<Fragment> fragments = new ArrayList<>();
    private boolean enabled = true;
    ImageView openMenuButton;
    AlertDialog menuDialog;
    String currentTitle = "";
    /**
     * These five-item values are replaced by init with a four-item set before any menu can be
     * opened. Icons and labels are paired by index, so both arrays must always have the same
     * length.
     */
    private int[] menuIcons = {R.mipmap.menu_transfer, R.mipmap.menu_recall, R.mipmap.menu_change_template, R.mipmap.menu_flow_record, R.mipmap.menu_unbind};
    private String[] menuLabels = {"机具划拨", "机具召回", "更换模板", "流动记录", "机具解绑"};
    /**
     * After applyAuthMenu runs, this and authorityId hold the values of the last auth entry
     * scanned, not of the matching entry.
     */
    int switchStatus;
    String authorityId = "";

    ToolsMposFragment2 electricFragment;
    ToolsMposFragment traditionalFragment;

    ImageView bottomIcon;
    RelativeLayout bottomBar;
    ImageView topRightIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_management;
    }

    @Override
    protected void afterInit() {

    }

    /**
     * Scans the user's auth list and switches to the five-item menu, which includes 更换模板, when an
     * entry has id "Replacement_of_template" and switchStatus 0. For example, entries
     * {other,1},{Replacement_of_template,0} give five items, while {Replacement_of_template,1}
     * leaves the four-item set from init. It never removes the extra item, and an empty list
     * changes nothing. The change shows the next time showMenuDialog builds its adapter.
     */
    private void applyAuthMenu() {
        for (int i=0;i< UserInfo.getInstance().getAuthList().size();i++){
            authorityId = ((UserInfo.auth) UserInfo.getInstance().getAuthList().get(i)).getAuthorityId();
            switchStatus = ((UserInfo.auth) UserInfo.getInstance().getAuthList().get(i)).getSwitchStatus();
            if (authorityId.equals("Replacement_of_template") && switchStatus==0){
                menuIcons = new int[]{R.mipmap.menu_transfer, R.mipmap.menu_recall, R.mipmap.menu_change_template, R.mipmap.menu_flow_record, R.mipmap.menu_unbind};
                menuLabels = new String[]{"机具划拨", "机具召回", "更换模板", "流动记录", "机具解绑"};
            }
        }
    }


    private void showMenuDialog() {

        // A new dialog is built on each open. show() runs before setContentView so the dialog's
        // own layout is installed first and then replaced; content set before show would be
        // overwritten when the dialog creates its view.
        menuDialog = new AlertDialog.Builder(this).create();
        menuDialog.show();
        // Back and outside taps do not close the menu; only the close button or an item tap
        // dismisses it.
        menuDialog.setCancelable(false);
        Window window = menuDialog.getWindow();

        if (window != null) {
            window.setContentView(R.layout.dialog_menu); // 菜单布局文件
            window.setGravity(Gravity.CENTER); // 居中显示
            window.setWindowAnimations(R.style.MenuDialogAnimation); // 设置动画

            // 设置背景为透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // 铺满窗口并使背景变暗
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces any flags the window already had, leaving only dim-behind.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f; // dimAmount 为背景变暗程度
            window.setAttributes(lp);

            ImageView closeButton = window.findViewById(R.id.closeButton);
            closeButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    menuDialog.dismiss(); // 关闭弹窗
                }
            });

            // 初始化 GridView
            gridView = window.findViewById(R.id.gridView);
            // The adapter takes whatever menu arrays applyAuthMenu last left, so a late
            // "callbackFinish" shows up at the next open.
            EquipmentAdapter adapter = new EquipmentAdapter(this, menuIcons, menuLabels);
            gridView.setAdapter(adapter);


        }

    }

    /**
     * Receives every String posted on EventBus, on the main thread. Only "callbackFinish" acts,
     * and the other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String id) {
        if (id.equals("callbackFinish")) {
            applyAuthMenu();
        }
    }

    @Override
    protected void init() {
        // Registering before the post below means any "callbackFinish" posted from then on reaches
        // EventMessage. The activity's own "callbackFrontDesk" string also reaches it and is
        // ignored.
        EventBus.getDefault().register(this);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextColor(getResources().getColor(R.color.title_right_blue));
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("机具管理");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(EquipmentManagementActivity.this,ScreeningmachineActivity.class);
                // The filter screen gets the current tab index. Its result is accepted in
                // onActivityResult by result code 101; the request code is not checked there.
                intent.putExtra("type",currentPosition);
                startActivityForResult(intent,101);
            }
        });
        // The default menu has four items and no 更换模板; applyAuthMenu may put back the five-item
        // set.
        menuIcons = new int[]{R.mipmap.menu_transfer, R.mipmap.menu_recall, R.mipmap.menu_flow_record, R.mipmap.menu_unbind};
        menuLabels = new String[]{"机具划拨", "机具召回", "流动记录", "机具解绑"};
        applyAuthMenu();
        // Posted after the default menu is set, so an authorization event that arrives later can
        // only widen it.
        EventBus.getDefault().post("callbackFrontDesk");
        openMenuButton = findViewById(R.id.openMenuButton);

        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);

        // 绑定页面监听器
        viewPager.setOnPageChangeListener(this);

        // 设置预加载
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setTextsize(13);
        // This local list shadows the field of the same name. It is the list handed to the tab
        // layout, in the same order as tabTitles.
        ArrayList<Fragment> fragments = new ArrayList<>();

        electricFragment = new ToolsMposFragment2();
        traditionalFragment = new ToolsMposFragment();

        fragments.add(electricFragment);
        fragments.add(traditionalFragment);

        tabLayout.setViewPager(viewPager, tabTitles, EquipmentManagementActivity.this, fragments);

        bottomIcon = findViewById(R.id.bottomIcon);
        bottomBar = findViewById(R.id.bottomBar);
        topRightIcon = findViewById(R.id.topRightIcon);

        openMenuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showMenuDialog();

            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is non-null whenever the filter screen returns 101.
        if (resultCode == 101) {
            String snCodestar = data.getStringExtra("snCodestar");
            String snCodeend = data.getStringExtra("snCodeend");
            String storagestartime = data.getStringExtra("storagestartime");
            String storageendtime = data.getStringExtra("storageendtime");
            String expirestartime = data.getStringExtra("expirestartime");
            String expireendtime = data.getStringExtra("expireendtime");
            String owner = data.getStringExtra("owner");
            String subordinate = data.getStringExtra("subordinate");
            String proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            // When the extra is absent, stockStatus defaults to 0, while the string extras become
            // null.
            int stockStatus = data.getIntExtra("stockStatus",0);
            String activationStatus = data.getStringExtra("activationStatus");
            String dueStatus = data.getStringExtra("dueStatus");
            Bundle bundle = new Bundle();
            // Both branches put the same twelve keys. They differ only in the target fragment and
            // the follow-up call: stopLoading for the electric tab, refreshList for the
            // traditional one.
            if (currentPosition==0){
                bundle.putString("snCodestar", snCodestar);
                bundle.putString("snCodeend", snCodeend);
                bundle.putString("storagestartime", storagestartime);
                bundle.putString("storageendtime", storageendtime);
                bundle.putString("expirestartime", expirestartime);
                bundle.putString("expireendtime", expireendtime);
                bundle.putString("owner", owner);
                bundle.putString("subordinate", subordinate);
                bundle.putString("proceedsTemplateId", proceedsTemplateId);
                bundle.putInt("stockStatus",stockStatus);
                bundle.putString("activationStatus", activationStatus);
                bundle.putString("dueStatus", dueStatus);

                electricFragment.setArguments(bundle);
                electricFragment.stopLoading();
            }else if (1==currentPosition){
                bundle.putString("snCodestar", snCodestar);
                bundle.putString("snCodeend", snCodeend);
                bundle.putString("storagestartime", storagestartime);
                bundle.putString("storageendtime", storageendtime);
                bundle.putString("expirestartime", expirestartime);
                bundle.putString("expireendtime", expireendtime);
                bundle.putString("owner", owner);
                bundle.putString("subordinate", subordinate);
                bundle.putString("proceedsTemplateId", proceedsTemplateId);
                bundle.putInt("stockStatus",stockStatus);
                bundle.putString("activationStatus", activationStatus);
                bundle.putString("dueStatus", dueStatus);
                traditionalFragment.setArguments(bundle);
                traditionalFragment.refreshList();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy. Unregistering stops further EventMessage calls to
        // this finished activity.
        disposeAll();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }



    @Override
    public void onPageSelected(int position) {
        // This is the only place the tab index changes, so filter results and menu actions follow
        // the page the user last settled on.
        currentPosition = position; // 更新当前页

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Feeds the menu GridView from the paired icon and label arrays captured when the dialog
     * opened.
     */
    private class EquipmentAdapter extends BaseAdapter {
        private int[] icons;
        private String[] labels;
        LayoutInflater inflater;
        Context context;
        public EquipmentAdapter(Context context, int[] icons, String[] labels) {
            this.inflater = LayoutInflater.from(context);
            this.icons = icons;
            this.labels = labels;
            this.context = context;
        }
        @Override
        public int getCount() {
            // The count comes from icons alone, so labels needs at least as many entries; init and
            // applyAuthMenu always set both arrays together with equal lengths.
            return icons.length;
        }
        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id of the item, boxed.
            return icons[position];
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Cells are inflated once and reused through the tag-held ViewHolder, which avoids
            // repeated findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_equipment_menu, parent, false);
                vh = new ViewHolder();
                vh.container = convertView.findViewById(R.id.itemLayout2);
                vh.icon = convertView.findViewById(R.id.image);
                vh.label = convertView.findViewById(R.id.titleText2);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(icons[position]).centerCrop()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(vh.icon);

            vh.label.setText(labels[position]);

            // The listener is set again on every bind because a recycled cell may now stand for a
            // different position.
            vh.container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The menu is dismissed before the chosen screen starts.
                    menuDialog.dismiss();
                    // The action is picked by label text, not by position, because positions
                    // differ between menu sets: 流动记录 is at index 2 in the four-item set and index
                    // 3 in the five-item one.
                    if (labels[position].equals("机具划拨")){
                        // The title follows the tab: 0 gives 电签机 and 1 gives 传统机. Any other index
                        // would keep the previous currentTitle.
                        if (currentPosition==0){
                            currentTitle="电签机";
                        }else if (currentPosition==1){
                            currentTitle="传统机";
                        }
                        Intent intent = new Intent(EquipmentManagementActivity.this, MachineDistributionActivity.class);
                        intent.putExtra("type",currentPosition);
                        intent.putExtra("title",currentTitle);
                        startActivity(intent);
                    }else if (labels[position].equals("机具召回")){
                        if (currentPosition==0){
                            currentTitle="电签机";
                        }else if (currentPosition==1){
                            currentTitle="传统机";
                        }
                        Intent intent = new Intent(EquipmentManagementActivity.this, ImplementrecallActivity.class);
                        intent.putExtra("title",currentTitle);
                        intent.putExtra("type",currentPosition);
                        startActivity(intent);
                    }else if (labels[position].equals("更换模板")){
                        if (currentPosition==0){
                            currentTitle="电签机";
                        }else if (currentPosition==1){
                            currentTitle="传统机";
                        }
                        Intent intent = new Intent(EquipmentManagementActivity.this, ReplaceTemplateActivity.class);
                        intent.putExtra("title",currentTitle);
                        intent.putExtra("type",currentPosition);
                        startActivity(intent);
                    }else if (labels[position].equals("流动记录")){
                        if (currentPosition==0){
                            currentTitle="电签机";
                        }else if (currentPosition==1){
                            currentTitle="传统机";
                        }
                        Intent intent = new Intent(EquipmentManagementActivity.this, CurrentrecordActivity.class);
                        intent.putExtra("type",currentPosition);
                        intent.putExtra("title",currentTitle);
                        startActivity(intent);
                    }else if (labels[position].equals("机具解绑")){
                        if (currentPosition==0){
                            currentTitle="电签机";
                        }else if (currentPosition==1){
                            currentTitle="传统机";
                        }
                        Intent intent = new Intent(EquipmentManagementActivity.this, UnbundlingActivity.class);
                        intent.putExtra("type",currentPosition);
                        intent.putExtra("title",currentTitle);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }
        /**
         * Caches the cell's container, icon and label views, and is stored as the cell's tag.
         */
        class ViewHolder {
            LinearLayout container;
            CircleImageView icon;
            TextView label;
        }
    }
}
