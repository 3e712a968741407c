/*
 * Shows one service work order to a manager and lets them dial the assigned handler, preview
 * attachment pictures or open the evaluation screen. onCreate registers with EventBus, binds the
 * views and reads serviceId and serviceNum from the launching Intent. It then shows serviceNum as
 * the header title and requests the detail through Retrofit with the chosen company's id. The
 * asynchronous result is stored in serviceRecordDetail and rendered by initControls, and the click
 * handlers read that same field. The connecting flag set around the request makes every handler
 * ignore taps while it is in flight, and an AfterEvaluateService event closes the screen.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.activity.Activity_PreviewPic;
import com.brinezo.propretymanager.bean.ServicePic;
import com.brinezo.propretymanager.bean.ServiceRecordDetail;
import com.brinezo.propretymanager.bean.event.AfterEvaluateService;
import com.brinezo.propretymanager.bean.response.Response_GetServiceRecordDetail;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Des：管理处经理工单详情界面
 * <p/>
 * FileName: Activity_Service_Detail.java
 */
public class Activity_Service_Detail extends Activity_Base {
    /**
     * Taken from the "serviceId" Intent extra. It is the key sent to the detail request and handed
     * on to the evaluation screen.
     */
    private String serviceId;
    /**
     * Taken from the "serviceNum" extra and used only as the header title.
     */
    private String serviceNum;
    /**
     * Null until a request succeeds, then replaced with the response data on each successful load.
     */
    private ServiceRecordDetail serviceRecordDetail;
    /**
     * Bound fields are package-private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.headerView_serviceDetail)
    HeaderView headerView;
    @Bind(R.id.textView_serviceDetail_address)
    TextView textView_address;
    @Bind(R.id.textView_serviceDetail_submitter)
    TextView textView_submitter;
    @Bind(R.id.textView_serviceDetail_submitterPhone)
    TextView textView_submitterPhone;
    @Bind(R.id.textView_serviceDetail_submitTime)
    TextView textView_submitTime;
    @Bind(R.id.textView_serviceDetail_serviceType)
    TextView textView_serviceType;
    @Bind(R.id.textView_serviceDetail_receiver)
    TextView textView_receiver;
    @Bind(R.id.textView_serviceDetail_designateSomebody)
    TextView textView_designateSomebody;
    @Bind(R.id.textView_serviceDetail_thePhone)
    TextView textView_thePhone;
    @Bind(R.id.textView_serviceDetail_title)
    TextView textView_title;
    @Bind(R.id.textView_serviceDetail_content)
    TextView textView_content;
    @Bind(R.id.textView_serviceDetail_worker_feedBacker)
    TextView textView_worker_feedBacker;
    @Bind(R.id.textView_serviceDetail_work_content)
    TextView textView_worker_content;
    @Bind(R.id.textView_serviceDetail_worker_materialMoney)
    TextView textView_worker_materialMoney;
    @Bind(R.id.textView_serviceDetail_worker_laborMoney)
    TextView textView_worker_laborMoney;
    @Bind(R.id.textView_serviceDetail_worker_othersMoney)
    TextView textView_worker_othersMoney;
    @Bind(R.id.textView_serviceDetail_worker_allMoney)
    TextView textView_worker_allMoney;
    @Bind(R.id.textView_serviceDetail_grade)
    TextView textView_grade;
    @Bind(R.id.textView_serviceDetail_grade_evaluation)
    TextView textView_gradeContent;

    /**
     * The four attachment views line up with positions 0 to 3 of the record's attachment list.
     */
    @Bind(R.id.imageView_serviceDetail_pic1)
    SimpleDraweeView imageView_attachment0;

    @Bind(R.id.imageView_serviceDetail_pic2)
    SimpleDraweeView imageView_attachment1;

    @Bind(R.id.imageView_serviceDetail_pic3)
    SimpleDraweeView imageView_attachment2;

    @Bind(R.id.imageView_serviceDetail_pic4)
    SimpleDraweeView imageView_attachment3;

    /**
     * Built lazily by initControls the first time attachments are shown. It holds the four image
     * views in attachment order, so attachment i is drawn in list_pic.get(i).
     */
    private List<SimpleDraweeView> list_pic;
    @Bind(R.id.linearLayout_serviceDetail_picList)
    LinearLayout layout_picList;
    @Bind(R.id.linearLayout_serviceDetail_worker_evaluation)
    LinearLayout layout_workEvaluation;
    @Bind(R.id.linearLayout_serviceDetail_grade)
    LinearLayout layout_grade;
    @Bind(R.id.button_serviceDetail_evaluate)
    Button button_evaluate;

    /**
     * setContentView must come before ButterKnife.bind, because the binder requires every view to
     * exist. Any exception during setup is printed and the activity closes rather than showing a
     * half-initialised screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        try {
            EventBus.getDefault().register(this);
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            // The request runs last because it needs serviceId from initIntentValue, and its
            // callbacks use the views bound above.
            sendRequest_getServiceDetail();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The guards run in order: ignore taps while a request is in flight, ignore rapid repeats,
     * then ignore the tap if the record has no attachment at index 0. Otherwise it opens the
     * picture preview for the first attachment.
     */
    @OnClick(R.id.imageView_serviceDetail_pic1)
    void onImageView_Pic1Clicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        // Each picture handler's size limit equals its index. Example: with two attachments, pic1
        // (needs size > 0) and pic2 (needs size > 1) open a preview, while pic3 (needs size > 2)
        // returns.
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment().size() <= 0)
            return;
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                // operate fills the Intent before the preview starts. The "src" extra is the same
                // fixed server prefix plus filename that initControls uses for the thumbnail, so
                // the preview shows the same file.
                intent.putExtra("src", "http://203.0.113.10/rdrrc_interface" + ((ServicePic) serviceRecordDetail.getAttachment().get(0)).getFilename());
            }
        });
    }

    /**
     * Same sequence as the first picture handler, for attachment index 1.
     */
    @OnClick(R.id.imageView_serviceDetail_pic2)
    void onImageView_Pic2Clicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment().size() <= 1)
            return;
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("src", "http://203.0.113.10/rdrrc_interface" + ((ServicePic) serviceRecordDetail.getAttachment().get(1)).getFilename());
            }
        });
    }

    /**
     * Same sequence, for attachment index 2.
     */
    @OnClick(R.id.imageView_serviceDetail_pic3)
    void onImageView_Pic3Clicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment().size() <= 2)
            return;
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("src", "http://203.0.113.10/rdrrc_interface" + ((ServicePic) serviceRecordDetail.getAttachment().get(2)).getFilename());
            }
        });
    }

    /**
     * Same sequence, for attachment index 3.
     */
    @OnClick(R.id.imageView_serviceDetail_pic4)
    void onImageView_Pic4Clicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment().size() <= 3)
            return;
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                intent.putExtra("src", "http://203.0.113.10/rdrrc_interface" + ((ServicePic) serviceRecordDetail.getAttachment().get(3)).getFilename());
            }
        });
    }

    /**
     * Opens the evaluation screen with the order id and title. initControls only shows this button
     * when the record's processStatus is 3.
     */
    @OnClick(R.id.button_serviceDetail_evaluate)
    void onButton_evaluateClicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        IntentUtil.startActivityWithOperation(this, Activity_Service_Evaluate.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
                //发送serviceId、工单标题
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceTitle", serviceRecordDetail.getCustomerTitle());
            }
        });
    }

    /**
     * Dials the assigned handler. It does nothing while a request is in flight, on a rapid repeat
     * tap, or when no record or receiver phone is present.
     */
    @OnClick(R.id.textView_serviceDetail_thePhone)
    void onTextView_thePhoneClicked(View view) {
        if (isConnecting())
            return;
        if (CommonMethod.isFastDoubleClick())
            return;
        if (serviceRecordDetail == null || CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiverPhone()))
            return;

        // The field may hold several numbers separated by ";", and only the first is dialled, so
        // "A;B" dials A. phone starts as the whole string and is replaced only when the split
        // result passes the emptiness check. For example, ";" splits to a zero-length array
        // because Java drops trailing empty strings.
        String phone = serviceRecordDetail.getReceiverPhone();
        String[] phones = serviceRecordDetail.getReceiverPhone().split(";");
        if (!CheckEmptyUtils.isEmpty(phones)) {
            phone = phones[0];
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * The title comes from serviceNum and stays as passed by the caller. Back is guarded like the
     * other taps, so the screen cannot be closed while the detail request is in flight.
     */
    private void initHeaderView() {
        headerView.setTitle(serviceNum);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick())
                    return;
                finish();
            }
        });
    }

    /**
     * Reads both extras. An empty serviceId makes the activity finish, because no detail can be
     * requested without it.
     */
    private void initIntentValue() {
        serviceId = getIntent().getStringExtra("serviceId");
        serviceNum = getIntent().getStringExtra("serviceNum");
        if (CheckEmptyUtils.isEmpty(serviceId))
            finish();
    }

    /**
     * Writes the loaded record into the views. Most text fields are set only when the value is
     * non-empty, so an empty value leaves whatever the layout or an earlier load put there.
     */
    private void initControls() {
        if (serviceRecordDetail == null)
            return;

        // Builds the address from community, building, unit and room, with each later part
        // preceded by "-" and building and unit given fixed suffixes. Example: community "C",
        // building "5", no unit, room "101" gives "C-5" plus the building suffix, then "-101".
        // With no community the text starts with "-".
        StringBuilder stringBuilder_address = new StringBuilder();
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCommunityName())) {
            stringBuilder_address.append(serviceRecordDetail.getCommunityName());
        }
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getBuildingNum())) {
            stringBuilder_address.append("-");
            stringBuilder_address.append(serviceRecordDetail.getBuildingNum() + "号楼");
        }
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getUnitNum())) {
            stringBuilder_address.append("-");
            stringBuilder_address.append(serviceRecordDetail.getUnitNum() + "单元");
        }
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getRoomNum())) {
            stringBuilder_address.append("-");
            stringBuilder_address.append(serviceRecordDetail.getRoomNum());
        }
        textView_address.setText(stringBuilder_address.toString());

        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getOwnerName()))
            textView_submitter.setText(serviceRecordDetail.getOwnerName());
        // A phone value that is exactly "null" shows a fixed placeholder. Otherwise every "null"
        // substring is removed, so "null123" shows "123".
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getOwnerPhone())) {
            if ("null".equals(serviceRecordDetail.getOwnerPhone())) {
                textView_submitterPhone.setText("无");
            } else {
                String ownerPhone = serviceRecordDetail.getOwnerPhone().replace("null", "");
                textView_submitterPhone.setText(ownerPhone);
            }
        }
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getAttachment()))
            textView_submitter.setText(serviceRecordDetail.getOwnerName());
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCommitTime()))
            textView_submitTime.setText(serviceRecordDetail.getCommitTime());
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getServiceType()))
            textView_serviceType.setText(serviceRecordDetail.getServiceType());
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceptor()))
            textView_receiver.setText(serviceRecordDetail.getReceptor());
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiver()))
            textView_designateSomebody.setText(serviceRecordDetail.getReceiver());
        // Same "null" handling as the submitter phone, applied to the number that
        // onTextView_thePhoneClicked dials.
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiverPhone())) {
            if ("null".equals(serviceRecordDetail.getReceiverPhone())) {
                textView_thePhone.setText("无");
            } else {
                String receiverPhone = serviceRecordDetail.getReceiverPhone().replace("null", "");
                textView_thePhone.setText(receiverPhone);
            }
        }

        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerTitle()))
            textView_title.setText(serviceRecordDetail.getCustomerTitle());
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerContent()))
            textView_content.setText(serviceRecordDetail.getCustomerContent());

        // The picture row appears only when there are attachments. The loop makes one image view
        // visible per attachment and loads it through Fresco from the server prefix plus filename,
        // while the remaining views keep their current visibility.
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getAttachment())) {
            layout_picList.setVisibility(View.VISIBLE);
            if (list_pic == null) {
                list_pic = new ArrayList<>();
                list_pic.add(imageView_attachment0);
                list_pic.add(imageView_attachment1);
                list_pic.add(imageView_attachment2);
                list_pic.add(imageView_attachment3);
            }

            for (int i = 0; i < serviceRecordDetail.getAttachment().size(); ++i) {
                list_pic.get(i).setVisibility(View.VISIBLE);
                list_pic.get(i).setImageURI(Uri.parse("http://203.0.113.10/rdrrc_interface" + ((ServicePic) serviceRecordDetail.getAttachment().get(i)).getFilename()));
            }
        } else {
            layout_picList.setVisibility(View.GONE);
        }

        // The worker feedback section is shown only when a worker name is present. The amounts are
        // each shown with a "￥" prefix and are left untouched when empty.
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorker())) {
            layout_workEvaluation.setVisibility(View.VISIBLE);
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorker()))
                textView_worker_feedBacker.setText(serviceRecordDetail.getWorker());
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkContent()))
                textView_worker_content.setText(serviceRecordDetail.getWorkContent());
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkMaterialMoney()))
                textView_worker_materialMoney.setText("￥" + serviceRecordDetail.getWorkMaterialMoney());
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkLaborMoney()))
                textView_worker_laborMoney.setText("￥" + serviceRecordDetail.getWorkLaborMoney());
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkOthersMoney()))
                textView_worker_othersMoney.setText("￥" + serviceRecordDetail.getWorkOthersMoney());
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkAllMoney()))
                textView_worker_allMoney.setText("￥" + serviceRecordDetail.getWorkAllMoney());
        } else {
            layout_workEvaluation.setVisibility(View.GONE);
        }

        // The grade section needs both a grade and an evaluation text. The grade code is mapped to
        // a string resource: "2", "4", "6", "8" and "10" select veryBad through veryGood. Any
        // other value shows an empty grade.
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerGrade()) && !CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerEvaluation())) {
            layout_grade.setVisibility(View.VISIBLE);
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerGrade())) {
                String gradeType = "";
                switch (serviceRecordDetail.getCustomerGrade()) {
                    case "2":
                        gradeType = getResources().getString(R.string.veryBad);
                        break;
                    case "4":
                        gradeType = getResources().getString(R.string.bad);
                        break;
                    case "6":
                        gradeType = getResources().getString(R.string.normal);
                        break;
                    case "8":
                        gradeType = getResources().getString(R.string.good);
                        break;
                    case "10":
                        gradeType = getResources().getString(R.string.veryGood);
                        break;
                }
                textView_grade.setText(gradeType);
            }
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerEvaluation()))
                textView_gradeContent.setText(serviceRecordDetail.getCustomerEvaluation());
        } else {
            layout_grade.setVisibility(View.GONE);
        }

        // Only processStatus 3 shows the evaluate button, and every other status hides it, so a
        // reload after a status change updates it.
        if (serviceRecordDetail.getProcessStatus() == 3)
            button_evaluate.setVisibility(View.VISIBLE);
        else
            button_evaluate.setVisibility(View.GONE);
    }

    /**
     * Without a network it shows a no-network snackbar and returns before setting the connecting
     * flag, so the handlers stay usable. Otherwise it marks the screen busy and enqueues the call
     * asynchronously.
     */
    private void sendRequest_getServiceDetail() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceDetail);
            return;
        }
        // Every completion path must clear this flag. onFailure and dealWith_getDetailBack each
        // do, or all tap handlers would stay blocked.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getServerRequester()
                .getServiceRecordDetail(getApplicationMine().getChosenCompany().getCompanyId(), serviceId)
                .enqueue(new Callback<Response_GetServiceRecordDetail>() {
                    @Override
                    public void onResponse(Call<Response_GetServiceRecordDetail> call, Response<Response_GetServiceRecordDetail> response) {
                        dealWith_getDetailBack(response);
                    }

                    // A transport failure such as a timeout or no route. It clears the busy state
                    // and offers a snackbar whose action retries the same request.
                    @Override
                    public void onFailure(Call<Response_GetServiceRecordDetail> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Service_Detail.this, R.id.coordinatorLayout_serviceDetail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getServiceDetail();
                            }
                        });
                    }
                });
    }

    /**
     * Progress and the busy flag are cleared first, so the retry action below can start a new
     * request. A non-2xx HTTP response offers a retry. A 2xx response whose body reports failure
     * only shows a failed-info snackbar with no retry, and a successful one stores the data and
     * renders it.
     */
    private void dealWith_getDetailBack(Response<Response_GetServiceRecordDetail> response) {
        hideProgressBar();
        setConnecting(false);
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(Activity_Service_Detail.this, R.id.coordinatorLayout_serviceDetail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getServiceDetail();
                }
            });
            return;
        }
        if (response.body().isSuccess()) {
            serviceRecordDetail = response.body().getData();
            initControls();
        } else {
            CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_serviceDetail);
        }
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so finish can be
     * called directly. Any non-null AfterEvaluateService closes the detail screen after an
     * evaluation.
     */
    public void onEventMainThread(AfterEvaluateService afterEvaluateService) {
        if (afterEvaluateService != null) {
            finish();
        }
    }
}
