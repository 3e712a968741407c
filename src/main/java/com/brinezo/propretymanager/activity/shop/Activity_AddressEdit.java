/*
 * Edits an address passed in the intent as "addressInfo": onCreate fills the name, phone and
 * address fields from it and starts a chained load of area lists. The province list arrives first.
 * A province selection then requests cities (type 1), and a city selection requests districts
 * (type 2). initSpinner builds the matching adapter for each list and preselects the saved id.
 * Saving validates the fields, ignores taps while a save is running, sends the selected area names
 * and ids, posts AfterAddressAdd on success and closes.
 */
package com.brinezo.propretymanager.activity.shop;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinezo.propretymanager.activity.Activity_Base;
import com.brinezo.propretymanager.bean.AddressInfo;
import com.brinezo.propretymanager.bean.ProvinceInfo;
import com.brinezo.propretymanager.bean.event.AfterAddressAdd;
import com.brinezo.propretymanager.bean.response.Response_Base;
import com.brinezo.propretymanager.common.CommonMethod;
import com.brinezo.propretymanager.common.CommonRequest;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.customerview.EditTextNoEmoji;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;
import com.brinezo.propretymanager.utils.assit.CommonUtils;
import com.brinezo.propretymanager.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_AddressEdit extends Activity_Base {

    @Bind(R.id.Spinner_address_edit_province)
    Spinner Spinner_address_edit_province;
    @Bind(R.id.Spinner_address_edit_city)
    Spinner Spinner_address_edit_city;
    @Bind(R.id.Spinner_address_edit_district)
    Spinner Spinner_address_edit_district;

    @Bind(R.id.editText_address_edit_consignee)
    EditTextNoEmoji editText_address_edit_consignee;
    @Bind(R.id.editText_address_edit_phone)
    EditTextNoEmoji editText_address_edit_phone;
    @Bind(R.id.editText_address_edit_address)
    EditTextNoEmoji editText_address_edit_address;


    private ArrayAdapter<ProvinceInfo> adapter_province;
    private ArrayAdapter<ProvinceInfo> adapter_city;
    private ArrayAdapter<ProvinceInfo> adapter_district;
    /**
     * Each list backs one spinner and is indexed by spinner position; it stays null until its
     * first accepted reply and is replaced by each later accepted reply for that level.
     */
    private List<ProvinceInfo> provinceList;
    private List<ProvinceInfo> cityList;
    private List<ProvinceInfo> districtList;
    /**
     * The address being edited supplies the initial field text, the ids used for preselection and
     * the id sent on save; if the extra is missing, initdata throws and onCreate's catch finishes
     * the activity.
     */
    private AddressInfo addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        // Any exception during binding, reading the extra or filling the fields finishes the
        // activity; exceptions inside the asynchronous list callbacks are not caught here.
        try {
            ButterKnife.bind(this);
            addressInfo = (AddressInfo) getIntent().getSerializableExtra("addressInfo");
            initdata();
            sendRequest_getProvinceList();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_address_edit_back)
    void back() {
        finish();
    }

    private void initdata() {
        // Only the text fields are filled here; the three area selections wait for their lists and
        // are applied in initSpinner.
        editText_address_edit_consignee.setText(addressInfo.getTrue_name());
        editText_address_edit_phone.setText(addressInfo.getMob_phone());
        editText_address_edit_address.setText(addressInfo.getAddress());

    }

    /**
     * Without a connection this shows the no-network snackbar and stops, so the spinners stay
     * empty and a later save returns early because provinceList is still null.
     */
    private void sendRequest_getProvinceList() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
            return;
        }
        CommonRequest.getProvinceList(new CommonRequest.GetProvinceListener() {
            @Override
            public void onResult(List<ProvinceInfo> provinceList) {
                hideProgressBar();
                setConnecting(false);
                Activity_AddressEdit.this.provinceList = provinceList;
                // initSpinner may move the selection to the saved province, and the selection
                // listener then requests that province's cities as well.
                initSpinner(Activity_AddressEdit.this.provinceList, 0);
                // Loads cities for the first province right away; the reply is kept only while that
                // province is still the selected one. This assumes the province list is never
                // empty.
                sendRequest_geCityList(Activity_AddressEdit.this.provinceList.get(0).getArea_id(), 1);
            }

            @Override
            public void onError(int errorCode) {
                hideProgressBar();
                setConnecting(false);
                // Offers a retry through the snackbar instead of resending right away.
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getProvinceList();
                    }
                });
            }
        });
    }

    /**
     * Loads the children of parentId: type 1 means cities of a province and type 2 districts of a
     * city, and any other type leaves the reply unused. An accepted city list immediately chains a
     * district request for its first city.
     */
    private void sendRequest_geCityList(String parentId, int type) {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
            return;
        }
        CommonRequest.getCityList(parentId, new CommonRequest.GetProvinceListener() {
            @Override
            public void onResult(List<ProvinceInfo> list) {
                hideProgressBar();
                setConnecting(false);

                // Requests are not cancelled, so a reply whose parent is no longer the selected
                // one is dropped.
                if (type == 1) {
                    // For example, if the user moves from province index 0 to index 3 before the
                    // cities of province 0 arrive, provinceList.get(3) no longer matches parentId
                    // and that reply is skipped.
                    if (!provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_id().equals(parentId)) {
                        return;
                    }
                    Activity_AddressEdit.this.cityList = list;
                    initSpinner(Activity_AddressEdit.this.cityList, type);

                    // As in the province step, this needs a non-empty city list for get(0).
                    sendRequest_geCityList(Activity_AddressEdit.this.cityList.get(0).getArea_id(), 2);

                } else if (type == 2) {
                    // The same staleness check applies one level down, against the currently
                    // selected city.
                    if (!cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_id().equals(parentId)) {
                        return;
                    }
                    Activity_AddressEdit.this.districtList = list;
                    initSpinner(Activity_AddressEdit.this.districtList, type);
                }
            }

            @Override
            public void onError(int errorCode) {
                hideProgressBar();
                setConnecting(false);
                // Offers a retry with the same parent and type through the snackbar.
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_geCityList(parentId, type);
                    }
                });
            }
        });
    }

    /**
     * type selects which spinner to rebuild: 0 for province, 1 for city and 2 for district. The
     * list passed in must be the one stored in the matching field, because the selection listeners
     * and the save read provinceList and cityList by spinner position.
     */
    private void initSpinner(List<ProvinceInfo> list, int type) {
        if (type == 0) {
            adapter_province = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, list);
            // 设置下拉列表的风格
            adapter_province.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_province.setAdapter(adapter_province);
            Spinner_address_edit_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Every province selection requests that province's cities, including the one
                    // the spinner reports after its adapter is set.
                    sendRequest_geCityList(provinceList.get(arg2).getArea_id(), 1);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Preselects the entry whose id matches the saved province; the loop does not break,
            // so with duplicates the last match wins, and with no match the spinner keeps position
            // 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getArea_id().equals(addressInfo.getProvince_id())) {
                    Spinner_address_edit_province.setSelection(i);
                }
            }
        } else if (type == 1) {

            adapter_city = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, list);
            // 设置下拉列表的风格
            adapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_city.setAdapter(adapter_city);
            Spinner_address_edit_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // A city selection requests that city's districts, and the reply is accepted
                    // only if this city is still selected.
                    sendRequest_geCityList(cityList.get(arg2).getArea_id(), 2);

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getArea_id().equals(addressInfo.getCity_id())) {
                    Spinner_address_edit_city.setSelection(i);
                }
            }
        } else if (type == 2) {
            adapter_district = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, list);
            // 设置下拉列表的风格
            adapter_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_district.setAdapter(adapter_district);
            // A district selection needs no follow-up, because its position is read only at save
            // time.
            Spinner_address_edit_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // The district is matched against addressInfo's area id, using the same last-match
            // rule as the province loop.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getArea_id().equals(addressInfo.getArea_id())) {
                    Spinner_address_edit_district.setSelection(i);
                }
            }
        }

    }

    /**
     * 方法描述：Snackbar提醒
     */
    private void showValiditySnackBar(String validityContent) {
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.containerLayout_address_edit_snackBarSpace), validityContent, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    /**
     * 方法描述：验证合法性
     */
    private boolean checkValidity() {
        // The checks run in the order consignee, address, phone and stop at the first failure, so
        // only one message is shown per tap.
        if (CheckEmptyUtils.isEmpty(editText_address_edit_consignee.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterConsignee));
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_address_edit_address.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterAddreess));
            return false;
        }

        // The phone is checked for format with isMobileNO rather than for emptiness.
        if (!CommonUtils.isMobileNO(editText_address_edit_phone.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }
        return true;
    }

    @OnClick(R.id.textView_address_edit_save)
    void onTextView_doSave(View v) {
        // isConnecting is true while a save request is in flight, so taps during it are ignored;
        // isFastDoubleClick guards further against quick repeats.
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if (checkValidity()) {
            sendRequest_savaAddress();
        }

    }

    private void sendRequest_savaAddress() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
            return;
        }
        // No message is shown in this case, so a tap before all three lists have loaded appears to
        // do nothing.
        if (provinceList == null || cityList == null || districtList == null) {
            return;
        }
        // The flag is set before sending, so onTextView_doSave ignores taps until one of the
        // callbacks clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // "1" is passed as is. The save returns above until every list has loaded; each selected
        // position must be valid or get() throws. The display text
        // joins the three area names with single spaces, for example "A B C".
        RequestServerCreator.getInstance().getShopRequester().updateAddress("1", addressInfo.getId(), editText_address_edit_consignee.getText().toString(), editText_address_edit_address.getText().toString()
                , editText_address_edit_phone.getText().toString(), provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_name() + " " + cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_name() + " " + districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_name(),
                provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_id(),
                cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_id(),
                districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_id())
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // A reply that is not successful only clears the progress state and leaves
                        // the activity open with no message. On success, AfterAddressAdd is posted
                        // on the default EventBus before the activity closes.
                        if (response != null && response.isSuccessful()) {
                            EventBus.getDefault().post(new AfterAddressAdd());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // The retry calls sendRequest_savaAddress directly, so it resends the
                        // current field values and selections without running checkValidity again.
                        CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_savaAddress();
                            }
                        });
                    }
                });
    }


}
