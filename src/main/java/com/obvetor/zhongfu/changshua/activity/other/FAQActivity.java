/*
 * Shows a help screen with a grid of question categories, a list of hot questions, a search box, a
 * feedback button and a call button. init finds the views and attaches their listeners, and
 * afterInit starts the category and hot-question requests. Each request calls showLoading when
 * subscribed and registers its Disposable through addDisposable, which the disposeAll call in
 * onDestroy pairs with. Each request calls dismissLoading when it completes or fails. Tapping a
 * category opens FAQListActivity with that category's id and title. A search of two or more
 * characters opens SeachFAQActivity, and tapping an answer opens its URL in shareDialog.
 */
package com.obvetor.zhongfu.changshua.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvetor.zhongfu.changshua.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.adapter.HotQuestionAdapter;
import com.obvetor.zhongfu.changshua.base.BaseActivity;
import com.obvetor.zhongfu.changshua.base.ClickHelper.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dialog.DialogButtonListener;
import com.obvetor.zhongfu.changshua.dialog.MessageDialog;
import com.obvetor.zhongfu.changshua.dto.FaqclassifyDTO;
import com.obvetor.zhongfu.changshua.dto.HotquestionDTO;
import com.obvetor.zhongfu.changshua.log.Logger;
import com.obvetor.zhongfu.changshua.util.AppConstants;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.view.AllShowGridView;
import com.obvetor.zhongfu.changshua.view.TitlebarView;
import com.obvetor.zhongfu.changshua.weight.ShareDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Observer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.PostRequest;

public class FAQActivity extends BaseActivity  {


    AllShowGridView gridView;
    ImageView feedbackButton;
    ImageView callButton;
    LinearLayout emptyLayout;
    /**
     * Sent as the isHot field of the hot-question request, and 1 is the only value this class ever
     * gives it.
     */
    int isHot = 1;
    EditText searchEdit;

    private LRecyclerView recyclerView = null;
    private HotQuestionAdapter hotAdapter = null;
    /**
     * hotAdapter holds the rows, and recyclerWrapper wraps it in the adapter type LRecyclerView
     * takes, so the wrapper, not hotAdapter, is what the list is given.
     */
    private LRecyclerViewAdapter recyclerWrapper = null;
    /**
     * Kept in a field so a later tap on the call button can dismiss the dialog already showing
     * before it builds a new one.
     */
    private MessageDialog callDialog;
    /**
     * Built once in init and reused for every answer URL tapped in the hot list.
     */
    private ShareDialog shareDialog;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls disposeAll, the counterpart of the addDisposable call each request makes when it
        // subscribes.
        disposeAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    protected void init() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.ic_title_back);
        titlebarView.setBackgroundResource(R.color.bar_white);
        titlebarView.setTitle("常见问题");
        // The left button closes the screen, and the right button has no action on this screen.
        titlebarView.setOnViewClick(new TitlebarView.TitlebarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        shareDialog = new ShareDialog(this, 2);
        gridView = findViewById(R.id.gridView);
        feedbackButton = findViewById(R.id.feedbackButton);
        callButton = findViewById(R.id.callButton);
        emptyLayout = findViewById(R.id.emptyLayout);
        searchEdit = findViewById(R.id.searchEdit);

        // Must come after searchEdit is looked up on the line above, because it attaches a
        // listener to that view.
        initSearch();

        recyclerView = findViewById(R.id.recyclerView);
        hotAdapter = new HotQuestionAdapter(this);


        recyclerWrapper = new LRecyclerViewAdapter(hotAdapter);
        recyclerView.setAdapter(recyclerWrapper);

        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.list_divider_height)
                .setPadding(R.dimen.list_divider_padding)
                .setColorResource(R.color.divider_gray)
                .build();
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The hot list is fetched as one page of up to 500 rows, so neither pull-to-refresh nor
        // load-more is offered.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);


        feedbackButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                //跳转到意见反馈
                Intent intent = new Intent(FAQActivity.this, FeedbackActivity.class);
                startActivity(intent);

            }
        });

        callButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The first argument is only the text shown in the dialog; the number actually
                // dialed is read from AppConstants.servicePhone inside showCallDialog.
                showCallDialog("400-000-0000", "取消", "立即拨打", false);
            }
        });


    }
    /**
     * Any dialog still open is dismissed before a new one is built, so a repeated tap shows one
     * dialog at a time. With isCancelText false the right button opens the dialer and then
     * dismisses, and with true both buttons only dismiss.
     */
    private void showCallDialog(String phoneNumber, String leftBtnText, String rightBtnText, boolean isCancelText) {
        if (callDialog != null) {
            callDialog.dismiss();
        }
        callDialog = new MessageDialog(currentActivity, phoneNumber, false, false, leftBtnText, rightBtnText);
        callDialog.setOnBtnOnClickListener(new DialogButtonListener() {
            @Override
            public void onLeftClick(View btn1) {
                callDialog.dismiss();
            }

            @Override
            public void onRightClick(View btn2) {
                if (!isCancelText) {
                    // Dials AppConstants.servicePhone, not the phoneNumber text the dialog
                    // displays.
                    dial(AppConstants.servicePhone);
                }
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * 拨号
     */
    public void dial(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still has to start
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void afterInit() {
        // The two requests run independently and fill separate views, so neither depends on which
        // finishes first.
        loadFaqCategories();
        loadHotQuestions();
    }


    /**
     * Sends a GET for the category list with the saved cookie header, converts the body to a
     * String and adapts the call to an Observable. The network work runs on the io scheduler, and
     * the callbacks run on the main thread, which they need because they touch gridView.
     */
    private void loadFaqCategories() {
        ((Observable) ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.FAQ_CATEGORY)
                .headers("cookie", PrefsHelper.getString("cookie"))).converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits after subscribeOn, so showLoading runs on the thread
                        // that calls subscribe, not on an io thread.
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets onDestroy cancel the request if the
                        // screen closes first.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.printLong("常见问题分类" , result.body());
                        FaqclassifyDTO response = new Gson().fromJson(result.body(), FaqclassifyDTO.class);
                        // A code of 1 means success, and any other code shows the server's message
                        // and leaves the grid as it was.
                        if (response.getCode() == 1) {
                            List<FaqclassifyDTO.DataDTO> dataDTOList = response.getData();
                            // A new adapter is set on each success and replaces whatever the grid
                            // showed before.
                            gridView.setAdapter(new CategoryAdapter(FAQActivity.this,dataDTOList));

                        }else{
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete is not called after onError, so both paths hide the loading
                        // indicator themselves.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }
    /**
     * Asks for the hot questions as a single page, pageNum 1 with pageSize 500. At most 500 rows
     * are requested, and no later page is ever fetched.
     */
    private void loadHotQuestions() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 1);
        jsonObject.put("isHot", isHot);
        jsonObject.put("pageNum", 1);
        jsonObject.put("pageSize", 500);
        ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiUrls.FAQ_LIST)
                .upJson(jsonObject.toJSONString()))
                .headers("cookie", PrefsHelper.getString("cookie")))
                .converter(new StringConvert()))
                .adapt(new ObservableResponse())).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        logResponse(result);
                        Logger.debug("热门问题列表"+result.body());
                        HotquestionDTO response = new Gson().fromJson(result.body(), HotquestionDTO.class);
                        // On success the rows under data.rows go to showHotQuestions, and
                        // otherwise the server message is shown.
                        if (response.getCode() == 1) {
                            List<HotquestionDTO.DataDTO.RowsDTO> dataDTOList = response.getData().getRows();


                            showHotQuestions(dataDTOList);

                        }else{
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoading();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        logResponseError(null);
                    }
                });
    }
    private void showHotQuestions(List<HotquestionDTO.DataDTO.RowsDTO> rows) {
        // Rows are appended once per successful request. Tapping an answer opens its URL in
        // shareDialog.
        hotAdapter.addItems(rows);
        hotAdapter.setOnAnswerClickListener(new HotQuestionAdapter.AnswerClickListener() {
            @Override
            public void onAnswerClick(View v, String url) {
                shareDialog.showWithUrl(url);
            }
        });
    }
    /**
     * Binds category rows to the grid. getItem returns null and getItemId returns the position, so
     * rows are read straight from categories by index. getCount calls size on the list passed in,
     * so that list must not be null.
     */
    private class CategoryAdapter extends BaseAdapter {

        private Context context;
        /**
         * The empty list assigned here is always replaced by the list passed to the constructor.
         */
        List<FaqclassifyDTO.DataDTO> categories = new ArrayList<>();

        public CategoryAdapter(Context context, List<FaqclassifyDTO.DataDTO> categories1) {
            this.context = context;
            this.categories = categories1;
        }


        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in the view's tag, so findViewById runs only when a
            // row is first inflated.
            CategoryViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_faq_category, parent, false);
                holder = new CategoryViewHolder();
                holder.itemLayout = convertView.findViewById(R.id.itemLayout2);
                holder.icon = convertView.findViewById(R.id.image);
                holder.titleText = convertView.findViewById(R.id.titleText2);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            // Each bind reloads the image into a possibly recycled view. Glide replaces any
            // earlier load aimed at that view, so a reused row does not keep the previous row's
            // picture.
            Glide.with(context).load(categories.get(position).getImgUrl()).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);

            holder.titleText.setText(categories.get(position).getCategoryTitle());

            // The listener is set again on every bind because a recycled row may now show a
            // different position. The captured position picks the category whose id and title are
            // sent to FAQListActivity.
            holder.itemLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent intent = new Intent(context, FAQListActivity.class);
                    intent.putExtra("id", categories.get(position).getId());
                    intent.putExtra("title", categories.get(position).getCategoryTitle());
                    // This is the activity's own startActivity, reachable because CategoryAdapter
                    // is an inner class.
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class CategoryViewHolder {
            LinearLayout itemLayout;
            CircleImageView icon;
            TextView titleText;
        }
    }



    public String getSearchText() {
        // The text is trimmed, so leading and trailing spaces never count toward the length check
        // in initSearch.
        return searchEdit.getText().toString().trim();
    }
    /**
     * Reacts only to the keyboard's search action. Blank text does nothing, and one character
     * after trimming shows a too-short toast. Two or more characters open SeachFAQActivity with
     * the text under seach_question. For example, "  a " trims to "a", whose length 1 gives only
     * the toast.
     */
    public void initSearch(){
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!getSearchText().equals("")) {
                        if (getSearchText().length()>=2){
                            Intent intent = new Intent(FAQActivity.this, SeachFAQActivity.class);
                            intent.putExtra("seach_question", getSearchText());
                            startActivity(intent);
                        }else{
                            showToast("问题太短");
                        }

                    }

                    // Returns true for every search action, blank text included, which consumes
                    // it. Other actions return false.
                    return true;
                }
                return false;
            }
        });
    }


}
