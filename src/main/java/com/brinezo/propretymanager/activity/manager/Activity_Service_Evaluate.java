/*
 * Lets the user grade a service with one of five stars, write a comment and send both to the
 * server. onCreate binds the views, reads serviceId and serviceTitle from the intent, and
 * preselects star 1 with score 10. Each star row click moves the selection and sets grade. The
 * commit button checks the text and the grade, copies the text into content, then posts the
 * request. The connecting flag from Activity_Base blocks back, star and commit clicks until the
 * reply or the failure clears it. On success, an EventBus AfterEvaluateService event is posted
 * before the screen closes.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.event.AfterEvaluateService;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_Service_Evaluate extends Activity_Base {

    @Bind(R.id.headerView_serviceComment)
    HeaderView headerView;

    @Bind(R.id.textView_serviceEvaluate_title)
    TextView textView_title;
    @Bind(R.id.editText_serviceEvaluate_content)
    EditTextNoEmoji editText_evaluation;

    @Bind(R.id.imageView_serviceEvaluate_grade_1)
    ImageView imageView_grade_1;
    @Bind(R.id.imageView_serviceEvaluate_grade_2)
    ImageView imageView_grade_2;
    @Bind(R.id.imageView_serviceEvaluate_grade_3)
    ImageView imageView_grade_3;
    @Bind(R.id.imageView_serviceEvaluate_grade_4)
    ImageView imageView_grade_4;
    @Bind(R.id.imageView_serviceEvaluate_grade_5)
    ImageView imageView_grade_5;
    /**
     * Holds the five star images in order, so index 0 is star 1; setImageSelectStatus depends on
     * this order.
     */
    List<ImageView> list_gradeImage;

    private String serviceId;
    private String serviceTitle;
    /**
     * Score sent to the server: 10, 8, 6, 4 or 2 for stars 1 to 5, and 0 while no star is set.
     */
    private int grade = 0;
    /**
     * Filled only by checkBeforeCommit, so the request and any retry from the snackbar send the
     * text as it was at the last passed check.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluate);

        // Any exception while binding or setting up prints its stack trace and closes the screen.
        try {
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * When CheckEmptyUtils reports serviceId as empty, the activity is finished; serviceTitle is
     * not checked and is shown as given.
     */
    private void initIntentValue() {
        serviceId = getIntent().getStringExtra("serviceId");
        serviceTitle = getIntent().getStringExtra("serviceTitle");
        if (CheckEmptyUtils.isEmpty(serviceId)) {
            finish();
            return;
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.serviceEvaluate);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a commit is running, so the screen cannot close before its
                // callback runs.
                if (isConnecting()) return;
                if (CommonMethod.isFastDoubleClick()) return;
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        textView_title.setText(serviceTitle);

        list_gradeImage = new ArrayList<>();
        list_gradeImage.add(imageView_grade_1);
        list_gradeImage.add(imageView_grade_2);
        list_gradeImage.add(imageView_grade_3);
        list_gradeImage.add(imageView_grade_4);
        list_gradeImage.add(imageView_grade_5);

        // The screen opens with star 1 chosen and score 10, the same state that
        // onLayout_grade1Clicked sets.
        imageView_grade_1.setSelected(true);
        grade = 10;
    }

    @OnClick(R.id.button_serviceEvaluate_doCommit)
    void onButton_commitClicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        if (!checkBeforeCommit()) return;
        sendRequest_commitEvaluation();
    }

    @OnClick(R.id.linearLayout_serviceEvaluate_grade_1)
    void onLayout_grade1Clicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        // setImageSelectStatus resets grade to 0 through clearAllImageSelectStatus, so the score
        // must be set after it, not before.
        setImageSelectStatus(1);
        grade = 10;
    }

    @OnClick(R.id.linearLayout_serviceEvaluate_grade_2)
    void onLayout_grade2Clicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        setImageSelectStatus(2);
        grade = 8;
    }

    @OnClick(R.id.linearLayout_serviceEvaluate_grade_3)
    void onLayout_grade3Clicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        setImageSelectStatus(3);
        grade = 6;
    }

    @OnClick(R.id.linearLayout_serviceEvaluate_grade_4)
    void onLayout_grade4Clicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        setImageSelectStatus(4);
        grade = 4;
    }

    @OnClick(R.id.linearLayout_serviceEvaluate_grade_5)
    void onLayout_grade5Clicked(View v) {
        if (isConnecting()) return;
        if (CommonMethod.isFastDoubleClick()) return;

        setImageSelectStatus(5);
        // Star 5 gives the lowest score; each star number n maps to 12 - 2n, so star 5 gives 2 and
        // star 1 gives 10.
        grade = 2;
    }

    /**
     * 提交之前验证
     */
    private boolean checkBeforeCommit() {
        // The comment text is checked before the grade, so when both are missing only the comment
        // prompt shows.
        if (CheckEmptyUtils.isEmpty(editText_evaluation.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_serviceEvaluate, R.string.pleaseEnterServiceComment, 0);
            return false;
        }

        if (grade == 0) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_serviceEvaluate, R.string.pleaseGradeService, 0);
            return false;
        }

        // content is set only after both checks pass.
        content = editText_evaluation.getText().toString();

        return true;
    }

    /**
     * 向服务器发送评价信息
     */
    private void sendRequest_commitEvaluation() {
        // Without a network, no flag or progress bar has been set yet, so nothing needs undoing
        // before returning.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceEvaluate);
            return;
        }

        // Set before enqueue so the isConnecting guards stop a second commit while this one runs;
        // both callbacks below clear it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));

        // Sends the chosen company's id, the current user's phone, the action "add", serviceId,
        // content and grade.
        RequestServerCreator.getInstance().getServerRequester()
                .commitServiceEvaluation(getApplicationMine().getChosenCompany().getCompanyId(), getApplicationMine().getCurrentUser().getMobilePhone(),
                        "add", serviceId, content, grade)
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        dealWith_commitBack(response);
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        // The snackbar's action calls this method again with the same serviceId,
                        // content and grade.
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Service_Evaluate.this, R.id.coordinatorLayout_serviceEvaluate, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_commitEvaluation();
                            }
                        });
                    }
                });
    }

    private void dealWith_commitBack(Response<Response_Base> response) {
        hideProgressBar();
        setConnecting(false);

        // A null or non-2xx response gets the same retry snackbar as a transport failure; a 2xx
        // reply is split by the body's own success flag.
        if (response != null && response.isSuccessful()) {
            if (response.body().isSuccess()) {
                showAlertDialog(R.string.commitEvaluationSuccess, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event is posted when the user confirms the dialog, before finish;
                        // Activity_Service_Record reloads its first page when it receives it.
                        EventBus.getDefault().post(new AfterEvaluateService());
                        dialog.dismiss();
                        finish();
                    }
                });

            } else {
                // The server's message is appended to the failure text; no retry action is
                // offered, so the user must press commit again.
                CommonMethod.showSnackBar(this, R.id.coordinatorLayout_serviceEvaluate, getResources().getString(R.string.commitEvaluationFailed) + response.body().getMessage(), 0);
            }
        } else {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_serviceEvaluate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_commitEvaluation();
                }
            });
        }
    }

    /**
     * 清除所有星标选中状态
     */
    private void clearAllImageSelectStatus() {
        for (ImageView imageView : list_gradeImage) {
            imageView.setSelected(false);
        }
        grade = 0;
    }

    /**
     * 设置某个星标为选中状态
     */
    private void setImageSelectStatus(int grade) {
        clearAllImageSelectStatus();
        // The argument is the 1-based star number, not the score; for example, 3 selects
        // list_gradeImage.get(2), and a value outside 1 to 5 throws IndexOutOfBoundsException.
        list_gradeImage.get(grade - 1).setSelected(true);
    }
}
