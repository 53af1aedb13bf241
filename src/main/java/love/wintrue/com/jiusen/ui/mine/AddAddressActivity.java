/*
 * Lets the user create a new delivery address or edit an existing one, chosen by the "tag" intent
 * extra: "edit" loads a serialized MineTakeAddress and pre-fills the form, while add mode starts
 * empty. The system contact picker can fill name and phone, a bottom area dialog fills the area
 * fields, and a switch image toggles the default flag. Saving reads the form plus whatever area
 * values the pre-fill or the dialog listener wrote last, sends an add or update task, and closes
 * the screen on success.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;
import love.wintrue.com.jiusen.bean.MineTakeAddress;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddAddressTask;
import love.wintrue.com.jiusen.http.task.UpdateAddressTask;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;
import love.wintrue.com.jiusen.widget.area.BottomDialog;
import love.wintrue.com.jiusen.widget.area.OnAddressSelectedListener;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A second set of references, filled by init with findViewById on the same ids the bound
     * fields use; init and onClick work through these, while name and img are reassigned in place.
     */
    CommonActionBar actionBar;
    EditText userphone,add_address;
    TextView choose_address,save_address;
    LinearLayout choose_people;
    /**
     * Mode from the intent: "add" sends the create request on save, any other value takes the
     * update path, and only "edit" loads and pre-fills the stored address.
     */
    private String Tag;
    private String username;
    private String usernumber;
    /**
     * Default-address flag shown by the img switch; save sends it as "1" when true and "0" when
     * false.
     */
    private boolean is_check = false;
    /**
     * Built on the first area tap and set back to null whenever a listener callback closes it, so
     * the next tap builds a fresh dialog.
     */
    private BottomDialog mDialogArea;
    /**
     * On save, county_id goes out as the area code and areaName as the area name; province_id
     * serves only as the has-an-area check, and city_id and street_id are written but not sent.
     */
    private String province_id,city_id,county_id,street_id,areaName;



    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.choose_people)
    LinearLayout choosePeople;
    @Bind(R.id.choose_address)
    TextView chooseAddress;
    @Bind(R.id.add_address)
    EditText addAddress;
    @Bind(R.id.adress_describe)
    TextView adressDescribe;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.save_address)
    TextView saveAddress;
    private MineTakeAddress mineTakeAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_add_address);
        ButterKnife.bind(this);

        Tag = getIntent().getStringExtra("tag");

        if (Tag.equals("edit")) {
            mineTakeAddress = (MineTakeAddress) getIntent().getExtras().getSerializable("MineTakeAddress");
        }

        init();

    }

    private void init() {

        //        初期化
        actionBar = (CommonActionBar) findViewById(R.id.common_action_bar);
        name = (EditText) findViewById(R.id.name);
        userphone = (EditText) findViewById(R.id.phone);
        add_address = (EditText) findViewById(R.id.add_address);
        choose_address = (TextView) findViewById(R.id.choose_address);
        save_address = (TextView) findViewById(R.id.save_address);
        choose_people = (LinearLayout) findViewById(R.id.choose_people);
        img = (ImageView) findViewById(R.id.img);

        //        设置点击事件
        choose_people.setOnClickListener(this);
        save_address.setOnClickListener(this);
        choose_address.setOnClickListener(this);
        img.setOnClickListener(this);

        // 头部
        actionBar.setActionBarTitleColor("新增收货地址", Color.BLACK);
        actionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAddressActivity.this.finish();
            }
        });
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);

        //回显信息
        if (Tag.equals("edit")) {
            // Edit mode replaces the add title written above; the repeated separator and
            // background calls leave the bar as it already was.
            actionBar.setActionBarTitleColor("编辑收货地址", Color.BLACK);
            save_address.setText("保存收货地址");//底部按钮

            actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
            actionBar.setBackground(Color.WHITE);

            //设置展示的参数
            name.setText(mineTakeAddress.getReceiverName());
            userphone.setText(mineTakeAddress.getReceiverPhone());
            // The stored path keeps its ">" separators for areaName below but is shown without
            // them, so "A>B>C" displays as "ABC".
            choose_address.setText(mineTakeAddress.getProvince().replace(">", ""));
            add_address.setText(mineTakeAddress.getDetailAddress());
            // In edit mode province_id holds the stored area path and county_id the stored area
            // code (the list keeps it in twon); areaName is the path's last name. An unchanged
            // edit therefore submits the stored code and name.
            province_id = mineTakeAddress.getProvince();
            // With no ">" in the path, lastIndexOf returns -1, the substring starts at 0, and
            // areaName is the whole path.
            areaName = province_id.substring(province_id.lastIndexOf(">") + 1);
            city_id = mineTakeAddress.getCity();
            county_id = mineTakeAddress.getTwon();
            street_id = mineTakeAddress.getTwon();

            //默认地址勾选
            if(mineTakeAddress.getIsDefault() != null) {
                if (TextUtils.equals("true",mineTakeAddress.getIsDefault())) {
                    img.setImageResource(R.drawable.switch_on);
                    is_check = true;
                } else {
                    img.setImageResource(R.drawable.switch_off);
                    is_check = false;
                }
            }else{
                img.setImageResource(R.drawable.switch_off);
            }

        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //添加收货人
            case R.id.choose_people:
                // Without READ_CONTACTS this tap only requests it (request code 1); the picker
                // opens, with request code 0, on a tap made once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
                else
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI), 0);
                break;

            case R.id.choose_address:
                if (mDialogArea == null) {
                    mDialogArea = new BottomDialog(this);
                    mDialogArea.init("address_bottom_selcet");
                    mDialogArea.setOnAddressSelectedListener(onAddressSelectedListener);
                }
                mDialogArea.show();
                break;

            // Each tap flips the flag and its switch image together, keeping the image in step
            // with what save will send.
            case R.id.img:
                if (!is_check) {
                    img.setImageResource(R.drawable.switch_on);
                    is_check = true;

                } else {
                    img.setImageResource(R.drawable.switch_off);
                    is_check = false;
                }
                break;

            case R.id.save_address:
                // Name and phone are trimmed but not checked, so empty values are still sent.
                String user_name = name.getText().toString().trim();
                String user_phone = userphone.getText().toString().trim();
                String detaile_add = add_address.getText().toString().trim();

                String default_check;
                if (is_check) {
                    default_check = "1";
                } else {
                    default_check = "0";
                }

                    // Both paths need province_id set and a non-empty detail address; in edit mode
                    // province_id already holds the stored path, so an unchanged edit is blocked
                    // only by an empty detail address.
                    if (Tag.equals("add")) {
                        //传递参数
                        if (province_id == null || TextUtils.isEmpty(detaile_add)) {
                            showToastMsg("数据不完整");
                        } else {
                            // The area path is sent empty. If only a province was picked,
                            // county_id and areaName are empty strings too, so the request carries
                            // an empty area code and name.
                            httpRequestADDAddress(detaile_add, default_check, user_name, user_phone, county_id, areaName, "");
                        }

                    } else {
                        //传递参数
                        if (province_id == null || TextUtils.isEmpty(detaile_add)) {
                            showToastMsg("数据不完整");
                        } else {
                            httpRequestUpdateAddress(mineTakeAddress.getReceiverId(), detaile_add, default_check, user_name, user_phone, county_id, areaName, "");
                        }
                    }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is read as a picked contact whose row is
        // named by the returned data URI.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            //得到联系人名称
            Uri contactData = data.getData();
            // The first row of the picked contact gives its display name and _ID, and the _ID then
            // selects that contact's phone rows.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //得到联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));
            //得到联系人电话号码
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Every phone row overwrites both fields, so the last number wins: for a contact with
            // two numbers, the second stays in the phone box. With no phone rows, neither field
            // changes.
            while (phone.moveToNext()) {
                usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                name.setText(username);
                userphone.setText(usernumber);
            }
            phone.close();
        }
    }


    /**
     * Stores the dialog's choice in the shared area fields; each of the three callbacks closes the
     * dialog and drops the reference.
     */
    private OnAddressSelectedListener onAddressSelectedListener = new OnAddressSelectedListener() {

        @Override
        public void onAddressSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
            // With a street chosen, the county's id and name are sent as with a county alone.
            if(street !=null){
                // Names are joined with no separator, so the label runs all four levels together.
                choose_address.setText(province.getArea_name()+city.getArea_name()+county.getArea_name()+street.getArea_name());
                province_id = province.getArea_id();
                city_id = city.getArea_id();
                county_id = county.getArea_id();
                areaName = county.getArea_name();
                street_id = street.getArea_id();

            }else if(county != null){
                choose_address.setText(province.getArea_name()+city.getArea_name()+county.getArea_name());
                province_id = province.getArea_id();
                city_id = city.getArea_id();
                county_id = county.getArea_id();
                areaName = county.getArea_name();
                street_id = "";

            }else{
                // Province only: lower levels become empty strings, so save passes its province
                // check but submits an empty area code and name.
                choose_address.setText(province.getArea_name());
                province_id = province.getArea_id();
                city_id = "";
                county_id = "";
                areaName = "";
                street_id = "";
            }
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }

        }

        @Override
        public void onShopTypeSelected(AddressBeaseBean province, AddressBeaseBean city, AddressBeaseBean county, AddressBeaseBean street) {
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }

        @Override
        public void onDialogDismiss() {
            if (mDialogArea != null) {
                mDialogArea.dismiss();
                mDialogArea = null;
            }
        }
    };


    //添加收货地址
    private void httpRequestADDAddress(String addrAddress, String addrDefault, String addrLinkman, String addrPhone, String areaCode, String areaName, String areaPath) {
        // Arguments go in the order address, default flag, linkman, phone, area code, area name,
        // area path. Success shows a toast and closes the screen; failure shows the error text and
        // leaves the form open to try again.
        AddAddressTask mtask = new AddAddressTask(this, addrAddress, addrDefault, addrLinkman, addrPhone, areaCode, areaName, areaPath);
        mtask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                AddAddressActivity.this.showToastMsg("添加成功");
                AddAddressActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String error) {
                AddAddressActivity.this.showToastMsg(error);
            }
        });
        mtask.send();
    }

    //编辑收货地址
    private void httpRequestUpdateAddress(String addrId, String addrAddress, String addrDefault, String addrLinkman, String addrPhone, String areaCode, String areaName, String areaPath) {
        // Same flow as the add request, with the stored address id passed first.
        UpdateAddressTask mtask = new UpdateAddressTask(this, addrId, addrAddress, addrDefault, addrLinkman, addrPhone, areaCode, areaName, areaPath);
        mtask.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                AddAddressActivity.this.showToastMsg("编辑成功");
                AddAddressActivity.this.finish();
            }

            @Override
            public void onFailure(String code, String error) {
                AddAddressActivity.this.showToastMsg(error);
            }
        });
        mtask.send();
    }

    //    检测姓名是否合法
    public static boolean isLegalName(String name) {
        boolean flag = true;
        if (name.contains("·") || name.contains("•")) {
            if (!name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")) {
                flag = false;
            }
        } else if (!name.matches("^[\\u4e00-\\u9fa5]+$")) {
            flag = false;
        }
        return flag;
    }

}
