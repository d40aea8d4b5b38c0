/*
 * Lets the user find a subordinate partner and hands the choice back to the caller. init maps the
 * type extra to partnerLevel and sets up the title bar, clear button, search box and a list that
 * neither refreshes nor pages. An IME search action checks the text and calls searchSubordinates
 * with either a name or a recommend code. That call sends a GET with the saved cookie on an io
 * thread, shows loading while it runs, and then replaces the list and its empty view on the main
 * thread. Tapping a row returns result code 103 with that partner's details and finishes.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.SubordinateAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.BaseFragment;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.SubordinDTO;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.TitlebarView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;

public class SubordinatePartnerActivity extends BaseActivity {
    private LinearLayout emptyView;
    ImageView imgClear;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    /**
     * Set from the type extra in init: 4 for type 0 and 2 for type 1. Any other type leaves it at
     * 0.
     */
    int partnerLevel;
    private LRecyclerView recyclerView = null;
    EditText search;
    private SubordinateAdapter adapter = null;
    /**
     * Hold the last submitted search; setupSearch always sets one of the pair and empties the
     * other.
     */
    String realName = "";
    String recommendCode = "";
    int type;

    private void refreshList(List<SubordinDTO.DataDTO> list) {
        // Replaces the adapter's items with the server list rather than appending to it.
        this.adapter.replaceItems(list);
    }

    /**
     * Sends both query parameters even when one is empty, along with the saved cookie as a header.
     * The request runs on an io thread and is observed on the main thread. showLoading runs from
     * doOnSubscribe when the subscription starts.
     */
    private void searchSubordinates(String realName, String recommendCode) {
        ((Observable) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.SUBORDINATE_PARTNERS).params("realName", realName, new boolean[0])).params("recommendCode", recommendCode, new boolean[0])).headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert())).adapt(new ObservableResponse())).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                SubordinatePartnerActivity.this.showLoading();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onError(Throwable throwable) {
                // onError and onComplete both dismiss loading, because a failed stream ends with
                // onError and never reaches onComplete.
                throwable.printStackTrace();
                SubordinatePartnerActivity.this.dismissLoading();
                SubordinatePartnerActivity.this.showToast("您当前的网络状况不佳,请检查网络或者重试");
                SubordinatePartnerActivity.this.logResponseError(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registering the disposable here pairs it with the disposeAll call in onDestroy.
                SubordinatePartnerActivity.this.addDisposable(disposable);
            }

            @Override
            public void onNext(Response<String> response) {
                SubordinatePartnerActivity.this.logResponse(response);
                SubordinDTO subordinDTO = new Gson().fromJson(response.body(), SubordinDTO.class);
                // A code of 1 counts as success. Any other code shows the server's message and
                // leaves the list as it was.
                if (subordinDTO.getCode() == 1) {
                    List<SubordinDTO.DataDTO> data = subordinDTO.getData();
                    SubordinatePartnerActivity.this.refreshList(data);
                    // The empty view follows the item count after replacement: zero results show
                    // it, any results hide it.
                    SubordinatePartnerActivity.this.emptyView.setVisibility(SubordinatePartnerActivity.this.adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
                    // The listener is set again after every successful search. A row tap returns
                    // the name, the code and the owner id (under the key owerid) with result code
                    // 103, then closes the screen.
                    SubordinatePartnerActivity.this.adapter.setOnSubordinateClickListener(new SubordinateAdapter.OnSubordinateClickListener() {
                        @Override
                        public void onSubordinateClick(String realName, String recommendCode, String ownerId) {
                            Intent intent = new Intent();
                            intent.putExtra("realName", realName);
                            intent.putExtra("recommendCode", recommendCode);
                            intent.putExtra("owerid", ownerId);
                            SubordinatePartnerActivity.this.setResult(103, intent);
                            SubordinatePartnerActivity.this.finish();
                        }
                    });
                    return;
                }
                SubordinatePartnerActivity.this.showToast(subordinDTO.getMessage());
            }

            @Override
            public void onComplete() {
                SubordinatePartnerActivity.this.dismissLoading();
            }
        });
    }

    public String getSearchText() {
        // Trimmed, so input made only of spaces counts as empty.
        return this.search.getText().toString().trim();
    }

    public void setupSearch() {
        this.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Action 3 is EditorInfo.IME_ACTION_SEARCH. Only that action is consumed by
                // returning true; other actions go on to default handling.
                if (i == 3) {
                    // Traced: empty or one-character input shows the error toast. If the first two
                    // characters fall in 一 to 龥, e.g. 张三, it becomes a name search. Otherwise the
                    // text must be C and S in either case plus 6 to 8 digits, e.g. CS1234567, for
                    // a code search. Anything else, e.g. ab12, shows the toast.
                    if (SubordinatePartnerActivity.this.getSearchText().equals("")) {
                        SubordinatePartnerActivity.this.showToast("请输入正确合伙人名称或编号");
                    } else if (SubordinatePartnerActivity.this.getSearchText().length() >= 2) {
                        // Only the first two characters are checked, so 张三abc still goes out as a
                        // name search with the whole text.
                        if (SubordinatePartnerActivity.this.getSearchText().substring(0, 2).matches("[一-龥]+")) {
                            SubordinatePartnerActivity.this.realName = SubordinatePartnerActivity.this.getSearchText();
                            SubordinatePartnerActivity.this.recommendCode = "";
                            SubordinatePartnerActivity.this.searchSubordinates(SubordinatePartnerActivity.this.realName, "");
                        } else if (SubordinatePartnerActivity.this.getSearchText().matches("^[Cc][Ss][0-9]{6,8}$")) {
                            SubordinatePartnerActivity.this.realName = "";
                            SubordinatePartnerActivity.this.recommendCode = SubordinatePartnerActivity.this.getSearchText();
                            SubordinatePartnerActivity.this.searchSubordinates(SubordinatePartnerActivity.this.realName, SubordinatePartnerActivity.this.recommendCode);
                        } else {
                            SubordinatePartnerActivity.this.showToast("请输入正确合伙人名称或编号");
                        }
                    } else {
                        SubordinatePartnerActivity.this.showToast("请输入正确合伙人名称或编号");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void init() {
        // The default of 0 applies when the extra is missing.
        this.type = getIntent().getIntExtra("type", 0);
        if (this.type == 0) {
            this.partnerLevel = 4;
        }
        if (this.type == 1) {
            this.partnerLevel = 2;
        }
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("所属合伙人");
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                SubordinatePartnerActivity.this.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        this.emptyView = findViewById(R.id.noDataLin);
        this.search = findViewById(R.id.search);
        ImageView imageView = findViewById(R.id.clearButton);
        this.imgClear = imageView;
        // Clearing only empties the search box; the list keeps its last results until the next
        // search.
        imageView.setOnClickListener(new BaseFragment.DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                SubordinatePartnerActivity.this.search.setText("");
            }
        });
        setupSearch();
        this.recyclerView = findViewById(R.id.recyclerView);
        this.adapter = new SubordinateAdapter(this);
        // LRecyclerView takes the wrapping LRecyclerViewAdapter, while items are still managed
        // through the inner SubordinateAdapter.
        LRecyclerViewAdapter wrapperAdapter = new LRecyclerViewAdapter(this.adapter);
        this.lRecyclerViewAdapter = wrapperAdapter;
        this.recyclerView.setAdapter(wrapperAdapter);
        DividerDecoration decoration = new DividerDecoration.Builder(this).setHeight(R.dimen.list_divider_height).setPadding(R.dimen.list_divider_padding).setColorResource(R.color.divider_gray).build();
        LRecyclerView lRecyclerView = this.recyclerView;
        lRecyclerView.addItemDecoration(decoration);
        // Pull-to-refresh and load-more are both off, so the list changes only through searches.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setLoadMoreEnabled(false);
        this.emptyView.setVisibility(this.adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
        // Every scroll callback is empty.
        this.recyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollStateChanged(int i) {
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollDown() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and pairs with the addDisposable call in
        // searchSubordinates.
        disposeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }
}
