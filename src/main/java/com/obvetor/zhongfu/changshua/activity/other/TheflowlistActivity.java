/*
 * Lists flow partners page by page from a POST endpoint, with pull-to-refresh, load-more and name
 * or code search. Tapping a row returns that partner's name, recommend code and owner id with
 * result code 102 and closes the screen. fetchPage sends one request, and its success path hands
 * the rows to appendRows, which puts them in the adapter. appendRows skips the row whose recommend
 * code matches the one stored in prefs. The fields pageNum, loadedCount, selectedIndex and
 * totalCount decide whether load-more asks for another page. Refresh and search reset them before
 * fetching page 1.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.DirectAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.DirectDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

// 流动合伙人选择列表
public class TheflowlistActivity extends BaseActivity {


  EditText searchEditText;
  ImageView clearImage;
  int machineType;


  /**
   * The total from the last successful response. onLoadMore compares it with loadedCount.
   */
  private int totalCount;


  /**
   * Set when a search is classified as a name or a code. fetchPage itself takes the search text
   * directly.
   */
  String realName = "";
  String recommendCode = "";
  /**
   * Raised before each load-more request and lowered again when that request fails.
   */
  public int pageNum;


  private LRecyclerView recyclerView = null;
  private DirectAdapter partnerAdapter = null;
  private LRecyclerViewAdapter wrapperAdapter = null;
  /**
   * Sent as the page size and also passed to refreshComplete.
   */
  private final int pageSize = 20;
  /**
   * Counts the rows added to the adapter. onLoadMore adds the excluded row to it later.
   */
  private int loadedCount = 0;
  /**
   * -1 means no row has matched the stored recommendCode. Once set, the next load-more adds one to
   * loadedCount and sets it back to -1.
   */
  private int selectedIndex = -1;

  /**
   * A pageNum field of 1 or less clears the adapter first, so refresh and search replace the list
   * instead of extending it. For example, a page of 20 rows with one match adds 19 and raises
   * loadedCount to 19; the next load-more adds the skipped row, giving 20.
   */
  private void appendRows(List<DirectDTO.DataDTO.RowsDTO> rows) {
    if (pageNum <= 1) partnerAdapter.clear();
    for (int i = 0; i < rows.size(); i++) {
      // Compared with the value stored under the prefs key "recommendCode". The matching row is
      // removed so it cannot be picked, and its index is recorded.
      if (rows.get(i).getRecommendCode().equals(PrefsHelper.getString("recommendCode"))) {
        selectedIndex = i;
        rows.remove(i);
      }
    }
    partnerAdapter.addItems(rows);
    loadedCount += rows.size();
  }


  /**
   * The pageNum parameter shadows the field. The callbacks compare the two to decide on a
   * rollback.
   */
  private void fetchPage(int pageNum, String realName) {
    JSONObject participantsUsJson = new JSONObject();
    // An empty name leaves the key out, so only paging is sent. Any non-empty search text goes
    // under realName, including text that matched the code pattern.
    if (!realName.equals("")) {
      participantsUsJson.put("realName", realName);
    }
    participantsUsJson.put("pageNum", pageNum);
    participantsUsJson.put("pageSize", pageSize);

    PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.FLOW_PARTNER_LIST)
        .upJson(participantsUsJson.toJSONString()))
        .headers("cookie", PrefsHelper.getString("cookie")))
        .converter(new StringConvert());

    ((Observable) postRequest.adapt(new ObservableResponse()))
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
            DirectDTO directDTO = new Gson().fromJson(response.body(), DirectDTO.class);
            if (directDTO.getCode() == 1) {
              List<DirectDTO.DataDTO.RowsDTO> rows = directDTO.getData().getRows();
              totalCount = directDTO.getData().getTotal();
              appendRows(rows);
              // Ends the refresh or load-more indicator once the rows are in.
              recyclerView.refreshComplete(pageSize);
              // The click listener is set again after every successful page.
              partnerAdapter.setListener(new DirectAdapter.OnPartnerSelectedListener() {
                @Override
                public void onPartnerSelected(String content, String recommendCode, String ownerId) {

                  Intent intent2 = new Intent();
                  intent2.putExtra("realName", content);
                  intent2.putExtra("recommendCode", recommendCode);
                  // The key "owerid" is spelled as shown, and the receiving screen must read that
                  // exact key.
                  intent2.putExtra("owerid", ownerId);

                  //匯入合伙人
                  setResult(102, intent2);
                  finish();
                }
              });
            } else {
              // Rolls back only when the field still equals this request's page, so a newer
              // request's number is not undone. Page 1 is never rolled back. For example,
              // load-more moves pageNum from 2 to 3, page 3 fails, and the field returns to 2.
              if (pageNum > 1 && TheflowlistActivity.this.pageNum == pageNum) {
                TheflowlistActivity.this.pageNum = pageNum - 1;
              }
              showToast(directDTO.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();
            dismissLoading();
            // Re-enables pull-to-refresh and stops the indicator, so the user can retry.
            recyclerView.setPullRefreshEnabled(true);
            if (pageNum > 1 && TheflowlistActivity.this.pageNum == pageNum) {
              TheflowlistActivity.this.pageNum = pageNum - 1;
            }
            recyclerView.refreshComplete(pageSize);
            showToast("您当前的网络状况不佳,请检查网络或者重试");
            logResponseError(null);
          }

          @Override
          public void onComplete() {
            dismissLoading();
            recyclerView.refreshComplete(pageSize);
          }
        });
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_partner_list;
  }


  @Override
  protected void init() {
    // Defaults to 0 when the extra is absent.
    this.machineType = getIntent().getIntExtra("machineType", 0);

    TitlebarView titlebarView = findViewById(R.id.title);
    titlebarView.setTitleSize(18);
    titlebarView.setRightTextSize(16);
    titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
    titlebarView.setBackgroundResource(R.color.bar_white);
    titlebarView.setTitle("流动合伙人");
    titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
      @Override
      public void onLeftClick() {
        finish();
      }

      @Override
      public void onRightClick() {

      }
    });

    searchEditText = findViewById(R.id.search_edit_text);
    clearImage = findViewById(R.id.clear_image);
    clearImage.setOnClickListener(new BaseFragment.DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        // Only empties the field. The list stays as it is until the next search or refresh.
        searchEditText.setText("");
      }
    });
    setupSearch();
    //拿到控件
    recyclerView = findViewById(R.id.list_view);

    //创建适配器
    partnerAdapter = new DirectAdapter(this);

    //包装适配器
    wrapperAdapter = new LRecyclerViewAdapter(partnerAdapter);
    // The wrapper adds the refresh header and load-more footer around the partner adapter.
    recyclerView.setAdapter(wrapperAdapter);

    //设置分割线(摒弃系统)
    DividerDecoration divider = new DividerDecoration.Builder(this)
        .setHeight(R.dimen.list_divider_height)
        .setPadding(R.dimen.list_divider_padding)
        .setColorResource(R.color.divider_gray)
        .build();
    recyclerView.addItemDecoration(divider);

    //设置选项,默认为线性布局
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    //设置刷新样式
    recyclerView.setRefreshProgressStyle(23);

    //设置箭头图片ImageView
    recyclerView.setArrowImageView(R.drawable.refresh_arrow);

    //设置加载更多样式
    recyclerView.setLoadingMoreProgressStyle(22);

    //设置刷新事件监听
    recyclerView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Resets the no-more state, the list and all counters before page 1, so the first load and
        // every refresh take the same path.
        recyclerView.setNoMore(false);
        partnerAdapter.clear();
        wrapperAdapter.notifyDataSetChanged();

        loadedCount = 0;        //重置已加载数量计数器
        selectedIndex = -1;
        pageNum = 1;
        fetchPage(1, getSearchText());

      }
    });

    recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        //如果有被排除的行，已加载数量计数器需要计入排除数量
        if (selectedIndex != -1) {
          loadedCount++;
          selectedIndex = -1;
        }
        // For example, with a total of 45, a count of 40 fetches the next page, while a count of
        // 45 shows the no-more footer.
        if (loadedCount < totalCount) {
          // The pre-increment saves the next page number before the request. A failed request
          // rolls it back, so the retry asks for the same page.
          fetchPage(++pageNum, getSearchText());
        } else {
          recyclerView.setNoMore(true);
        }
      }
    });

    //打开或关闭加载更多
    recyclerView.setLoadMoreEnabled(true);

    //设置滑动监听
    recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
      @Override
      public void onScrollUp() {

      }

      @Override
      public void onScrollStateChanged(int state) {

      }

      @Override
      public void onScrolled(int state, int firstVisibleItemPosition) {

      }

      @Override
      public void onScrollDown() {
      }
    });

    recyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.refresh_bg);
    //设置上拉加载更多的颜色变化
    recyclerView.setFooterViewColor(
        R.color.theme_blue,
        R.color.refresh_hint_gray,
        android.R.color.white);

    //设置底部提示文字
    recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


    //模拟加载第一页
    recyclerView.refresh();
  }

  public String getSearchText() {
    // The trimmed text is used both for classifying a search and as the request's name filter.
    return searchEditText.getText().toString().trim();
  }

  public void setupSearch() {

    searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Every other action returns false so the system
        // handles it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (getSearchText().equals("")) {
            // With the field set to 1, appendRows clears the old rows when the unfiltered first
            // page arrives.
            pageNum = 1;
            loadedCount = 0;
            selectedIndex = -1;
            recyclerView.setNoMore(false);
            fetchPage(1, getSearchText());
          } else {
            if (getSearchText().length() >= 2) {
              // Text whose first two characters are in the CJK range is treated as a name,
              // whatever follows them.
              if (getSearchText().substring(0, 2).matches("[\u4e00-\u9fa5]+")) {
                realName = getSearchText();
                recommendCode = "";
                pageNum = 1;
                loadedCount = 0;
                selectedIndex = -1;
                recyclerView.setNoMore(false);
                fetchPage(1, getSearchText());
              } else if (getSearchText().matches("^[Cc][Ss][0-9]{6,8}$")){
                realName = "";
                recommendCode = getSearchText();
                pageNum = 1;
                loadedCount = 0;
                selectedIndex = -1;
                recyclerView.setNoMore(false);
                fetchPage(1, getSearchText());
              } else {
                showToast("请输入正确合伙人名称或编号");
              }
            } else {
              // Input shorter than two characters is rejected without a request.
              showToast("请输入正确合伙人名称或编号");
            }
          }

          return true;
        }
        return false;
      }
    });

  }

  @Override
  protected void afterInit() {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    releaseResources();
  }


}
