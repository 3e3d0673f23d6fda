/*
 * Runs merchant registration. The constructor starts loading the project (goods type) list,
 * getVerCode requests a type "1" SMS code, and register checks the form, uploads the head image,
 * optionally uploads a license image, and then calls submit. The upload callbacks share the
 * uploaded paths through mHeadUrl and mLicensePath. A loading dialog opens just before the uploads
 * and is closed when an upload fails or in submit's onFinished. The view must be a RegisterSync
 * for the constructor cast and an Activity for the upload calls.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.RegParamgs;
import com.prinorex.jdistribution.ui.account.presenter.RegisterPresenter;
import com.prinorex.jdistribution.ui.account.sync.RegisterSync;
import com.prinorex.jdistribution.ui.common.entity.ProjectItem;
import com.rennolio.commlib.base.BaseSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.ValidationUtil;
import com.rennolio.commlib.utils.imageupload.ImageUpLoader;
import com.rennolio.commlib.utils.imageupload.LoaderResult;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

public class RegisterPresenterImp implements RegisterPresenter {

    private RegisterSync sync;

    /**
     * The cast throws ClassCastException unless the view is a RegisterSync. Calling getProject
     * here means the project list request starts as soon as the presenter is built.
     */
    public RegisterPresenterImp (BaseSync sync) {
        this.sync = (RegisterSync) sync;
        getProject();
    }

    /**
     * Leaves sync null, so any method here that reaches sync, including the validation toasts,
     * would throw NullPointerException.
     */
    public RegisterPresenterImp () {

    }

    /**
     * The two upload results are kept as fields because they are written inside upload callbacks
     * and read when submit is called.
     */
    private String mHeadUrl;
    private String mLicensePath;

    @Override
    public void getVerCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            sync.showToast("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            sync.showToast("请输入正确手机号码");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.REGISTER_VERCODE);
        params.addBodyParameterJSON("appType", "1");
        params.addBodyParameterJSON("telephone", phone);
        // Type "1" is used for registration codes; the password presenters request type "2".
        params.addBodyParameterJSON("verCodeType", "1");
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // sync is declared as RegisterSync, so this test is false only when sync is
                    // null.
                    if (sync instanceof  RegisterSync) {
                        sync.onCodeSuccess();
                    }
                } else {
                    sync.showToast(result.getMessage() );
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void register(final String friName, Uri headImg, final Uri license, final String friTele, final String verCode,
                         final String password, final String surePassword, final String salesman_no, final ArrayList<ProjectItem> projectItems) {
        // The checks run in this order and stop at the first failure: a form with no head image
        // and no name shows only the head-image toast.
        if (headImg == null) {
            sync.showToast("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(friName)) {
            sync.showToast("请输入商家名称");
            return;
        }
        if (TextUtils.isEmpty(friTele)) {
            sync.showToast("请输手机号");
            return;
        }
        if (friTele.length() != 11) {
            sync.showToast("请输正确的手机号");
            return;
        }
        // This runs after the length check, so an 11-character value must also pass
        // ValidationUtil.isMobile before a code is required.
        if (!ValidationUtil.isMobile(friTele)) {
            sync.showToast("无效的联系电话");
            return;
        }

        if (TextUtils.isEmpty(verCode)) {
            sync.showToast("请输入短信验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            sync.showToast("请输入登录密码");
            return;
        }
        if (TextUtils.isEmpty(surePassword)) {
            sync.showToast("请输确认密码");
            return;
        }

        if (!password.equals(surePassword)) {
            sync.showToast("两次密码不一致");
            return;
        }

        // The toast for a missing salesman number is only the field label.
        if (TextUtils.isEmpty(salesman_no)) {
            sync.showToast("业务员编号");
            return;
        }

        //执行上传
        sync.showLoadingDialog("注册中...");

        // Casting sync to Activity throws ClassCastException unless the view is an Activity.
        ImageUpLoader.getInstance().uploadFiles((Activity) sync, APIPublic.UPLOAD, headImg, new ImageUpLoader.LoaderCallBack() {
            @Override
            public void onSuccess(LoaderResult result) {
                // Takes the access path of the first upload result, so the uploader must return at
                // least one entry.
                mHeadUrl = result.getResults().get(0).getAccessPath();
                if (license != null) {
                    // The license upload is nested in the head upload's success callback, so it
                    // starts only after the head image is stored, and submit runs only after both
                    // uploads succeed.
                    ImageUpLoader.getInstance().uploadFiles((Activity) sync, APIPublic.UPLOAD, license, new ImageUpLoader.LoaderCallBack() {
                        @Override
                        public void onSuccess(LoaderResult result) {
                            mLicensePath = result.getResults().get(0).getAccessPath();
                            submit(friName, mHeadUrl, friTele, verCode, password,
                                    surePassword, salesman_no, mLicensePath, projectItems);
                        }

                        @Override
                        public void onError() {
                            sync.showToast("营业执照图片上传失败");
                            sync.cancleLoadingDialog();
                        }
                    });
                } else {
                    // With no license, no path from an earlier attempt is passed on; submit leaves
                    // the license path out when it is null.
                    mLicensePath = null;
                    submit(friName, mHeadUrl, friTele, verCode, password,
                            surePassword, salesman_no, mLicensePath, projectItems);
                }
            }

            @Override
            public void onError() {
                sync.showToast("头像上传失败");
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void getProject() {
        // The request has no parameters. Only a successful result is passed on, so on failure the
        // view never gets a project list.
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.GOODS_TYPE_LIST);
        x.http().post(params, new Callback.CommonCallback<Result<ArrayList<ProjectItem>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ProjectItem>> result) {
                if (result.isSuccess()) {
                    sync.getProjectList(result.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the loading dialog after every outcome, even though getProject itself
                // never opens one.
                sync.cancleLoadingDialog();
            }
        });
    }

    /**
     * Package-private and called only from register's upload callbacks, with the uploaded head
     * path and the license path or null. A null license path and a null or empty project list
     * leave those fields unset on RegParamgs.
     */
    void submit(String friName, String headPath, String friTele, String verCode, String password, String surePassword, String salesman_no,
                String businessLicensePath, ArrayList<ProjectItem> projectItems) {

        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.REGISTER);
        RegParamgs regParams = new RegParamgs();
        regParams.setFriName(friName);
        regParams.setHeadPath(headPath);
        regParams.setFriTele(friTele);
        regParams.setPassword(password);
        regParams.setSurePassword(surePassword);
        regParams.setVerCode(verCode);
        regParams.setSalesman_no(salesman_no);
        if (businessLicensePath != null) {
            regParams.setBusinessLicensePath(businessLicensePath);
        }

        // An empty list (size 0) is not set, so it is handled the same as null.
        if (projectItems != null && projectItems.size() >0) {
            regParams.setGoodsTypeList(projectItems);
        }
        params.addBodyParameterJSON(regParams);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Success is decided by the string code "200" rather than isSuccess, and any other
                // code shows the server message.
                if ("200".equals(result.getCode())) {
                    // The dialog is closed here and again in onFinished, which also covers the
                    // failure branches.
                    sync.cancleLoadingDialog();
                    if (sync instanceof RegisterSync) {
                        sync.onRegisterSuccess();
                    }
                } else {
                    sync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This is the only transport-error toast among this file's HTTP requests.
                sync.showToast("注册失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });
    }
}
