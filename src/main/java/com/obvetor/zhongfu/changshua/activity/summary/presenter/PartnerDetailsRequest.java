/*
 * Drives the partner details screen through four requests, each reporting back to
 * PartnerDetailsActivity. loadPartnerCount and loadPartnerList post the same PostMachinesToolModel
 * filter as JSON, and the list call toggles the activity's loading view through its initialLoad
 * flag. loadCopartnerId fetches the partner ID using the stored cookie and saves it, then calls
 * the activity's requestCreateTime, or calls checkLoginStatus when no ID comes back.
 * loadPartnerCreateTime sends a given id as a query parameter and passes the returned create time
 * to setCreateTime. Every request is tagged with the activity's local class name.
 */
package com.obvetor.zhongfu.changshua.activity.summary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfu.changshua.MyApplication;
import com.obvetor.zhongfu.changshua.activity.summary.PartnerDetailsActivity;
import com.obvetor.zhongfu.changshua.activity.summary.model.CopartnerIdModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GPartnerCountModel;
import com.obvetor.zhongfu.changshua.activity.summary.model.GPartnerListModel;
import com.obvetor.zhongfu.changshua.activity.summary.postmodel.PostMachinesToolModel;
import com.obvetor.zhongfu.changshua.common.mvp.WeakPresenter;
import com.obvetor.zhongfu.changshua.config.ApiUrls;
import com.obvetor.zhongfu.changshua.dto.UserInfo;
import com.obvetor.zhongfu.changshua.net.callback.LoadingDialogCallback;
import com.obvetor.zhongfu.changshua.net.callback.ResponseCallback;
import com.obvetor.zhongfu.changshua.net.http.exception.ApiException;
import com.obvetor.zhongfu.changshua.util.PrefsHelper;
import com.obvetor.zhongfu.changshua.util.ToastUtil;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.OkGo;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.request.GetRequest;

public class PartnerDetailsRequest extends WeakPresenter<PartnerDetailsActivity> {

    /**
     * 获取合伙人数量详情
     *
     * @param postModel
     */
    public void loadPartnerCount(PostMachinesToolModel postModel) {
        // getView() is dereferenced here without a check, so the activity must be attached when
        // this is called. The local class name tag groups this request with the screen's other
        // calls for cancellation.
        PostRequest request = OkGo.post(ApiUrls.PARTNER_COUNT);
        ((PostRequest) ((PostRequest) request.tag(getView().getLocalClassName())).upJson(JSON.toJSONString(postModel)))
                .execute(new LoadingDialogCallback<GPartnerCountModel>(getView()) {
                    @Override
                    public void onError(Response<GPartnerCountModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GPartnerCountModel> response) {
                        // The server signals success with code 1. Any other code, say 0, shows its
                        // message and leaves the count display unchanged.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        // This null check guards the callback, which runs after the network round
                        // trip. The request setup above has no such guard.
                        if (getView() == null) {
                            return;
                        }
                        getView().showCount(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GPartnerCountModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * 获取合伙人列表
     *
     * @param postModel
     */
    public void loadPartnerList(PostMachinesToolModel postModel) {
        PostRequest request = OkGo.post(ApiUrls.PARTNER_LIST);
        ((PostRequest) ((PostRequest) request.tag(getView().getLocalClassName())).upJson(JSON.toJSONString(postModel)))
                .execute(new ResponseCallback<GPartnerListModel>() {
                    @Override
                    public void onError(Response<GPartnerListModel> response) {
                        super.onError(response);
                        // A failure that is not an ApiException gets no toast, but the list is
                        // still refreshed in onFinish.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GPartnerListModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().showPartnerList(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GPartnerListModel, ? extends Request> request) {
                        super.onStart(request);
                        if (getView() == null) {
                            return;
                        }
                        // While initialLoad is true, the loading view is shown. onFinish sets it
                        // to false, so if it is true on the first call, that call shows the view
                        // and a second call does not.
                        if (getView().initialLoad) {
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after onSuccess and after onError alike. The flag
                        // reset, dismissLoading and notifyListChanged therefore run whether or not
                        // the request worked, so notifyListChanged also runs when the list was
                        // left as it was.
                        super.onFinish();
                        if (getView() == null) {
                            return;
                        }
                        getView().initialLoad = false;
                        getView().dismissLoading();
                        getView().notifyListChanged();
                    }
                });
    }

    /**
     * 获取合伙人ID
     */
    public void loadCopartnerId() {
        // The ID request is a GET that carries, as a header, the cookie string saved under the
        // "cookie" pref. Like the other methods, it dereferences getView() for the tag, so the
        // activity must be attached.
        GetRequest getRequest = OkGo.get(ApiUrls.COPARTNER_ID);
        ((GetRequest) ((GetRequest) getRequest.tag(getView().getLocalClassName())).headers("cookie", PrefsHelper.getString("cookie")))
                .execute(new ResponseCallback<CopartnerIdModel>() {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        // A failed ID request of any exception type leads to checkLoginStatus. The
                        // toast is shown only for an ApiException.
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                        if (getView() != null) {
                            getView().checkLoginStatus();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        // Every branch that yields no ID ends in checkLoginStatus, and the success
                        // branch ends in requestCreateTime. Keep one of the two on any new
                        // branch.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            if (getView() != null) {
                                getView().checkLoginStatus();
                            }
                            return;
                        }
                        if (response.body().getData() == null) {
                            if (getView() != null) {
                                getView().checkLoginStatus();
                            }
                            return;
                        }
                        // The ID is stored in the UserInfo singleton and under the "copartnerId"
                        // pref before the view is notified. requestCreateTime can therefore read
                        // it from either place.
                        UserInfo.getInstance().setId(response.body().getData().getId());
                        PrefsHelper.putString("copartnerId", response.body().getData().getId());
                        if (getView() != null) {
                            getView().requestCreateTime();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * 获取合伙人创建时间
     *
     * @param id
     */
    public void loadPartnerCreateTime(String id) {
        // The id is sent as the "id" query parameter of a GET. Unlike loadCopartnerId, no cookie
        // header is added.
        GetRequest getRequest = OkGo.get(ApiUrls.COPARTNER_DETAIL);
        ((GetRequest) ((GetRequest) getRequest.tag(getView().getLocalClassName())).params("id", id))
                .execute(new LoadingDialogCallback<CopartnerIdModel>(getView()) {
                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLongToast(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        // A code other than 1 toasts the message. Null data, or a view that is no
                        // longer there, leaves the create time unset without any message.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLongToast(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        if (getView() == null) {
                            return;
                        }
                        // Only getCreateTime() of the returned CopartnerIdModel data is used; the
                        // same model type also serves the ID request.
                        getView().setCreateTime(response.body().getData().getCreateTime());
                    }

                    @Override
                    public void onStart(Request<CopartnerIdModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
