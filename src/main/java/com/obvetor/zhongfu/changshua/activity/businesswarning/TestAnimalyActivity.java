/*
 * Shows a test screen whose LRecyclerView list carries two inflated header views, a sticky view
 * placed by StickLayoutManager, and ten placeholder WarningItem rows. initData applies the status
 * bar and then calls setupRecyclerView. That call must come first, because it creates
 * warningAdapter before any rows are added. The refresh and load-more callbacks only change the
 * local paging fields, and this screen makes no network request.
 */
package com.obvetor.zhongfu.changshua.activity.businesswarning;

import com.obvetor.zhongfu.changshua.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obvetor.zhongfu.changshua.common.base.MyActivity;
import com.obvetor.zhongfu.changshua.manager.StickLayoutManager;
import com.obvetor.zhongfu.changshua.util.StatusBarUtil2;

import java.util.ArrayList;
import java.util.List;

public class TestAnimalyActivity extends MyActivity {
    @BindView(R.id.recyclerView2)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mStickyView)
    LinearLayout mStickyView;
    @BindView(R.id.day)
    TextView homeDay;
    @BindView(R.id.month)
    TextView homeMonth;
    @BindView(R.id.tv_start_end)
    TextView homeType;


    private final int pageSize = 20;
    private int pageIndex = 0;
    private boolean loadMorePending;



    private LRecyclerViewAdapter headerAdapter = null;
    private WarningAdapter warningAdapter = null;


    public int count = 0;

    private List<String> labels = new ArrayList<>();

    private List<List<String>> groups = new ArrayList<>();



    public boolean visible = true;
    private String startDate = "2021-06-01";
    private List<WarningItem> items = new ArrayList<>();


    private void setupRecyclerView() {


        mRecyclerView.setPullRefreshEnabled(false);

        warningAdapter = new WarningAdapter(this);


        // Wraps warningAdapter so LRecyclerView can place header, refresh and footer views around
        // its rows. Rows are later added to and notified on the inner adapter.
        headerAdapter = new LRecyclerViewAdapter(warningAdapter);

        mRecyclerView.setAdapter(headerAdapter);

       // Inflating against the content view with attachToRoot false gives each header layout
       // params from that parent without adding it there. headerAdapter adds the headers to the
       // list below.
       View  statusHeader  = LayoutInflater.from(this.currentActivity).inflate(R.layout.header_test_status, (ViewGroup) findViewById(android.R.id.content), false);
       View  controllerHeader  = LayoutInflater.from(this.currentActivity).inflate(R.layout.header_test_controller, (ViewGroup) findViewById(android.R.id.content), false);


        // Headers keep the order in which they are added, so the status header sits above the
        // controller header.
        headerAdapter.addHeaderView(statusHeader);


        headerAdapter.addHeaderView(controllerHeader);

        StickLayoutManager customLayoutManager = new StickLayoutManager(this);


        customLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //布局方向
        // These stick settings depend on the header count and order above, so changing the headers
        // means revisiting them.
        customLayoutManager.setStickIndex(2);   //被悬停的停View组件
        customLayoutManager.setStickView(mStickyView, 1);
        mRecyclerView.setLayoutManager(customLayoutManager);


        //分割线
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.test_divider_height)
                .setColorResource(R.color.divider_light)
                .build();
        mRecyclerView.addItemDecoration(divider);

        // Gives warningAdapter the shared no-op listener, so the adapter never holds a null
        // listener.
        warningAdapter.setItemListener(NoOpListener.INSTANCE);



        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPageIndex();




            }

        });




        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                markLoadMore();




            }
        });


        mRecyclerView.setHeaderViewColor(R.color.theme_blue, R.color.refresh_hint_gray, R.color.page_gray);
        mRecyclerView.setFooterViewColor(R.color.theme_blue, R.color.refresh_hint_gray, android.R.color.white);

        // Footer texts for the loading, no-more and network-error states, in that argument order.
        mRecyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void resetPageIndex() {
        this.pageIndex = 0;
    }



    private void markLoadMore() {
        this.loadMorePending = true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil2.applyStatusBar(this, true);

        setupRecyclerView();


        // Ten empty WarningItem objects act as placeholder rows, since WarningItem holds no data.
        for(int i=0 ; i <10 ; i++){

            items.add(new WarningItem());
        }

        warningAdapter.addItems(items);
        warningAdapter.notifyDataSetChanged();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_animaly;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
