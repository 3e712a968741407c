/*
 * Lets the signed-in user file a repair work order. The user picks a room that passes a
 * certification check and a repair type from bottom sheets, whose lists are fetched from the
 * server on first open. The user also enters a contact number, title and description, and attaches
 * up to four pictures, each taken with the camera or picked from the gallery and then passed
 * through the system cropper. Submitting validates the inputs and sends the order; on success it
 * uploads the attached files one at a time with the returned order id, then shows a bar that
 * closes the screen. Each request sets the base class's isConnecting flag, and every click handler
 * checks it so taps are ignored while a request runs.
 */
package com.brinezo.propretymanager.activity.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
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
import com.brinezo.propretymanager.adapter.Adapter_ChooseWorkOrderType_Repairs;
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

public class Activity_Repairs extends Activity_Base {
    @Bind(R.id.headerView_repairs)
    HeaderView headerView;
    @Bind(R.id.textView_repairs_userName)
    TextView textView_userName;
    @Bind(R.id.textView_repairs_userMobile)
    TextView textView_userMobile;
    @Bind(R.id.textView_repairs_community)
    TextView textView_room;
    @Bind(R.id.textView_repairs_repairsType)
    TextView textView_repairsType;
    @Bind(R.id.editText_repairs_mobileNum)
    EditTextNoEmoji editText_mobileNum;
    @Bind(R.id.editText_repairs_repairsTitle)
    EditTextNoEmoji editText_repairsTitle;
    @Bind(R.id.editText_repairs_repairsContent)
    EditTextNoEmoji editText_repairsContent;
    @Bind(R.id.imageView_repairs_avatar)
    SimpleDraweeView imageView_avatar;
    @Bind(R.id.imageView_repairs_addPic)
    SimpleDraweeView imageView_addPic;
    //图片
    @Bind(R.id.imageView_repairs_pic1)
    SimpleDraweeView imageView_attachment_0;
    @Bind(R.id.imageView_repairs_pic2)
    SimpleDraweeView imageView_attachment_1;
    @Bind(R.id.imageView_repairs_pic3)
    SimpleDraweeView imageView_attachment_2;
    @Bind(R.id.imageView_repairs_pic4)
    SimpleDraweeView imageView_attachment_3;
    /**
     * Holds the four attachment icons in slot order 0 to 3, so icon i shows the i-th path in
     * container_attachment; filled in initControls.
     */
    private List<SimpleDraweeView> list_attachmentIcon;

    private LayoutInflater inflater;
    private ActionSheet actionSheet_choosePic;//拍照或从相册选择图片

    /**
     * Built once on first use and reused; offers preview and delete for the slot recorded in
     * picClickedPosition.
     */
    private ActionSheet actionSheet_operationWithPic;
    private BottomSheetDialog dialog_chooseRepairsType;//选择报修类型
    private BottomSheetDialog dialog_chooseRoom;//选择房间

    /**
     * Both lists stay null or empty until the server returns data, and the show methods fetch
     * again whenever they are empty.
     */
    private List<WorkOrderType> list_repairsTypeData;
    private List<RoomInfo> list_bindRoomData;

    private Adapter_ChooseWorkOrderType_Repairs adapter_chooseRepairsType;
    private Adapter_ChooseRoom_WorkOrder adapter_chooseRoom;

    /**
     * Created in initControls; the order of its path list is both the icon order and the upload
     * order.
     */
    private Container_Attachment container_attachment;//待上传的图片
    /**
     * Set only by the bottom-sheet item clicks, and checkBeforeCommit refuses to submit while this
     * or chosenRoomId is empty.
     */
    private String chosenRepairsTypeId;
    private String chosenRoomId;
    /**
     * These three are copied from the edit texts just before submitting, so a retry from the
     * no-service bar resends the captured values rather than whatever the fields hold now.
     */
    private String contactPhoneNum;
    private String repairsTitle;
    private String repairsContent;

    //拍照，相机裁剪
    private Uri photoUri;
    /**
     * photoFile names the camera's output file; photoUri is the same file as a Uri, handed to the
     * camera and later to the cropper.
     */
    private File photoFile;
    private Uri cropUri;
    /**
     * cropFile is read in onActivityResult when the crop returns, so getCropOutputUri must set it
     * before the crop activity starts.
     */
    private File cropFile;

    /**
     * -1 means no slot chosen yet; each icon handler sets it to 0 through 3 before opening the
     * preview/delete sheet.
     */
    private int picClickedPosition = -1;//当前点击的图片位置
    /**
     * Index into the path list of the file now uploading; reset to 0 when the upload chain ends
     * either way, so the next submit starts from the first file.
     */
    private int currentPicUploadPosition = 0;//记录当前上传的图片位置

    /**
     * Any exception thrown while binding or setting up is printed and the screen closes instead of
     * showing a half-initialised form. setContentView must come first so the views exist when
     * ButterKnife.bind runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairs);
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.repairs);
        // Back does nothing while a request is running or after a fast repeated tap; otherwise it
        // closes the screen.
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    private void initControls() {
        // Shows the user name, falling back to the account's mobile number when the name is empty.
        if (!CheckEmptyUtils.isEmpty(getApplicationMine()
                .getCurrentUser().getUserName())) {
            textView_userName.setText(getApplicationMine()
                    .getCurrentUser().getUserName());
        } else {
            textView_userName.setText(getApplicationMine().getCurrentUser().getMobilePhone());
        }

        // 显示用户的手机号码
        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getCurrentUser()
                .getMobilePhone())) {
            // The contact field is prefilled with the account's number, so a user who leaves it
            // untouched submits that number.
            textView_userMobile.setText(getApplicationMine().getCurrentUser().getMobilePhone());
            editText_mobileNum.setText(getApplicationMine().getCurrentUser()
                    .getMobilePhone());
        }

        if (!CheckEmptyUtils.isEmpty(getApplicationMine().getCurrentUser().getMember_avatar())) {
            // The stored avatar value is appended directly to a fixed server base with no
            // separator added.
            imageView_avatar.setImageURI(Uri.parse("http://203.0.113.10/jshop" +
                    getApplicationMine().getCurrentUser().getMember_avatar()));
        }

        //四个附件图标
        list_attachmentIcon = new ArrayList<>();
        // This order defines the slots: icon i displays attachment i, and its click handler sets
        // picClickedPosition to i.
        list_attachmentIcon.add(imageView_attachment_0);
        list_attachmentIcon.add(imageView_attachment_1);
        list_attachmentIcon.add(imageView_attachment_2);
        list_attachmentIcon.add(imageView_attachment_3);

        container_attachment = new Container_Attachment();
    }

    @OnClick(R.id.imageView_repairs_addPic)
    void onImageView_addAttachmentClicked(View view) {
        // Every click handler below starts with the same two guards: it ignores taps while a
        // request runs and drops fast repeat taps.
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        //弹出dialog选择拍照或从相册选择
        showActionSheet_choosePic();
    }

    //点击了附件1
    @OnClick(R.id.imageView_repairs_pic1)
    void onImageView_attachMentPic1Clicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // Remembers which slot was tapped; both preview and delete in the action sheet act on this
        // index.
        picClickedPosition = 0;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击了附件2
    @OnClick(R.id.imageView_repairs_pic2)
    void onImageView_attachMentPic2Clicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        picClickedPosition = 1;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击了附件3
    @OnClick(R.id.imageView_repairs_pic3)
    void onImageView_attachMentPic3Clicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        picClickedPosition = 2;
        showActionSheet_chooseOperationWithAttachment();
    }

    //点击了附件4
    @OnClick(R.id.imageView_repairs_pic4)
    void onImageView_attachMentPic4Clicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        picClickedPosition = 3;
        showActionSheet_chooseOperationWithAttachment();
    }

    //选择所在小区
    @OnClick(R.id.linearLayout_repairs_community)
    void onLayout_chooseCommunityClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // Opens the room sheet, or first fetches rooms when none are loaded; that fetch reopens
        // the sheet itself when it gets a non-empty list.
        showBottomSheets_chooseRoom();
    }

    //选择报修类型
    @OnClick(R.id.linearLayout_repairs_repairsType)
    void onLayout_chooseCrepairsTypeClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        showBottomSheets_chooseRepairsType();
    }

    //点击了提交
    @OnClick(R.id.button_repairs_commit)
    void onButton_commitClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // checkBeforeCommit shows its own snack bar for the first field that fails, so this
        // handler only needs to stop.
        if (!checkBeforeCommit()) {//检验输入
            return;
        }

        // Values are captured only after validation passes, and the request reads these fields
        // rather than the views.
        contactPhoneNum = editText_mobileNum.getText().toString();

        repairsTitle = editText_repairsTitle.getText().toString();

        repairsContent = editText_repairsContent.getText().toString();

        //发送工单
        sendRequest_commitWorkOrder();
    }

    /**
     * Checks in a fixed order: room, type, title, phone present, phone length, description. It
     * stops at the first failure, so the user sees one message at a time, e.g. a missing room
     * hides any title problem until a room is chosen.
     */
    private boolean checkBeforeCommit() {
        if (CheckEmptyUtils.isEmpty(chosenRoomId)) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.pleaseChooseRoom, -1);
            return false;
        }

        if (CheckEmptyUtils.isEmpty(chosenRepairsTypeId)) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.pleaseChooseRepairsType, -1);
            return false;
        }

        if (CheckEmptyUtils.isEmpty(editText_repairsTitle.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.pleaseEnterRepairsTitle, -1);
            return false;
        }

        if (CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.pleaseEnterComplaintMobile, -1);
            return false;
        }

        if (!CheckEmptyUtils.isEmpty(editText_mobileNum.getText().toString())) {
            // Only the length is tested here: an 11-character entry passes, while 10 or 12
            // characters fail with notAMobileNum.
            if (editText_mobileNum.getText().toString().length() != 11) {
                CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.notAMobileNum, -1);
                return false;
            }
        }

        if (CheckEmptyUtils.isEmpty(editText_repairsContent.getText().toString())) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.pleaseDescribeTheProblem, -1);
            return false;
        }

        return true;
    }

    //发送工单
    private void sendRequest_commitWorkOrder() {
        // Without a network this only shows a bar and never sets isConnecting, so the form stays
        // usable.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_repairs);
            return;
        }

        // isConnecting blocks all click handlers until a callback clears it. Every callback path
        // below clears it with the progress bar, except the hand-off to the picture upload, which
        // keeps both until the uploads finish.
        setConnecting(true);
        showProgressBar(this.getResources().getString(R.string.commiting));
        // Sends, in order: company id, chosen room, the same fixed string literal the type lookup
        // sends, the entered contact number, the account's phone and name, the chosen type id,
        // title and description.
        CommonRequest.commitWorkOrder(
                getApplicationMine().getChosenCompany().getCompanyId()
                , chosenRoomId
                , "baoxiu"
                , contactPhoneNum
                , getApplicationMine().getCurrentUser().getMobilePhone()
                , getApplicationMine().getCurrentUser().getUserName()
                , chosenRepairsTypeId
                , repairsTitle
                , repairsContent
                , new CommonRequest.CommitWorkOrderListener() {
                    @Override
                    public void onError(int type, String message) {
                        hideProgressBar();
                        setConnecting(false);
                        // Error type 0 shows a bar whose action reruns the whole submit with the
                        // captured values; any other type shows the failure text followed by the
                        // server's message.
                        if (type == 0) {
                            CommonMethod.showSnackBar_noServiceWork(Activity_Repairs.this
                                    , R.id.coordinatorLayout_repairs
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            sendRequest_commitWorkOrder();
                                        }
                                    });
                        } else {
                            CommonMethod.showSnackBar(Activity_Repairs.this
                                    , R.id.coordinatorLayout_repairs
                                    , Activity_Repairs.this.getResources().getString(R.string.repairsFailed) + message
                                    , 0);
                        }
                    }

                    @Override
                    public void onResult(String workOrderId) {
                        // With no attached files the order is complete at once; otherwise the
                        // uploads start with the new order id, from currentPicUploadPosition,
                        // which is 0 after any earlier chain.
                        if (container_attachment != null &&
                                CheckEmptyUtils.isEmpty(container_attachment.getList_filePath())) {
                            hideProgressBar();
                            setConnecting(false);
                            showSuccessSnackBar();
                        } else {
                            sendRequest_uploadPic(workOrderId);
                        }
                    }
                });
    }

    //多个图片递归上传
    private void sendRequest_uploadPic(final String workOrderId) {
        // Uploads one file per call and calls itself from the success callback for the next, so
        // files go out one at a time in list order. With three files, positions 0, 1 and 2 are
        // sent; after 2 succeeds, 2 is not less than 3 - 1, so the chain ends with the success bar
        // and the index back at 0.
        CommonRequest.uploadWorkOrderPic(
                getApplicationMine().getChosenCompany().getCompanyId()
                , workOrderId
                , container_attachment.getList_filePath().get(currentPicUploadPosition)
                , new CommonRequest.UploadFileListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            if (currentPicUploadPosition < container_attachment.getList_filePath().size() - 1) {
                                //传递下一张图片
                                currentPicUploadPosition++;
                                sendRequest_uploadPic(workOrderId);
                            } else {//所有图片上传完整，在此显示结果
                                hideProgressBar();
                                setConnecting(false);
                                showSuccessSnackBar();
                                currentPicUploadPosition = 0;
                            }
                        } else {
                            // A failed file stops the chain: later files are not sent, the index
                            // resets, and the bar's only action closes the screen instead of
                            // retrying.
                            hideProgressBar();
                            setConnecting(false);
                            currentPicUploadPosition = 0;
                            CommonMethod.showSnackBar(Activity_Repairs.this
                                    , R.id.coordinatorLayout_repairs
                                    , R.string.repairsFileUploadFailed
                                    , R.string.ok
                                    , -2
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    //从服务器获取报修类型信息
    private void sendRequest_getRepairsTypeInfo() {
        // Every error type gets the same retry bar, whose action repeats this fetch.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_repairs);
            return;
        }

        setConnecting(true);
        showProgressBar(this.getResources().getString(R.string.gettingInfo));
        CommonRequest.getWorkOrderType(getApplicationMine().getChosenCompany().getCompanyId()
                , "baoxiu"
                , new CommonRequest.GetWorkOrderTypeListener() {
                    @Override
                    public void onError(int type) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Repairs.this
                                , R.id.coordinatorLayout_repairs
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendRequest_getRepairsTypeInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<WorkOrderType> result) {
                        hideProgressBar();
                        setConnecting(false);
                        // A non-empty result opens the type sheet by itself. An empty result is
                        // stored but opens nothing, and the next tap on the row fetches again.
                        list_repairsTypeData = result;
                        if (!CheckEmptyUtils.isEmpty(result)) {
                            showBottomSheets_chooseRepairsType();
                        }
                    }
                });
    }

    //从服务器获取绑定的房间
    private void sendRequest_getBindRoomInfo() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_repairs);
            return;
        }

        setConnecting(true);
        showProgressBar(this.getResources().getString(R.string.gettingInfo));
        // Rooms are looked up by company id and the account's mobile number; the result handling
        // matches the type fetch above.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId()
                , getApplicationMine().getCurrentUser().getMobilePhone()
                , new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int type) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_Repairs.this
                                , R.id.coordinatorLayout_repairs
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendRequest_getBindRoomInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<RoomInfo> result) {
                        hideProgressBar();
                        setConnecting(false);
                        list_bindRoomData = result;
                        if (!CheckEmptyUtils.isEmpty(result)) {
                            showBottomSheets_chooseRoom();
                        }
                    }
                });
    }

    /**
     * The success bar's button finishes the activity, so the submitted form stays on screen until
     * the user taps it.
     */
    private void showSuccessSnackBar() {
        CommonMethod.showSnackBar(this
                , R.id.coordinatorLayout_repairs
                , R.string.repairsSuccess
                , R.string.ok
                , -2
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    private void showActionSheet_choosePic() {
        // A tap while the sheet is already showing does nothing; the sheet is built on the first
        // tap and reused afterwards.
        if (actionSheet_choosePic != null && actionSheet_choosePic.isShowing()) {
            return;
        }

        if (actionSheet_choosePic == null) {
            ActionSheet.Builder builder = new ActionSheet.Builder(this);
            builder.setActionTextSize(16)
                    .setActionSheetPadding(16)
                    .setActionCancelMarginTop(10)
                    .setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(R.string.takePhoto, R.color.textGrayDep)
                    .addActionOtherOperation(R.string.fromGallery, R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int position) {
                            actionSheet.dismiss();
                            // The switch maps 0 to the camera and 1 to the gallery, matching the
                            // order the two operations were added; the sheet is dismissed before
                            // either starts.
                            switch (position) {
                                case 0://拍照
                                    startTakePhoto();
                                    break;
                                case 1://相册选择
                                    startImagePick();
                                    break;
                            }
                        }
                    });
            actionSheet_choosePic = builder.create();
        }
        actionSheet_choosePic.show();
    }

    private void showActionSheet_chooseOperationWithAttachment() {
        if (actionSheet_operationWithPic != null && actionSheet_operationWithPic.isShowing()) {
            return;
        }

        if (actionSheet_operationWithPic == null) {
            ActionSheet.Builder builder = new ActionSheet.Builder(this);
            builder.setActionTextSize(16)
                    .setActionSheetPadding(16)
                    .setActionCancelMarginTop(10)
                    .setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(cn.finalteam.galleryfinal.R.string.preview, R.color.textGrayDep)
                    .addActionOtherOperation(R.string.delete, R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int position) {
                            actionSheet.dismiss();
                            // 0 previews and 1 deletes the attachment at picClickedPosition, which
                            // the icon handler set just before showing this sheet.
                            switch (position) {
                                case 0://预览
                                    previewAttachment();
                                    break;
                                case 1://删除
                                    dealWith_deleteAttachment();
                                    break;
                            }
                        }
                    });
            actionSheet_operationWithPic = builder.create();
        }
        actionSheet_operationWithPic.show();
    }

    /**
     * When no types are cached this fetches them, and the fetch calls back into this method, so
     * the sheet opens only once the list arrives. A new view and dialog are built on every open,
     * while the adapter is created once and reattached.
     */
    private void showBottomSheets_chooseRepairsType() {
        //需要从服务器中获取报修类型
        if (CheckEmptyUtils.isEmpty(list_repairsTypeData)) {
            sendRequest_getRepairsTypeInfo();
            return;
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }

        // Inflated with no parent because the dialog becomes its container through setContentView
        // below.
        View view = inflater.inflate(R.layout.layout_content_bottom_sheet_choose, null);

        TextView textView_title = (TextView) view.findViewById(R.id.textView_content_bottomSheet_title);
        textView_title.setText(this.getResources().getString(R.string.chooseRepairsType));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        setAdapter_forChooseRepairsType(recyclerView);

        // The field is overwritten on each open, so the adapter's item click always dismisses the
        // most recent dialog.
        dialog_chooseRepairsType = new BottomSheetDialog(this);
        dialog_chooseRepairsType.setContentView(view);
        dialog_chooseRepairsType.show();
    }

    /**
     * Same flow as the type sheet: fetch when empty, otherwise build a fresh view and dialog
     * around the reused room adapter.
     */
    private void showBottomSheets_chooseRoom() {
        if (CheckEmptyUtils.isEmpty(list_bindRoomData)) {
            sendRequest_getBindRoomInfo();
            return;
        }

        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }

        View view = inflater.inflate(R.layout.layout_content_bottom_sheet_choose, null);
        TextView textView_title = (TextView) view.findViewById(R.id.textView_content_bottomSheet_title);
        textView_title.setText(this.getResources().getString(R.string.chooseRoomWhichAt));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        setAdapter_forChooseRoom(recyclerView);

        dialog_chooseRoom = new BottomSheetDialog(this);
        dialog_chooseRoom.setContentView(view);
        dialog_chooseRoom.show();
    }

    private void setAdapter_forChooseRoom(RecyclerView view) {
        // The adapter and its listener are created once, from the list as it was then; later opens
        // reattach that same adapter.
        if (adapter_chooseRoom == null) {
            adapter_chooseRoom = new Adapter_ChooseRoom_WorkOrder(this, list_bindRoomData);
            adapter_chooseRoom.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only a room whose certification value equals the fixed string literal is
                    // chosen. Any other value, including empty, shows theHouseNotCertificate and
                    // keeps the earlier choice. The dialog closes in both cases.
                    if (!CheckEmptyUtils.isEmpty(list_bindRoomData.get(position).getIsCertified())
                            && "已认证".equalsIgnoreCase(list_bindRoomData.get(position).getIsCertified())) {
                        chosenRoomId = list_bindRoomData.get(position).getRoomId();
                        textView_room.setText(list_bindRoomData.get(position).getRoomName());
                    } else {
                        CommonMethod.showSnackBar(Activity_Repairs.this
                                , R.id.coordinatorLayout_repairs
                                , R.string.theHouseNotCertificate
                                , -1);
                    }

                    dialog_chooseRoom.dismiss();
                }
            });
        }
        view.setAdapter(adapter_chooseRoom);
    }

    private void setAdapter_forChooseRepairsType(RecyclerView view) {
        if (adapter_chooseRepairsType == null) {
            adapter_chooseRepairsType = new Adapter_ChooseWorkOrderType_Repairs(this, list_repairsTypeData);
            adapter_chooseRepairsType.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Stores the picked type's id for the request and shows its classfy text in
                    // the row.
                    chosenRepairsTypeId = list_repairsTypeData.get(position).getId();
                    textView_repairsType.setText(list_repairsTypeData.get(position).getClassfy());
                    dialog_chooseRepairsType.dismiss();
                }
            });
        }
        view.setAdapter(adapter_chooseRepairsType);
    }

    private void previewAttachment() {
        // Returns when the tapped slot holds no file; e.g. with 2 attachments and
        // picClickedPosition 3, 2 - 1 = 1 < 3, so it stops. A null intent from IntentUtil.openFile
        // also ends it without a message.
        if (container_attachment.getAttachmentSize() - 1 < picClickedPosition) {
            return;
        }

        Intent intent = IntentUtil.openFile(container_attachment.getList_filePath().get(picClickedPosition));
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    private void hideAllAttachmentIcon() {
        // Clears each icon's image and hides it, so slots past the current count disappear after a
        // delete.
        for (SimpleDraweeView icon : list_attachmentIcon) {
            icon.setImageURI((Uri) null);
            icon.setVisibility(View.GONE);
        }
    }

    private void displayAttachmentIcon() {
        // Redraws every slot from the container: hide all, then show and load the first
        // getAttachmentSize icons from their file paths.
        hideAllAttachmentIcon();
        for (int i = 0; i < container_attachment.getAttachmentSize(); i++) {
            list_attachmentIcon.get(i).setVisibility(View.VISIBLE);
            list_attachmentIcon.get(i).setImageURI(Uri.fromFile(new File(container_attachment.getList_filePath().get(i))));
        }

        //如果有四个附件，隐藏添加图片的Image
        if (container_attachment.getAttachmentSize() == 4) {
            imageView_addPic.setVisibility(View.GONE);
        } else {
            imageView_addPic.setVisibility(View.VISIBLE);
        }
    }

    //删除图片并重新显示附件
    private void dealWith_deleteAttachment() {
        container_attachment.removeAttachment(picClickedPosition);
        // The redraw rebuilds all slots from the container, so the icons always mirror its current
        // list.
        displayAttachmentIcon();
    }

    //新增加图片并重新显示附件
    private void dealWith_addAttachment(String path) {
        container_attachment.addAttachment(path);
        displayAttachmentIcon();
    }


    //开始从相册中选择
    private void startImagePick() {
        // Below API 19 it uses ACTION_GET_CONTENT, and from 19 on ACTION_PICK over external media
        // images. Both return with request code 0, which onActivityResult sends to the cropper.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
        }
    }

    //开始拍照
    private void startTakePhoto() {
        // folderPath stays empty unless external storage is mounted, and the check below turns
        // that case into a noSDCard bar.
        String folderPath = "";
        //检测SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folderPath = HeadImageHelper.CAMERA_SAVEPATH;
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        if (CheckEmptyUtils.isEmpty(folderPath)) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.noSDCard, 0);
            return;
        }

        // The name carries a timestamp down to the second, so two captures within the same second
        // get the same name.
        String imgName = "pm_repairs_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + ".jpg";

        photoFile = new File(folderPath, imgName);
        //将file路径转化为Uri
        photoUri = Uri.fromFile(photoFile);
        // The camera writes the full image to photoUri; request code 1 then hands that Uri to the
        // cropper.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Starts the system crop activity with request code 2 on the given image. It asks for an 800
     * by 800 output, scaled up when smaller, written to a new file named by getCropOutputUri.
     */
    private void startActionCrop(Uri uri) {
        //调用系统裁剪
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 设置数据uri和类型为图片类型
        intent.setDataAndType(uri, "image/*");
        // 裁剪结果的保存路径，并设置为可裁剪
        intent.putExtra("output", getCropOutputUri(uri));
        intent.putExtra("crop", "true");
        // 裁剪区域的宽度和高度
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        // 缩放
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Builds the crop target in the crop folder and sets cropFile, which onActivityResult reads
     * when the crop finishes. When storage is not mounted it shows a noSDCard bar and returns
     * null.
     */
    private Uri getCropOutputUri(Uri uri) {
        String folderPath = "";
        //检测SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folderPath = HeadImageHelper.CROP_SAVEPATH;
            File dir = new File(folderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        if (CheckEmptyUtils.isEmpty(folderPath)) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_repairs, R.string.noSDCard, 0);
            return null;
        }

        String newFileFormat = "";
        // The first lookup works from the Uri alone; when it finds no path, the second resolves
        // the Uri through this activity.
        String oldPath = HeadImageHelper.getAbsolutePathFromNoStandardUri(uri);
        if (!CheckEmptyUtils.isEmpty(oldPath)) {
            newFileFormat = HeadImageHelper.getFileFormat(oldPath);
        } else {
            oldPath = HeadImageHelper.getAbsoluteImagePath(this, uri);
            newFileFormat = HeadImageHelper.getFileFormat(oldPath);
        }

        // Keeps the source image's format when one was found, otherwise falls back to jpg.
        if (CheckEmptyUtils.isEmpty(newFileFormat)) {
            newFileFormat = "jpg";
        }

        // The name carries the same second-level timestamp as the camera file, plus the chosen
        // extension.
        String imgName = "pm_Repairs_crop_" + DateFormat.format("yyyyMMddHHmmss", new Date()).toString() + "." + newFileFormat;

        cropFile = new File(HeadImageHelper.CROP_SAVEPATH, imgName);
        cropUri = Uri.fromFile(cropFile);
        return cropUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, gallery or crop does nothing,
        // and no attachment is added.
        if (resultCode == RESULT_OK) {
            // The chain runs camera (1) or gallery (0), then crop (2), and finally the cropped
            // file is added as an attachment and the icons are redrawn.
            switch (requestCode) {
                case 1://拍照
                    startActionCrop(photoUri);
                    break;
                case 0://相册选择
                    startActionCrop(data.getData());
                    break;
                case 2://裁剪
                    dealWith_addAttachment(cropFile.getAbsolutePath());
                    break;
                default:
                    // Other request codes go to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
