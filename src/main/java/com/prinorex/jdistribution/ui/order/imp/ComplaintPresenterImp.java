/*
 * Uploads up to two complaint pictures one after another, then posts the complaint with the access
 * paths the uploads return. commitComplaint picks a path by which Uris are present. With both, the
 * uploads are chained so the second starts only once the first succeeds. With neither, nothing is
 * uploaded, and a single Uri is uploaded alone. submit builds the COMPLAINT request and reports
 * the outcome to the sync, which also serves as the Activity the uploader needs, so the object
 * passed in must be both a ComplaintSync and an Activity.
 */
package com.prinorex.jdistribution.ui.order.imp;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.prinorex.jdistribution.ui.order.entity.ComplaintParams;
import com.prinorex.jdistribution.ui.order.presenter.ComplaintPresenter;
import com.prinorex.jdistribution.ui.order.sync.ComplaintSync;
import com.rennolio.commlib.base.BaseSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.imageupload.ImageUpLoader;
import com.rennolio.commlib.utils.imageupload.LoaderResult;

import org.xutils.common.Callback;
import org.xutils.x;

public class ComplaintPresenterImp implements ComplaintPresenter {
    /**
     * One object plays two roles here: the view callback target, and the Activity cast passed to
     * ImageUpLoader.
     */
    private ComplaintSync sync;

    public ComplaintPresenterImp(BaseSync sync) {
        // The cast throws ClassCastException unless the given BaseSync is a ComplaintSync.
        this.sync = (ComplaintSync) sync;
    }

    @Override
    public void commitComplaint(final String fdiId, final String foId, final String content,final Uri uri, final Uri uriTwo) {
        if (uri != null && uriTwo != null) {
            ImageUpLoader.getInstance().uploadFiles((Activity) sync, APIPublic.UPLOAD, uri, new ImageUpLoader.LoaderCallBack() {
                @Override
                public void onSuccess(LoaderResult loaderResult) {
                    // Only the first entry of each upload result is read. Its path is kept final
                    // so the nested callback can pass it on to submit.
                    final String uriOne = loaderResult.getResults().get(0).getAccessPath();
                    ImageUpLoader.getInstance().uploadFiles((Activity) sync, APIPublic.UPLOAD, uriTwo, new ImageUpLoader.LoaderCallBack() {
                        @Override
                        public void onSuccess(LoaderResult loaderResult) {
                            // This local uriTwo holds the uploaded path and shadows the Uri
                            // parameter of the same name.
                            String uriTwo = loaderResult.getResults().get(0).getAccessPath();
                            submit(fdiId, foId, content, uriOne, uriTwo);
                        }

                        @Override
                        public void onError() {
                            // A failure at either step ends the flow: the dialog closes and
                            // nothing is submitted, so a first picture that did upload is not
                            // sent.
                            sync.showToast("图片上传失败");
                            sync.cancleLoadingDialog();
                        }
                    });
                }

                @Override
                public void onError() {
                    sync.showToast("图片上传失败");
                    sync.cancleLoadingDialog();
                }
            });
        } else if (uri == null && uriTwo == null) {
            // Empty strings mean no picture, and submit leaves both picture fields unset for them.
            submit(fdiId, foId, content, "", "");
        } else {
            // Exactly one Uri is non-null here, and its path always becomes the first picture. For
            // example, giving only uriTwo still fills complaintFirstPicture.
            Uri mUri = uriTwo == null ? uri : uriTwo;
            ImageUpLoader.getInstance().uploadFiles((Activity) sync, APIPublic.UPLOAD, mUri, new ImageUpLoader.LoaderCallBack() {

                @Override
                public void onSuccess(LoaderResult loaderResult) {
                    String uriOne = loaderResult.getResults().get(0).getAccessPath();
                    submit(fdiId, foId, content, uriOne, "");
                }

                @Override
                public void onError() {
                    sync.showToast("图片上传失败");
                    sync.cancleLoadingDialog();
                }
            });
        }
    }


    void submit(String fdiId, String foId, String content, String uriOne, String uriTwo) {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPublic.COMPLAINT);
        ComplaintParams params = new ComplaintParams();
        params.setFdiId(fdiId);
        params.setFoId(foId);
        params.setComplaintReason(content);
        // TextUtils.isEmpty is true for both null and "", so an absent picture is left out of the
        // params rather than sent empty.
        if (!TextUtils.isEmpty(uriOne)) {
            params.setComplaintFirstPicture(uriOne);
        }
        if (!TextUtils.isEmpty(uriTwo)) {
            params.setComplaintSecondPicture(uriTwo);
        }
        paramsJSONBuilder.addBodyParameterJSON(params);
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Success is judged by the code string "200". Any other code only shows the server
                // message and never reaches onComplaintSyncSuccess.
                if ("200".equals(result.getCode())) {
                    sync.cancleLoadingDialog();
                    sync.showToast("提交成功");
                    sync.onComplaintSyncSuccess();
                } else {
                    sync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.showToast("提交失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the loading dialog is closed
                // on every outcome, including the error path that only shows a toast.
                sync.cancleLoadingDialog();
            }
        });


    }
}
