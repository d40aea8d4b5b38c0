/*
 * Posts a PostMachinesToolModel as JSON to the partner curve endpoint and hands the returned data
 * to the PartnerFragment's setData. OkGo calls onStart, then onSuccess or onError, then onFinish.
 * Only a body whose code is 1 and whose data is non-null reaches the fragment. Any other code
 * shows the server message as a long toast.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.fragment.PartnerFragment;
import com.obvetor.zhongfu.changshua.activity.summary.model.GCurveDataModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;

public class PartnerCurveRequest extends WeakPresenter<PartnerFragment> {

    /**
     * 加载合伙人曲线数据
     *
     * @param postMachinesToolModel
     */
    public void loadCurveData(PostMachinesToolModel postMachinesToolModel) {
        // The request is tagged with the fragment's own tag, so OkGo can cancel it together with
        // other requests under that tag. getView() is read here without a null check, so call this
        // only while the fragment is attached. The casts back to PostRequest are needed because,
        // on the raw type, tag and upJson return an erased type.
        PostRequest request = OkGo.post(ApiUrls.PARTNER_CURVE_DATA);
        ((PostRequest) ((PostRequest) request.tag(getView().getTag())).upJson(JSON.toJSONString(postMachinesToolModel)))
                .execute(new LoadingDialogCallback<GCurveDataModel>(getView().context) {
                    @Override
                    public void onError(Response<GCurveDataModel> response) {
                        super.onError(response);
                        // Only an ApiException carries an error bean with a server message. Other
                        // failures, such as a network error, get no toast from this override.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCurveDataModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().setData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GCurveDataModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
