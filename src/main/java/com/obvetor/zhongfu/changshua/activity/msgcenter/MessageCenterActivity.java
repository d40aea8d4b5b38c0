/*
 * Shows a paged list of messages that the user can refresh, extend and open, and marks messages
 * read on the server. initData builds the title bar and the list, then loads page one;
 * pull-to-refresh resets the paging state, and load-more advances pageNum while loadedCount is
 * below the server's total. Each request goes through OkGo as an Rx observable on the io
 * scheduler, delivers on the main thread and hands its Disposable to addDisposable, and onDestroy
 * calls disposeAll. Tapping a row opens a screen chosen by its bizGroup and, if the row is unread,
 * sends a read request whose reply updates the row it finds by mcid.
 */
package com.obvetor.zhongfu.changshua.activity.msgcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.R;
import com.obvetor.zhongfu.changshua.activity.earnings.TransationDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.msgcenter.model.PostReadMsg;
import com.obvetor.zhongfu.changshua.activity.other.CurrentrecordActivity;
import com.obvetor.zhongfu.changshua.activity.other.OverdueBusinessActivity;
import com.obvetor.zhongfu.changshua.activity.other.ToDoBusinessActivity;
import com.obvetor.zhongfu.changshua.adapter.MessageCentreAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.common.mvp.ActivityLauncher;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DataDto;
import com.obvetor.zhongfu.changshua.dto.EventMessage;
import com.obvetor.zhongfu.changshua.dto.MessageCentreDTO;
import com.obvetor.zhongfu.changshua.dto.SubmitCardDTO;
import com.obvetor.zhongfu.changshua.fragment.MainFragment;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.ActivityUtil;
import com.obvetor.zhongfu.changshua.util.LoadingDialog;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Serves as its own title bar listener: the left button closes the screen and the right button
 * offers mark-all-read.
 */
public class MessageCenterActivity extends MyActivity implements TitlebarView.TitlebarClickListener {

    private TitlebarView titleBar;
    private LRecyclerView recyclerView;
    /**
     * Sent as pageSize on every list request and also passed to refreshComplete.
     */
    private final int pageSize = 10;
    /**
     * Running count of rows appended since the last refresh, compared with totalCount in loadMore;
     * only refreshList resets it to zero.
     */
    private int loadedCount = 0;
    /**
     * One-based page index. loadMore raises it before a request, and a failed request lowers it
     * again, so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until the first successful reply, so a load-more fired before then finds 0 < 0 false
     * and marks the list as having no more rows.
     */
    private int totalCount;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * The row list lives in messageAdapter; wrapperAdapter wraps it and is the adapter the
     * LRecyclerView actually shows.
     */
    private MessageCentreAdapter messageAdapter = null;
    /**
     * Filled by MessageCenterActivity_ViewBinding rather than by findViewById in initViews.
     */
    @BindView(R.id.lin_nodata)
    LinearLayout noDataLin;
    /**
     * Set in onItemClick before any request starts. The callback in checkBusinessStatus reads it
     * only when the reply arrives, so a later click changes which row it uses.
     */
    private int clickedPosition;

    /**
     * 将本次请求到的数据加入到内存列表,并检查是否需要显示"无数据"的empty view;
     */
    private void appendRows(List<MessageCentreDTO.DataDTO.RowsDTO> list) {
        messageAdapter.addItems(list);
        loadedCount = loadedCount + list.size();
        // Visibility follows the server total, not the list size: total 0 shows the empty view and
        // any positive total hides it.
        noDataLin.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 请求消息列表；
     *
     * @param showProg 是否需要显示加载进度提示。
     */
    private void requestMessages(boolean showProg) {
        // Sends pageNum and pageSize as parameters and the stored cookie as a header, then parses
        // the body as a string.
        OkGo.<String>get(ApiUrls.MESSAGE_LIST)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable supportDisposableBean) throws Exception {
                        if (showProg) {
                            showLoading();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable supportDisposableBean) {
                        // Each request's Disposable goes to addDisposable, and onDestroy later
                        // calls disposeAll.
                        addDisposable(supportDisposableBean);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestError(stringResponse);
                        MessageCentreDTO dto = JSON.parseObject(stringResponse.body(), MessageCentreDTO.class);
                        // Any code other than 1 shows the server message and leaves the list,
                        // totals and pageNum unchanged.
                        if (dto.getCode() != 1) {
                            showToast(dto.getMessage());
                            return;
                        }
                        // Set before appendRows because appendRows reads totalCount to decide
                        // whether to show the empty view.
                        totalCount = dto.getData().getTotal();
                        appendRows(dto.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // In Rx, onError and onComplete never both fire, so the loading dialog and
                        // the list indicator also have to be ended here.
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                        // Example: a load-more raised pageNum from 2 to 3 and then failed, so it
                        // goes back to 2 and the next load-more asks for page 3 again. The guard
                        // keeps pageNum at 1 or more.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        recyclerView.refreshComplete(pageSize);
                    }
                });
    }

    /**
     * Posts with no body or parameters. On code 1 it opens the overdue or the to-do screen
     * depending on the row stored in clickedPosition.
     */
    private void checkBusinessStatus() {
        OkGo.<String>post(ApiUrls.CHECK_TODO_BUSINESS)
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable supportDisposableBean) throws Exception {

                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable supportDisposableBean) {
                        addDisposable(supportDisposableBean);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestError(stringResponse);
                        SubmitCardDTO dto = new Gson().fromJson(stringResponse.body(), SubmitCardDTO.class);

                        if (dto.getCode() == 1) {
                            // Compares the clicked row's bizMeta time with the current clock: a
                            // time at or before now opens the overdue screen, and a later time
                            // opens the to-do screen.
                            if (messageAdapter.getItems().get(clickedPosition).getBizMeta().getTime()<=System.currentTimeMillis()) {
                                Intent intent = new Intent(currentActivity, OverdueBusinessActivity.class);
                                currentActivity.startActivity(intent);
                            }else {
                                Intent intent = new Intent(currentActivity, ToDoBusinessActivity.class);
                                currentActivity.startActivity(intent);
                            }

                        } else {
                            showToast(dto.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestSuccess(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void initRecyclerView() {
        //初始化recycler view的配置;
        messageAdapter = new MessageCentreAdapter(this);
        // Wraps the row adapter so the LRecyclerView can add its own refresh header and load-more
        // footer around the rows.
        wrapperAdapter = new LRecyclerViewAdapter(messageAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.message_divider_height).setPadding(R.dimen.message_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);
        // Forwards each row tap, with the message id, time and adapter position, to onItemClick.
        messageAdapter.setListener((view, id, time, position) -> onItemClick(view, id, time, position));

        recyclerView.setOnRefreshListener(() -> refreshList());
        recyclerView.setOnLoadMoreListener(() -> loadMore());

        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
        recyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);
        // The three footer hints are shown while loading, when there are no more rows, and after a
        // load-more error.
        recyclerView.setFooterViewHint("拼命加载中",
                "我是有底线的",
                "网络不给力啊，点击再试一次吧");
    }

    /**
     * Chooses the target screen from the row's bizGroup, then marks the row read unless it is
     * already read.
     */
    private void onItemClick(View view, String id, String time, int position) {

        if (messageAdapter == null && messageAdapter.getItems().size() == 0) return;
        // The bundle is passed on only in the bizGroup 1 branch.
        Bundle bundle = new Bundle();
        bundle.putString("message", "true");
        bundle.putString("id", id);
        bundle.putString("time", time);
        bundle.putString("title", messageAdapter.getItems().get(position).getTitle());
        bundle.putString("details", messageAdapter.getItems().get(position).getContent());

        // Stored before checkBusinessStatus because its callback reads it later.
        clickedPosition = position;
        if (messageAdapter.getItems().get(position).getBizGroup()==1){
            ActivityUtil.start(this, MessageCenterDetailsActivity.class, bundle);
        } else if (messageAdapter.getItems().get(position).getBizGroup()==2){
            ActivityLauncher.from(this)
                    .setTarget(TransationDetailsActivity.class)
                    .putString("machinetype", messageAdapter.getItems().get(position).getBizMeta().getMachineType())
                    .start();
        } else if (messageAdapter.getItems().get(position).getBizGroup()==3){
            // Machine type "4" opens the record screen with type 0 and "2" opens it with type 1;
            // any other value opens nothing.
            if (messageAdapter.getItems().get(position).getBizMeta().getMachineType().equals("4")) {
                Intent intent = new Intent(currentActivity, CurrentrecordActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("title", "电签机");
                currentActivity.startActivity(intent);
            } else if (messageAdapter.getItems().get(position).getBizMeta().getMachineType().equals("2")){
                Intent intent = new Intent(currentActivity, CurrentrecordActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", "传统机");
                currentActivity.startActivity(intent);
            }
        } else if (messageAdapter.getItems().get(position).getBizGroup()==6){
            // Navigation for group 6 waits for the status reply, so it happens after this method
            // has already sent markRead.
            checkBusinessStatus();
        }

        // Rows in groups with no branch open nothing but still reach this check, so tapping an
        // unread row in those groups still marks it read.
        if (messageAdapter.getItems().get(position).getIsRead() == 1) return;
        markRead(messageAdapter.getItems().get(position).getMcid());
    }

    private void refreshList() {
        // Turns load-more back on in case an earlier loadMore had marked the list as having no
        // more rows.
        recyclerView.setNoMore(false);
        messageAdapter.clear();
        wrapperAdapter.notifyDataSetChanged();
        messageAdapter.getItems().clear();
        loadedCount = 0;

        // Paging starts again from page one, and this request shows no loading dialog.
        pageNum = 1;
        //重新请求数据
        requestMessages(false);
    }

    private void loadMore() {
        // Example: with a total of 25, loadedCount goes 10, 20, 25 over pages 1 to 3, and the next
        // load-more then sets noMore instead of asking for page 4.
        if (loadedCount < totalCount) {
            pageNum++;
            //切换到下一页
            requestMessages(false);
        } else {
            //没有更多数据了。
            recyclerView.setNoMore(true);
        }
    }

    /**
     * Runs from the confirm action of the prompt dialog that onRightClick opens.
     */
    private void onMarkAllReadClick(View v) {
        markRead("all");
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rycylerView);
        titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setRightTextSize(16);
        titleBar.setLeftDrawable(R.mipmap.ic_title_back);
        titleBar.setBackgroundResource(R.color.bar_white);
        titleBar.setTitle("消息中心");
        titleBar.setRightText("全部已读");
        titleBar.setRightTextColor(getResources().getColor(R.color.theme_dark_blue));
        titleBar.setOnViewClick(this);

        initRecyclerView();

        // Only this first load shows the loading dialog; refresh and load-more pass false.
        requestMessages(true);
    }

    /**
     * Takes either a single message id or the literal "all". For "all" with a non-empty list it
     * also sends the createTime of row 0 as msgTime.
     */
    private void markRead(String mcid) {
        PostReadMsg msg = new PostReadMsg();
        msg.setMcid(mcid);
        if (mcid.equals("all")) {
            if (messageAdapter != null && messageAdapter.getItems().size() != 0) {
                msg.setMsgTime(messageAdapter.getItems().get(0).getCreateTime());
            }
        }

        Logger.debug("msg=" + JSON.toJSONString(msg));

        // The PostReadMsg goes out as a JSON body with the cookie header. The doOnSubscribe here
        // does nothing, so no loading dialog is shown for this request.
        OkGo.<String>post(ApiUrls.READ_MESSAGE)
                .upJson(JSON.toJSONString(msg))
                .headers("cookie", PrefsHelper.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable supportDisposableBean) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable supportDisposableBean) {
                        addDisposable(supportDisposableBean);
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        onRequestError(stringResponse);
                        DataDto dto = JSON.parseObject(stringResponse.body(), DataDto.class);
                        if (dto.getCode() != 1) {
                            showToast(dto.getMessage());
                            return;
                        }
                        // A single message is found again by mcid, not by tap position, because
                        // the list may have been refreshed since the tap; -1 means the row is gone
                        // and nothing changes. For "all" the position is ignored.
                        int position = mcid.equals("all") ? clickedPosition : indexOfMcid(mcid);
                        if (position >= 0) {
                            updateReadState(position, mcid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read request is only printed; the row keeps its unread state
                        // with no toast.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();

                    }
                });
    }

    /**
     * 更新本地列表中的已读状态
     *
     * @param position 点击的位置，如果选择的是全部已读，position无效；
     * @param mcid     可能是消息的ID，可能是"all"
     */
    private void updateReadState(int position, String mcid) {
        // Only rows already loaded are set to read; rows on pages not yet fetched come from the
        // server with whatever isRead value it sends.
        if (mcid.equals("all")) {
            for (int i = 0; i < messageAdapter.getItems().size(); i++) {
                messageAdapter.getItems().get(i).setIsRead(1);
            }
            messageAdapter.notifyDataSetChanged();
            ToastUtil.showLongToast(currentActivity, "全部已读成功！");
            return;
        }

        messageAdapter.getItems().get(position).setIsRead(1);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Scans linearly and returns the first row whose mcid matches, or -1 when none does.
     */
    private int indexOfMcid(String mcid) {
        for (int i = 0; i < messageAdapter.getItems().size(); i++) {
            if (mcid.equals(messageAdapter.getItems().get(i).getMcid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Reads the static noticeNum on MainFragment; when it is 0 the method shows a toast and
        // opens no dialog.
        if (MainFragment.noticeNum == 0) {
            ToastUtil.showLongToast(MyApplication.getContext(), "您暂无未读消息！");
            return;
        }
        // The dialog's confirm action calls onMarkAllReadClick, which sends markRead("all").
        LoadingDialog.show(currentActivity, R.layout.dialog_prompt, view -> onMarkAllReadClick(view));
        LoadingDialog.setTitleText("确认将所有消息全部标记为已读？");
        LoadingDialog.setConfirmText("确定");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A "flashNotice" EventMessage is posted on every destroy, before disposeAll ends any
        // requests still pending.
        EventBus.getDefault().post(new EventMessage("flashNotice"));
        disposeAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
