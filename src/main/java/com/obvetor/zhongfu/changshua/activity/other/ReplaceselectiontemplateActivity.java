/*
 * Lets the user pick a replacement activity template for a batch of tools and submits the swap to
 * the server. `init` reads the serial list, the old template id and name, the machine type and the
 * selected count from the intent extras, and it wires the paging list and the buttons. `afterInit`
 * requests page 1 of the templates for the old template id. Each further load-more asks for the
 * next page while fewer rows than the server's total have arrived. Each page is appended to
 * `dataList`, and the whole list is handed to the adapter. Tapping a row stores `newTemplateId`,
 * and confirm posts the old id, the new id and the serial list; on success the activity finishes
 * with result code 100.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfu.changshua.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfu.changshua.adapter.TemplateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.SubmitToolsDTO;
import com.obvetor.zhongfu.changshua.dto.ToolsReplaceDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.OkGo;

public class ReplaceselectiontemplateActivity extends BaseActivity {
    private LRecyclerView recyclerView = null;
    private TemplateAdapter adapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * Total row count reported by the server, refreshed on every successful page and compared with
     * `loadedCount` to decide whether another page exists.
     */
    private int totalCount;  //总条数
    /**
     * Accumulates the rows of every loaded page in arrival order, and the adapter is always given
     * this whole list.
     */
    private List<TemplatMdoel> dataList = new ArrayList<>();
    private final int pageSize = 20; // 每页条数


    /**
     * Number of rows received so far across all pages. For example, after two full pages it is 40,
     * so with a `totalCount` of 45 one more page is requested.
     */
    private int loadedCount = 0;
    TextView selectedCountText;
    TextView originalTemplateNameText;
    TextView selectedTemplateText;
    ImageView arrowIcon;
    LinearLayout expandToggle;
    LinearLayout backButton;
    LinearLayout submitButton;
    LinearLayout expandPanel;
    /**
     * Page most recently requested; load-more increments it before each request, and a failed
     * request rolls it back.
     */
    private int pageNum = 1;
    /**
     * `checkedNumber` is only displayed. `machineType` 2 or 4 chooses the title, and any other
     * value leaves the layout's default title.
     */
    int checkedNumber, machineType;
    List<String>toolsList=new ArrayList<>();
    String proceedsTemplateId;
    String originalTemplateName;

    /**
     * Tracks whether `expandPanel` is showing, so the toggle knows which way to flip.
     */
    boolean expanded = false;
    /**
     * Empty until a list row is tapped; the confirm button passes whatever value it holds at that
     * moment.
     */
    String newTemplateId = "";


    /**
     * Converts each server row into an unchecked `TemplatMdoel`, appends it to `dataList`, then
     * gives the adapter the full accumulated list rather than just the new page. An empty page
     * changes nothing but still refreshes the adapter. The row count is added to `loadedCount`
     * afterwards, so the load-more check sees the new total.
     */
    private void appendTemplates(List<ToolsReplaceDTO.DataDTO.RowsDTO> toolsReplaceDTO) {
        for (ToolsReplaceDTO.DataDTO.RowsDTO bean : toolsReplaceDTO) {
            TemplatMdoel publishedMdoel = new TemplatMdoel();
            publishedMdoel.setName(bean.getTemplateName());
            publishedMdoel.setId(bean.getId());
            publishedMdoel.setCheck(false);
            dataList.add(publishedMdoel);
        }
        adapter.replaceItems(dataList);
        loadedCount = loadedCount + toolsReplaceDTO.size();
    }

    /**
     * Fetches one page of candidate templates for the given old template id, sending the session
     * cookie saved in `PrefsHelper`. The `pageNum` parameter shadows the field; the callbacks use
     * the parameter to roll the field back when this request fails.
     */
    private void loadTemplates(final int pageNum, String proceedsTemplateId) {
        OkGo.<String>get(ApiUrls.REPLACE_TEMPLATE_LIST_URL)
                .params("pageNum", pageNum, new boolean[0])
                .params("pageSize", pageSize, new boolean[0])
                .params("templateId", proceedsTemplateId, new boolean[0])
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

                        // Registers the subscription so `disposeAll` in `onDestroy` can release
                        // it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        logResponse(response);
                        Logger.debug("更换的模板列表"+response.body());
                        // The body is parsed with Gson; a `code` of 1 marks success, and any other
                        // code carries a message for the user.
                        ToolsReplaceDTO publishedDTO = new Gson().fromJson(response.body(), ToolsReplaceDTO.class);
                        if (publishedDTO.getCode() == 1) {
                            List<ToolsReplaceDTO.DataDTO.RowsDTO> rows = publishedDTO.getData().getRows();
                            totalCount = publishedDTO.getData().getTotal();
                            appendTemplates(rows);
                            // Ends the list's loading state for this page.
                            recyclerView.refreshComplete(pageSize);

                        } else {
                            // Rolls the field back so the next load-more asks for the same page
                            // again. For example, if page 3 fails, the field returns to 2 and the
                            // next scroll requests 3 once more. Page 1 is never rolled back.
                            if (pageNum > 1) {
                                ReplaceselectiontemplateActivity.this.pageNum = pageNum - 1;
                            }
                            // Called on both branches so the list leaves its loading-more state
                            // even when the server rejects the request.
                            recyclerView.refreshComplete(pageSize);
                            showToast( publishedDTO.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract, `onComplete` does not run after `onError`, so
                        // the loading dialog must be dismissed here as well.
                        e.printStackTrace();
                        dismissLoading();
                        // Pull refresh is switched off in init and stays off after an error.
                        recyclerView.setPullRefreshEnabled(false);
                        if (pageNum > 1) {
                            ReplaceselectiontemplateActivity.this.pageNum = pageNum - 1;
                        }
                        recyclerView.refreshComplete(pageSize);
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
     * Builds a fastjson body holding `newTemplateId`, `oldTemplateId` and `snList`, then posts it
     * with the session cookie. On code 1 the user sees a success toast and the screen closes.
     * Otherwise the server's message is shown and the user can choose again.
     */
    private void submitTemplateReplace(String proceedsTemplateId, String newTemplateId, List<String> toolsList) {
        JSONObject subJSon=new JSONObject();
        subJSon.put("newTemplateId",newTemplateId);
        subJSon.put("oldTemplateId",proceedsTemplateId);
        subJSon.put("snList",toolsList);
         OkGo.<String>post(ApiUrls.REPLACE_TEMPLATE_SUBMIT_URL)
                .upJson(subJSon.toJSONString())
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
                        Logger.debug("提交新的模板"+response.body());
                        SubmitToolsDTO submitToolsDTO = new Gson().fromJson(response.body(), SubmitToolsDTO.class);
                        if (submitToolsDTO.getCode() == 1) {
                            showToast("更换成功");
                            Intent intent = new Intent();
                            // Result code 100 with an empty intent tells the calling screen the
                            // swap succeeded; no data travels back.
                            setResult(100, intent);
                            finish();

                        } else {
                            showToast(submitToolsDTO.getMessage());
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

    /**
     * Needs `init` to have run first, because the request uses `proceedsTemplateId`, and its
     * callbacks use `recyclerView` and `adapter`.
     */
    @Override
    protected void afterInit() {
        loadTemplates(pageNum, proceedsTemplateId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_replaceselectiontemplate;
    }

    @Override
    protected void init() {

        // The extra keys must match the ones the caller puts in. A missing string extra yields
        // null, and a missing int extra yields 0.
        toolsList = getIntent().getStringArrayListExtra("toolslist");
        proceedsTemplateId = getIntent().getStringExtra("proceedsTemplateId");
         originalTemplateName = getIntent().getStringExtra("proceedsTemplateDetailName");
        machineType = getIntent().getIntExtra("machineType", 0);
        checkedNumber = getIntent().getIntExtra("CheckedNumber", 0);

        TitlebarView titleView = findViewById(R.id.title);
        titleView.setTitleSize(18);
        titleView.setLeftDrawable(R.mipmap.ic_title_back);
        titleView.setBackgroundResource(R.color.bar_white);
        if (machineType == 2) {
            titleView.setTitle("传统机更换机具活动");
        } else if (machineType == 4) {
            titleView.setTitle("电签机更换机具活动");
        }
        titleView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        selectedCountText = findViewById(R.id.selectedCountText);
        originalTemplateNameText = findViewById(R.id.originalTemplateNameText);
        selectedCountText.setText("已选机具数量  "+checkedNumber+" 台");
        originalTemplateNameText.setText("原活动模板名称："+originalTemplateName);
        selectedTemplateText= findViewById(R.id.selectedTemplateText);
        arrowIcon = findViewById(R.id.arrowIcon);

        expandToggle = findViewById(R.id.expandToggle);
        backButton = findViewById(R.id.cancelButton);
        submitButton = findViewById(R.id.confirmButton);
        expandPanel = findViewById(R.id.expandPanel);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new TemplateAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh is off, so the list only grows through load-more paging.
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while rows are still missing. With `totalCount` at
                // 45, `loadedCount` at 40 triggers page 3. Once `loadedCount` reaches 45, the list
                // is marked as having no more rows.
                if (loadedCount < totalCount) {
                    pageNum++;

                    loadTemplates(pageNum, proceedsTemplateId);

                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);


        // Each tap flips the panel between visible and gone and swaps the arrow icon to match.
        expandToggle.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!expanded) {
                    expandPanel.setVisibility(View.VISIBLE);
                    arrowIcon.setBackgroundResource(R.mipmap.ic_arrow_up);
                    expanded = true;
                } else if (expanded) {
                    expandPanel.setVisibility(View.GONE);
                    arrowIcon.setBackgroundResource(R.mipmap.ic_arrow_down);
                    expanded = false;
                }
            }
        });


        // Remembers the tapped template's id for submission and shows its name in
        // `selectedTemplateText`; a later tap overwrites both.
        adapter.setRecyclerViewOnItemClickListener(new TemplateAdapter.OnTemplateClickListener() {
            @Override
            public void onItemClick(View view, String templateId, String templateName) {
                  newTemplateId=templateId;
                  selectedTemplateText.setText(templateName);
            }
        });
        // Cancel closes the screen without setting a result.
        backButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sends the current selection; `proceedsTemplateId` and `toolsList` come unchanged
                // from the launching intent.
                submitTemplateReplace(proceedsTemplateId,newTemplateId,toolsList);
            }
        });


    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the request subscriptions registered through `addDisposable` once the activity
        // is destroyed.
        disposeAll();
    }
}
