/*
 * Collects a new address: consignee, phone and street text, plus a province, city and district
 * picked from three chained spinners, and saves it through the shop requester. onCreate loads
 * provinces. Each loaded level fills its spinner and then requests the next level for its first
 * entry, and picking a province or city requests that level's children again, so the lists cascade
 * down to districts. Save checks the connecting flag, the double-click guard and the text fields,
 * then requires a usable selection in all three spinners before it sends anything. A successful
 * save posts AfterAddressAdd on the default EventBus and closes the screen.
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

public class Activity_AddressAdd extends Activity_Base {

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

    /**
     * Each area list goes with its own adapter and spinner. The spinner's selected position
     * indexes that same list when names and ids are read at save time, so a list and its adapter
     * are always replaced together.
     */
    private List<ProvinceInfo> provinceList;
    private ArrayAdapter<ProvinceInfo> adapter_province;

    /**
     * Replaced along with the city spinner's adapter each time a province's cities arrive.
     */
    private List<ProvinceInfo> cityList;
    private ArrayAdapter<ProvinceInfo> adapter_city;

    /**
     * Filled only from a district reply, which comes after the city level has loaded.
     */
    private List<ProvinceInfo> districtList;
    private ArrayAdapter<ProvinceInfo> adapter_district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_add);
        // A failure while binding or while starting the first request closes the screen.
        try {
            ButterKnife.bind(this);
            // Only provinces are requested here; cities and districts follow from the callbacks.
            sendRequest_getProvinceList();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_address_add_back) void back(){
        finish();
    }

    /**
     * CommonRequest performs the call and reports back through GetProvinceListener with either the
     * area list or an error resource id.
     */
    private void sendRequest_getProvinceList(){
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
        }else{
            CommonRequest.getProvinceList(new CommonRequest.GetProvinceListener() {
                @Override
                public void onResult(List<ProvinceInfo> list_province) {
                    hideProgressBar();
                    setConnecting(false);
                    // The list is stored before the spinner is filled, because the province
                    // listener and the save step read provinceList by position. The first
                    // province's cities are then loaded as the default.
                    provinceList = list_province;
                    //加载省
                    initSpinner(provinceList, 0);
                    //加载市
                    sendRequest_geCityList(provinceList.get(0).getArea_id(), 1);
                }
                @Override
                public void onError(int errorResId) {
                    // Offers a retry through the snackbar instead of resending right away.
                    hideProgressBar();
                    setConnecting(false);
                    CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getProvinceList();
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the child areas of the given area: type 1 for cities, 2 for districts.
     */
    private void sendRequest_geCityList(String id, final int type){
        // With no network only a snackbar appears, and the lower spinners keep whatever lists they
        // already had.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
        }else{
            // The same getCityList call serves both levels. The parent area id alone decides what
            // comes back, and type only decides where the result goes.
            CommonRequest.getCityList(id, new CommonRequest.GetProvinceListener() {
                @Override
                public void onResult(List<ProvinceInfo> list_city) {
                    hideProgressBar();
                    setConnecting(false);
                    // A city result fills the city spinner and chains a district request for the
                    // first city; a district result ends the chain; any other type drops the
                    // result. For example, type 1 with cities [A, B] shows A and B, then fetches
                    // districts for A's area id.
                    if(type == 1){
                        cityList = list_city;
                        initSpinner(cityList, type);
                        sendRequest_geCityList(cityList.get(0).getArea_id(), 2);
                    }else if(type == 2){
                        districtList = list_city;
                        initSpinner(districtList, type);
                    }
                }
                @Override
                public void onError(int errorResId) {
                    hideProgressBar();
                    setConnecting(false);
                    // Offers a retry with the same id and type through the snackbar.
                    CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_geCityList(id, type);
                        }
                    });
                }
            });
        }
    }

    /**
     * type matches the request level: 0 for province, 1 for city, 2 for district, and any other
     * value changes nothing. Each branch installs a new ArrayAdapter, whose rows show each
     * ProvinceInfo's toString().
     */
    private void initSpinner(List<ProvinceInfo> data_list, int type){
        if(type == 0){
            adapter_province = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, data_list);
            adapter_province.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_province.setAdapter(adapter_province);
            Spinner_address_edit_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a province reloads its cities, and that reply in turn reloads
                    // districts for the first city.
                    sendRequest_geCityList(provinceList.get(position).getArea_id(), 1);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }else if(type == 1){
            adapter_city = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, data_list);
            adapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_city.setAdapter(adapter_city);
            Spinner_address_edit_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a city reloads only the district level.
                    sendRequest_geCityList(cityList.get(position).getArea_id(), 2);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }else if(type == 2){
            adapter_district = new ArrayAdapter<ProvinceInfo>(this, android.R.layout.simple_spinner_item, data_list);
            adapter_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner_address_edit_district.setAdapter(adapter_district);
            Spinner_address_edit_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Picking a district starts no request; its position is only read at save time.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
    /**
     * True only when the list exists and the spinner's position indexes into it.
     * getSelectedItemPosition returns -1 when nothing is selected, for example with an empty
     * adapter. With a list of 3, position 2 passes, while position 3 or -1 fails.
     */
    private boolean isAreaSelected(List<ProvinceInfo> list, Spinner spinner){
        int position = spinner.getSelectedItemPosition();
        return list != null && position >= 0 && position < list.size();
    }
    /**
     * LENGTH_INDEFINITE keeps the message on screen until it is dismissed or replaced by another
     * snackbar.
     */
    private void showValiditySnackBar(String errorStr){
        Snackbar snackbar = Snackbar.make(findViewById(R.id.containerLayout_address_add_snackBarSpace), errorStr, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }
    /**
     * Checks the consignee, then the street address, then the phone format, and reports only the
     * first failure. The spinners are checked later, in sendRequest_saveAddress.
     */
    private boolean checkValidity(){
        if(CheckEmptyUtils.isEmpty(editText_address_edit_consignee.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterConsignee));
            return false;
        }
        if(CheckEmptyUtils.isEmpty(editText_address_edit_address.getText().toString())){
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterAddreess));
            return false;
        }
        // The phone must pass CommonUtils.isMobileNO, not merely be non-empty.
        if (!CommonUtils.isMobileNO(editText_address_edit_phone.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }
        return true;
    }

    /**
     * Ignored while a request is pending or when the tap follows too closely on the previous one.
     */
    @OnClick(R.id.textView_address_edit_save) void onTextView_doSave(View v){
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        if(checkValidity()){
            sendRequest_saveAddress();
        }
    }
    private void sendRequest_saveAddress(){
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
        }else{
            // If any level lacks a usable selection, the save stops without a message. When
            // provinces never loaded, loading restarts so the user can pick areas and tap save
            // again.
            if (!isAreaSelected(provinceList, Spinner_address_edit_province)
                    || !isAreaSelected(cityList, Spinner_address_edit_city)
                    || !isAreaSelected(districtList, Spinner_address_edit_district)) {
                if (provinceList == null) {
                    sendRequest_getProvinceList();
                }
                return;
            }
            // The flag is set only after every check passes, so a save that stopped early leaves
            // later taps working.
            setConnecting(true);
            showProgressBar(getResources().getString(R.string.gettingInfo));
            // The first argument is the fixed string "2". The area names are joined with single
            // spaces, so provinces P, cities C and districts D give "P C D". After the names come
            // the current user's mobile number and the three area ids, in province, city, district
            // order.
            RequestServerCreator.getInstance().getShopRequester().saveAddress(
                    "2",
                    editText_address_edit_consignee.getText().toString(),
                    editText_address_edit_address.getText().toString(),
                    editText_address_edit_phone.getText().toString(),
                    provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_name()
                            + " "
                            + cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_name()
                            + " "
                            + districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_name(),
                    getApplicationMine().getCurrentUser().getMobilePhone(),
                    provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_id(),
                    cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_id(),
                    districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_id()).enqueue(
                    new Callback<Response_Base>() {
                        @Override
                        public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                            hideProgressBar();
                            setConnecting(false);
                            // Success is judged by HTTP status alone. The AfterAddressAdd event
                            // goes to the default EventBus before the screen closes.
                            if (response != null && response.isSuccessful()) {
                                EventBus.getDefault().post(new AfterAddressAdd());
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<Response_Base> call, Throwable t) {
                            hideProgressBar();
                            setConnecting(false);
                            // A transport failure offers a retry that reruns the whole save path,
                            // including the network and area checks, using the fields' current
                            // values.
                            CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendRequest_saveAddress();
                                        }
                                    });
                        }
                    });
        }
    }
}
