/*
 * Collects a complaint from the signed-in user and submits it as a work order: a certified room, a
 * complaint type, a title, a contact mobile, the content, and cropped photos. Once the order id
 * comes back, the photos are uploaded against it one after another. The room and type lists are
 * fetched the first time their bottom sheet is opened and reused afterwards. Photos flow through
 * onActivityResult: request code 0 (gallery) or 1 (camera) leads to a crop started with code 2,
 * whose output is added to the shared Container_Attachment and redrawn into four thumbnail slots.
 * Each click handler returns early while isConnecting() is true; the request methods switch that
 * flag on before calling the server and off on each terminal callback.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.adapter.Adapter_ChooseRoom_WorkOrder;
import com.brinezo.propretymanager.adapter.Adapter_ChooseWorkOrderType_Complaint;
import com.brinezo.propretymanager.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.propretymanager.bean.RoomInfo;
import com.brinezo.propretymanager.bean.WorkOrderType;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.customerview.ActionSheet;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.customerview.HeaderView;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.Container_Attachment;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.HeadImageHelper;
import com.brinezo.propretymanager.utils.assit.IntentUtil;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity_Base supplies getApplicationMine, the progress bar, and the isConnecting/setConnecting
 * flag used throughout.
 */
public class Activity_Complaint extends Activity_Base{

    /**
     * These fields have no access modifier so the view binder in the same package can assign them;
     * they are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.headerView_complaint)
    HeaderView headerView;
    @Bind(R.id.textView_complaint_userName)
    TextView textView_userName;
    @Bind(R.id.textView_complaint_userMobile)
    TextView textView_userMobile;
    @Bind(R.id.textView_complaint_room)
    TextView textView_room;
    @Bind(R.id.textView_complaint_complaintType)
    TextView textView_complaintType;
    @Bind(R.id.editText_complaint_mobileNum)
    EditTextNoEmoji editText_mobileNum;
    @Bind(R.id.editText_complaint_complaintTitle)
    EditTextNoEmoji editText_complaintTitle;
    @Bind(R.id.editText_complaint_complaintContent)
    EditTextNoEmoji editText_complaintContent;
    @Bind(R.id.imageView_complaint_avatar)
    SimpleDraweeView imageView_avatar;
    @Bind(R.id.imageView_complaint_addPic)
    SimpleDraweeView imageView_addPic;
    @Bind(R.id.imageView_complaint_pic1)
    SimpleDraweeView imageView_attachment_0;
    @Bind(R.id.imageView_complaint_pic2)
    SimpleDraweeView imageView_attachment_1;
    @Bind(R.id.imageView_complaint_pic3)
    SimpleDraweeView imageView_attachment_2;
    @Bind(R.id.imageView_complaint_pic4)
    SimpleDraweeView imageView_attachment_3;

    /**
     * Created on the first bottom-sheet show and reused.
     */
    private LayoutInflater inflater;
    /**
     * Each show creates a new BottomSheetDialog and stores it here, so these fields hold the sheet
     * most recently shown; the adapters' click listeners dismiss through them.
     */
    private BottomSheetDialog dialog_chooseCommunity;
    private BottomSheetDialog dialog_chooseComplaintType;
    /**
     * Built once on first use and shown again on later taps.
     */
    private ActionSheet actionSheet_choosePic;
    private ActionSheet actionSheet_operationWithPic;

    /**
     * Ordered file paths of the added photos; index i here is drawn into thumbnail slot i and
     * uploaded in that order.
     */
    private Container_Attachment container_attachment;
    /**
     * Zero-based index of the tapped thumbnail, -1 until one is tapped. The cached operation sheet
     * reads it at click time, so preview and delete act on the latest tap.
     */
    private int picClickedPosition=-1;

    private Adapter_ChooseRoom_WorkOrder adapter_chooseRoom;
    private Adapter_ChooseWorkOrderType_Complaint adapter_chooseComplaintType;

    /**
     * The four thumbnail views in order 0..3, matching attachment indexes.
     */
    private List<SimpleDraweeView> list_attachmentIcon;
    /**
     * Null or empty until the first fetch; an empty list makes the matching show method fetch
     * again instead of opening a sheet.
     */
    private List<RoomInfo> list_bindRoomData;
    private List<WorkOrderType> list_complaintTypeData;

    /**
     * Null until a row is chosen from a bottom sheet; checkBeforeCommit refuses to submit while
     * either is empty.
     */
    private String chosenRoomId;//房屋id
    private String chosenComplaintTypeId;//投诉类型id
    /**
     * Snapshots of the form text taken when commit is pressed. A retry from the no-service
     * snackbar reuses these values rather than rereading the edit fields.
     */
    private String contactPhoneNum;
    private String complaintTitle;
    private String complaintContent;

    /**
     * photoUri is fixed before the camera starts and read back for request code 1, because the
     * camera writes to that URI instead of returning a path.
     */
    private File photoFile;//拍照后得到的照片文件
    private Uri photoUri;
    /**
     * cropFile is set by getCropOutputUri when the crop starts; its absolute path is what gets
     * added when the code 2 result arrives.
     */
    private File cropFile;//裁剪后照片的File
    private Uri cropUri;
    /**
     * Index of the file being uploaded. It advances through the upload chain and returns to 0 when
     * the chain ends, on success or on failure.
     */
    private int currentPicUploadPosition=0;//当前上传图片在list中的位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        // bind must run before the init calls because they dereference the bound views. Any
        // exception from binding or initialisation is printed and the activity is closed.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initControls();
        }
        catch (Exception e){e.printStackTrace();finish();}
    }

    private void initHeaderView(){
        headerView.setTitle(R.string.complaint);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request is running, then rapid repeat taps are dropped.
                if (isConnecting())return;
                if (CommonMethod.isFastDoubleClick())return;
                finish();
            }
        });
    }

    private void initControls(){
        //初始化数据
        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getCurrentUser().getUserName())){
            // The name label falls back to the mobile number when the user name is empty.
            textView_userName.setText(getApplicationMine().getCurrentUser().getUserName());
        }
        else textView_userName.setText(getApplicationMine().getCurrentUser().getMobilePhone());
        // When a mobile number exists, it is shown and also pre-filled as the contact number,
        // which the user may edit before committing.
        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getCurrentUser().getMobilePhone())){
            textView_userMobile.setText(getApplicationMine().getCurrentUser().getMobilePhone());
            editText_mobileNum.setText(getApplicationMine().getCurrentUser().getMobilePhone());
        }
        // The avatar is loaded only when a path is present, by prefixing that path with a fixed
        // server base.
        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getCurrentUser().getMember_avatar())){
            imageView_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop"+
                    getApplicationMine().getCurrentUser().getMember_avatar()));
        }
        //将“添加图片”图标左边的小图标集合
        list_attachmentIcon=new ArrayList<>();
        list_attachmentIcon.add(imageView_attachment_0);
        list_attachmentIcon.add(imageView_attachment_1);
        list_attachmentIcon.add(imageView_attachment_2);
        list_attachmentIcon.add(imageView_attachment_3);

        // Starts with no attachments; every add and delete goes through this container.
        container_attachment=new Container_Attachment();
    }

    //点击“添加图片”图标，添加图片
    @OnClick(R.id.imageView_complaint_addPic)
    void onImageView_addAttachmentClicked(View v){
        // Like every handler here, it returns while a request is running, then drops rapid repeat
        // clicks before acting.
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        showActionSheet_choosePic();
    }

    //点击图片1，查看或者删除
    @OnClick(R.id.imageView_complaint_pic1)
    void onImageView_attachMentPic1Clicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        // Records which thumbnail was tapped before showing the shared operation sheet, whose
        // listener reads this field.
        picClickedPosition=0;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击图片2，查看或者删除
    @OnClick(R.id.imageView_complaint_pic2)
    void onImageView_attachMentPic2Clicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        picClickedPosition=1;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击图片3，查看或者删除
    @OnClick(R.id.imageView_complaint_pic3)
    void onImageView_attachMentPic3Clicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        picClickedPosition=2;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击图片4，查看或者删除
    @OnClick(R.id.imageView_complaint_pic4)
    void onImageView_attachMentPic4Clicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        picClickedPosition=3;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击“房屋”条目，跳出“房屋选择”底部弹窗
    @OnClick(R.id.linearLayout_complaint_community)
    void onLayout_chooseCommunityClicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        showBottomSheets_chooseRoom();
    }

    //点击“投诉类型”条目，跳出“投诉类型选择”底部弹窗
    @OnClick(R.id.linearLayout_complaint_complaintType)
    void onLayout_chooseComplaintTypeClicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        showBottomSheets_chooseComplaintType();
    }

    //点击“提交按钮”
    @OnClick(R.id.button_complaint_commit)
    void onButton_commitClicked(View v){
        if (isConnecting())return;
        if (CommonMethod.isFastDoubleClick())return;
        // Validation runs before the fields are read, so nothing is snapshotted for an invalid
        // form.
        if (!checkBeforeCommit()){return;}
        // The commit request and its retry read these copies, not the live edit fields.
        contactPhoneNum=editText_mobileNum.getText().toString();
        complaintTitle=editText_complaintTitle.getText().toString();
        complaintContent=editText_complaintContent.getText().toString();
        sendRequest_commitWorkOrder();
    }

    /**
     * Checks run in a fixed order: room, type, title, mobile present, mobile length, content. The
     * first failure shows its message and returns false, so one message appears per attempt. For
     * example, with everything filled in, a 10-character mobile fails at the length check, while
     * an 11-character one passes it.
     */
    private boolean checkBeforeCommit(){
        if (CheckEmptyUtils.isEmpty(chosenRoomId)) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.pleaseChooseRoom,-1);return false;
        }
        if (CheckEmptyUtils.isEmpty(chosenComplaintTypeId)) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.pleaseChooseComplaintType,-1);return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_complaintTitle.getText().toString())) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.pleaseEnterComplaintTitle,-1);return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.pleaseEnterComplaintMobile,-1);return false;
        }
        // Only the character count is checked here: any 11-character text passes, and the content
        // check below is reached only after this one.
        if (!CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())
                &&editText_mobileNum.getText().toString().length()!=11) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.notAMobileNum,-1);return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_complaintContent.getText().toString())) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.pleaseDescribeTheProblem,-1);return false;
        }
        return true;
    }

    /**
     * When offline, it returns before the connecting flag or the progress bar is touched, so
     * nothing needs resetting.
     */
    private void sendRequest_commitWorkOrder(){
        if (!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_complaint);return;
        }
        // The flag and the progress bar stay on through any picture uploads that follow; they are
        // cleared only on an error or when the final step finishes.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));
        // The fixed type string and the user's own mobile and name are sent together with the
        // snapshotted form values.
        CommonRequest.commitWorkOrder(getApplicationMine().getChosenCompany().getCompanyId(),
                chosenRoomId,
                "tousu",
                contactPhoneNum,
                getApplicationMine().getCurrentUser().getMobilePhone(),
                getApplicationMine().getCurrentUser().getUserName(),
                chosenComplaintTypeId,
                complaintTitle,
                complaintContent,
                new CommonRequest.CommitWorkOrderListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        hideProgressBar();
                        setConnecting(false);
                        // Error code 0 shows a no-service snackbar whose action reruns this whole
                        // method with the same snapshotted values. Any other code shows the
                        // failure text followed by the server message.
                        if (errorCode==0){
                            CommonMethod.showSnackBar_noServiceWork(Activity_Complaint.this,R.id.coordinatorLayout_complaint,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_commitWorkOrder();
                                        }
                                    });
                        }
                        else {
                            CommonMethod.showSnackBar(Activity_Complaint.this,R.id.coordinatorLayout_complaint,
                                    getResources().getString(R.string.complaintFailed)+message,
                                    Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onResult(String orderId) {
                        // When there are attachments, the flag and the progress bar stay on and
                        // the returned order id goes to the upload chain. The chain starts at
                        // currentPicUploadPosition, which is 0 after every finished chain.
                        if (container_attachment!=null&&CheckEmptyUtils.isEmpty(container_attachment.getList_filePath())){//没有图片需要上传
                            hideProgressBar();
                            setConnecting(false);
                            showSuccessSnackBar();
                        }
                        else {//有图片需要上传
                            sendRequest_uploadPic(orderId);
                        }
                    }
                });
    }

    //上传工单图片文件
    private void sendRequest_uploadPic(final String orderId){
        // Uploads one file per call and recurses from the callback, so files go up strictly one
        // after another in list order. With three paths: index 0 succeeds and 0<2, so the index
        // becomes 1; 1<2, so it becomes 2; 2<2 is false, so the success snackbar shows and the
        // index resets to 0.
        CommonRequest.uploadWorkOrderPic(getApplicationMine().getChosenCompany().getCompanyId(),
                orderId,
                container_attachment.getList_filePath().get(currentPicUploadPosition),
                new CommonRequest.UploadFileListener() {
                    @Override
                    public void onResult(boolean isSuccessful) {
                        if (isSuccessful){
                            if (currentPicUploadPosition<container_attachment.getList_filePath().size()-1){
                                currentPicUploadPosition=currentPicUploadPosition+1;
                                sendRequest_uploadPic(orderId);
                            }
                            else {
                                hideProgressBar();
                                setConnecting(false);
                                showSuccessSnackBar();
                                currentPicUploadPosition=0;
                            }
                        }
                        else {
                            // On a failed upload, the remaining files are skipped. The complaint
                            // itself was already committed at this point, so the snackbar's OK
                            // closes the screen rather than offering a retry.
                            hideProgressBar();
                            setConnecting(false);
                            currentPicUploadPosition=0;
                            CommonMethod.showSnackBar(Activity_Complaint.this,R.id.coordinatorLayout_complaint,
                                    R.string.complaintFileUploadFailed,
                                    R.string.ok,
                                    Snackbar.LENGTH_INDEFINITE,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    //点击“投诉类型”条目，网络获取“投诉类型”数据
    private void sendRequest_getComplaintTypeInfo(){
        // When offline, the sheet stays closed and the flag is left untouched.
        if (!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_complaint);return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Types are fetched for the chosen company with the same fixed type string the commit
        // sends.
        CommonRequest.getWorkOrderType(getApplicationMine().getChosenCompany().getCompanyId(),
                "tousu",
                new CommonRequest.GetWorkOrderTypeListener() {
                    @Override
                    public void onError(int errorCode) {
                        // Any error code offers a retry that runs this fetch again.
                        hideProgressBar();setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Complaint.this,R.id.coordinatorLayout_complaint
                                ,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getComplaintTypeInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<WorkOrderType> list) {
                        hideProgressBar();setConnecting(false);
                        list_complaintTypeData=list;
                        // The sheet is reopened after a fetch only when the list is non-empty,
                        // so an empty result does not start another fetch.
                        if (!CheckEmptyUtils.isEmpty(list))showBottomSheets_chooseComplaintType();
                    }
                });
    }

    //网络获取绑定的房屋数据
    private void sendRequest_getBindRoomInfo(){
        if (!NetworkUtils.isConnected(this)){
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_complaint);return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Rooms are requested by company id and the current user's mobile number.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(),
                new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorCode) {
                        hideProgressBar();setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Complaint.this,R.id.coordinatorLayout_complaint
                                ,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getBindRoomInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<RoomInfo> list) {
                        hideProgressBar();setConnecting(false);
                        // The result replaces the cached list. The room sheet reopens only on a
                        // non-empty result; an empty one leaves it closed until the row is tapped
                        // again.
                        list_bindRoomData=list;
                        if (!CheckEmptyUtils.isEmpty(list))showBottomSheets_chooseRoom();
                    }
                });
    }

    /**
     * An indefinite snackbar whose OK button closes the activity; it ends both the no-attachment
     * path and the completed upload chain.
     */
    private void showSuccessSnackBar(){
        CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,R.string.complaintSuccess,
                R.string.ok,
                Snackbar.LENGTH_INDEFINITE,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    //弹出从相机或图库获取照片的选择菜单
    private void showActionSheet_choosePic(){
        // A sheet already on screen is not shown a second time. Otherwise it is built on first
        // use, and that same instance is shown on later calls.
        if (actionSheet_choosePic!=null&&actionSheet_choosePic.isShowing())return;
        if (actionSheet_choosePic==null){
            ActionSheet.Builder builder=new ActionSheet.Builder(this);
            builder.setActionTextSize(16)
                    .setActionSheetPadding(16)
                    .setActionCancelMarginTop(10)
                    .setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(R.string.takePhoto,R.color.textGrayDep)
                    .addActionOtherOperation(R.string.fromGallery,R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int position) {
                            actionSheet.dismiss();
                            // Position 0 starts the camera and position 1 the gallery, matching
                            // the order the two operations were added.
                            switch (position){
                                case 0://拍照
                                    startTakePhoto();
                                    break;
                                case 1://图库
                                    startImagePick();
                                    break;
                            }
                        }
                    });
            actionSheet_choosePic=builder.create();
        }
        actionSheet_choosePic.show();
    }

    //弹出对选中照片“预览”或“删除”的操作菜单
    private void showActionSheet_chooseOperationWithAttachment(){
        if (actionSheet_operationWithPic !=null&& actionSheet_operationWithPic.isShowing())return;
        if (actionSheet_operationWithPic ==null){
            ActionSheet.Builder builder=new ActionSheet.Builder(this);
            builder.setActionTextSize(16)
                    .setActionSheetPadding(16)
                    .setActionCancelMarginTop(10)
                    .setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(cn.finalteam.galleryfinal.R.string.preview,R.color.textGrayDep)
                    .addActionOtherOperation(R.string.delete,R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int position) {
                            actionSheet.dismiss();
                            // Position 0 previews and position 1 deletes the attachment at
                            // picClickedPosition, read when the item is clicked rather than when
                            // the sheet was built.
                            switch (position){
                                case 0:
                                    previewAttachment();
                                    break;
                                case 1:
                                    dealWith_deleteAttachment();
                                    break;
                            }
                        }
                    });
            actionSheet_operationWithPic =builder.create();
        }
        actionSheet_operationWithPic.show();
    }

    //弹出（底部）投诉类型选择菜单
    private void showBottomSheets_chooseComplaintType(){
        // A missing or empty type list triggers a fetch instead of a sheet; the fetch's success
        // callback calls back into this method.
        if (CheckEmptyUtils.isEmpty(list_complaintTypeData)){
            sendRequest_getComplaintTypeInfo();return;
        }
        if (inflater==null)inflater=LayoutInflater.from(this);
        // A fresh content view and dialog are built for each show, while the adapter is built once
        // and reattached.
        View v=inflater.inflate(R.layout.layout_content_bottom_sheet_choose,null);
        ((TextView)v.findViewById(R.id.textView_content_bottomSheet_title))
                .setText(getResources().getString(R.string.chooseComplaintType));
        RecyclerView recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setAdapter_forChooseComplaintType(recyclerView);
        // The dialog field is reassigned on each show, so the adapter's listener dismisses this
        // instance.
        dialog_chooseComplaintType=new BottomSheetDialog(this);
        dialog_chooseComplaintType.setContentView(v);
        dialog_chooseComplaintType.show();
    }

    //弹出（底部）房屋选择菜单
    private void showBottomSheets_chooseRoom(){
        // No rooms yet means fetching first; the fetch callback reopens the sheet once rooms
        // arrive.
        if (CheckEmptyUtils.isEmpty(list_bindRoomData)){
            sendRequest_getBindRoomInfo();return;
        }
        if (inflater==null)inflater=LayoutInflater.from(this);
        View v=inflater.inflate(R.layout.layout_content_bottom_sheet_choose,null);
        ((TextView)v.findViewById(R.id.textView_content_bottomSheet_title))
                .setText(getResources().getString(R.string.chooseRoomWhichAt));
        RecyclerView recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        setAdapter_forChooseRoom(recyclerView);
        dialog_chooseCommunity=new BottomSheetDialog(this);
        dialog_chooseCommunity.setContentView(v);
        dialog_chooseCommunity.show();
    }

    private void setAdapter_forChooseRoom(RecyclerView recyclerView){
        // The adapter and its listener are created on the first show, with the list present at
        // that time; later shows only attach the existing adapter to the new RecyclerView.
        if (adapter_chooseRoom==null){
            adapter_chooseRoom=new Adapter_ChooseRoom_WorkOrder(this,list_bindRoomData);
            adapter_chooseRoom.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A room is accepted only when its certification field is non-empty and equals
                    // the fixed certification text, ignoring case. Otherwise a snackbar explains,
                    // and the previous choice stays.
                    if (!CheckEmptyUtils.isEmpty(list_bindRoomData.get(position).getIsCertified())
                            &&list_bindRoomData.get(position).getIsCertified().equalsIgnoreCase("已认证")){
                        chosenRoomId=list_bindRoomData.get(position).getRoomId();
                        textView_room.setText(list_bindRoomData.get(position).getRoomName());
                    }else {
                        CommonMethod.showSnackBar(Activity_Complaint.this  ,R.id.coordinatorLayout_complaint,
                                R.string.theHouseNotCertificate,
                                Snackbar.LENGTH_SHORT);
                    }
                    // The sheet closes after any tap, whether the room was accepted or not.
                    dialog_chooseCommunity.dismiss();
                }
            });
        }
        recyclerView.setAdapter(adapter_chooseRoom);
    }

    private void setAdapter_forChooseComplaintType(RecyclerView recyclerView){
        if (adapter_chooseComplaintType==null){
            adapter_chooseComplaintType=new Adapter_ChooseWorkOrderType_Complaint(this,list_complaintTypeData);
            adapter_chooseComplaintType.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every type is selectable; its id goes to the commit and its classfy text to
                    // the label.
                    chosenComplaintTypeId=list_complaintTypeData.get(position).getId();
                    textView_complaintType.setText(list_complaintTypeData.get(position).getClassfy());
                    dialog_chooseComplaintType.dismiss();
                }
            });
        }
        recyclerView.setAdapter(adapter_chooseComplaintType);
    }

    //预览图片
    private void previewAttachment(){
        // Ignores positions past the last attachment. With two attachments, 2-1=1 is less than 3,
        // so a tap on position 3 does nothing.
        if (container_attachment.getAttachmentSize()-1<picClickedPosition){
            return;
        }
        // openFile builds a viewer intent for the stored path; a null result means nothing is
        // started.
        Intent intent= IntentUtil.openFile(container_attachment.getList_filePath().get(picClickedPosition));
        if (intent==null)return;
        startActivity(intent);
    }

    //隐藏全部照片添加图标
    private void hideAllAttachmentIcon(){
        for (SimpleDraweeView view:list_attachmentIcon){
            // The image is cleared before hiding, so a removed photo does not reappear when its
            // slot becomes visible again.
            view.setImageURI((Uri) null);
            view.setVisibility(View.GONE);
        }
    }

    //根据已添加照片的数量显示图片图标
    private void displayAttachmentIcon(){
        // Redraws from scratch: all slots are hidden, then slot i is shown with file i. With two
        // paths, slots 0 and 1 show and slots 2 and 3 stay hidden. After deleting index 0 of two,
        // the remaining path moves to slot 0.
        hideAllAttachmentIcon();
        for (int i=0;i<container_attachment.getAttachmentSize();i++){
            list_attachmentIcon.get(i).setVisibility(View.VISIBLE);
            list_attachmentIcon.get(i).setImageURI(Uri.fromFile(new File(container_attachment.getList_filePath().get(i))));
        }
        // The add icon hides at exactly four attachments, the number of thumbnail slots, so no
        // further photo can be started from it.
        if (container_attachment.getAttachmentSize()==4){
            imageView_addPic.setVisibility(View.GONE);
        }else imageView_addPic.setVisibility(View.VISIBLE);
    }

    /**删除已添加的图片
     */
    private void dealWith_deleteAttachment(){
        // picClickedPosition was set by the thumbnail tap that opened the operation sheet; the
        // slots are then redrawn from the updated container.
        container_attachment.removeAttachment(picClickedPosition);
        displayAttachmentIcon();
    }

    /**添加新图片
     *@param filePath 新图片的存储文件绝对路径。
     */
    private void dealWith_addAttachment(String filePath){
        // Called only from the crop result, so every stored path is a cropped file.
        container_attachment.addAttachment(filePath);
        displayAttachmentIcon();
    }

    /**
     * 点击从图库中选择照片
     * a.获取从图片选择器返回URI
     * b.调用imageCrop裁剪图片
     */
    private void startImagePick() {
        // Below API 19, the generic content picker is used; from 19 up, the pick targets
        // MediaStore's external images. Both use request code 0, which onActivityResult sends on
        // to the crop step.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        }
    }

    /**
     * 点击拍照后进行图片裁剪逻辑
     * a.获取相机返回的photoUri
     * b.启动imageCrop裁剪
     */
    private void startTakePhoto(){
        String cameraSavePath="";
        // cameraSavePath stays empty unless external storage is mounted, and that empty path is
        // what triggers the no-storage message below.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            cameraSavePath= HeadImageHelper.CAMERA_SAVEPATH;
            File cameraFile = new File(cameraSavePath);// 创建照片的存储目录
            if (!cameraFile.exists())// 判断文件是否存在
            {
                cameraFile.mkdirs();// 创建文件夹
            }
        }
        if (CheckEmptyUtils.isEmpty(cameraSavePath)) {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,
                    R.string.noSDCard,
                    Snackbar.LENGTH_LONG);
            return;
        }
        // The name carries a timestamp to the second; it is fixed before launch and kept in
        // photoFile and photoUri.
        String fileName = "pm_repairs_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";
        photoFile=new File(cameraSavePath,fileName);
        photoUri=Uri.fromFile(photoFile);
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write to photoUri, which is why request code 1 reads the
        // field instead of the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        startActivityForResult(intent,1);
    }

    /**
     * 启动imageCrop裁剪图片
     */
    private void startActionCrop(Uri data) {
        // Asks an activity that answers the camera crop action to crop data into an 800 by 800
        // image at the URI from getCropOutputUri, using request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");// 设置要裁剪的图片
        // getCropOutputUri has to run here, before the crop starts, because it sets cropFile for
        // the code 2 result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropOutputUri(data));
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("outputX", 800);// 输出图片大小
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);// 去黑边
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        startActivityForResult(intent, 2);
    }

    /**
     * 生成imageCrop输出File
     */
    private Uri getCropOutputUri(Uri data){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
            File cropDir=new File(HeadImageHelper.CROP_SAVEPATH);
            if (!cropDir.exists())
            {
                cropDir.mkdirs();
            }
            // The source path is resolved with the non-standard URI helper first and the
            // content-based lookup second; it is used only to take the file format.
            String imagePath= HeadImageHelper.getAbsolutePathFromNoStandardUri(data);
            if (CheckEmptyUtils.isEmpty(imagePath))imagePath=
                    HeadImageHelper.getAbsoluteImagePath(this,data);
            String fileFormat=HeadImageHelper.getFileFormat(imagePath);
            // If no format is found, the extension defaults to jpg, giving pm_complaint_crop_
            // followed by the yyyyMMddHHmmss timestamp and .jpg.
            if (CheckEmptyUtils.isEmpty(fileFormat))fileFormat="jpg";
            String fileName="pm_complaint_crop_"+ DateFormat.format("yyyyMMddHHmmss",new Date()).toString()+"."+fileFormat;
            cropFile=new File(HeadImageHelper.CROP_SAVEPATH,fileName);
            cropUri=Uri.fromFile(cropFile);
        }
        else {
            CommonMethod.showSnackBar(this,R.id.coordinatorLayout_complaint,R.string.noSDCard, Snackbar.LENGTH_LONG);
            return null;
        }
        return cropUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This also covers a cancelled crop, so no attachment is added without a finished crop.
        if (resultCode != RESULT_OK)// 假如取消了拍照或者选图，return掉本次调用
            return;

        // Codes 0 and 1 both lead to the crop, which returns with code 2; any other code goes to
        // the superclass.
        switch (requestCode) {
            case 0://从图库选择图片
                startActionCrop(data.getData());
                break;
            case 1://调用相机
                startActionCrop(photoUri);
                break;
            case 2://裁剪完图片
                dealWith_addAttachment(cropFile.getAbsolutePath());
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
