/*
 * Shows the user's saved delivery addresses, returns a picked one to the caller, and forwards add,
 * edit, set-default and delete actions. Each onResume reloads the list from the server into
 * mineTakeAddresses, which the adapter also shows. Row buttons in the adapter post messages to
 * MyHandler, where what picks the action and arg1 carries the row index. Default and delete
 * changes go to the server and reload the list on success. Add and edit open AddAddressActivity
 * and rely on onResume to pick up the changes.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.bean.AddressListItemBean;
import love.wintrue.com.jiusen.bean.MineTakeAddress;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.AddressListTask;
import love.wintrue.com.jiusen.http.task.DeleteAddressTask;
import love.wintrue.com.jiusen.http.task.UpdateAddressTask;
import love.wintrue.com.jiusen.ui.mine.adapter.MineAddressAdapter;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

/**
 * 地址列表页面
 */
public class MineAddressListActivity extends BaseActivity {
    @Bind(R.id.common_action_bar)
    CommonActionBar actionBar;
    @Bind(R.id.mine_address_list_view)
    PullToRefreshListView listView;
    private MineAddressAdapter adapter;
    private MyHandler myHandler;
    /**
     * Shared backing list: the loader refills it in place and MyHandler indexes into it by the
     * arg1 row number, so both use the order the adapter shows.
     */
    List<MineTakeAddress> mineTakeAddresses = new ArrayList<>();
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_list);
        ButterKnife.bind(this);
        actionBar.setActionBarTitleColor("收货地址", Color.BLACK);
        actionBar.setLeftBtnImg(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setActionBarSeparationLineVisiable(View.VISIBLE);
        actionBar.setBackground(Color.WHITE);
        myHandler = new MyHandler();
        adapter = new MineAddressAdapter(this, myHandler);
        listView.setAdapter(adapter);
        // Pulling is turned off, so reloads come from onResume and after server changes rather
        // than from the empty callbacks below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is offset by one, so list row 1 maps to adapter item 0. The
                // chosen address goes back to the caller under the key mineTakeAddress.
                MineTakeAddress mineTakeAddress = adapter.getItem(position - 1);
                Intent intent = new Intent();
                intent.putExtra("mineTakeAddress", mineTakeAddress);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The adapter starts on the same list object that the loader later clears and refills.
        adapter.setList(mineTakeAddresses);

    }


    @OnClick({R.id.mine_address_list_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_address_list_add:
                showToastMsg("新增收货地址");
                Bundle bundle = new Bundle();
                bundle.putString("tag","add");
                // The tag add tells AddAddressActivity to create rather than edit. Coming back
                // here runs onResume, which reloads the list.
                ActivityUtil.next(MineAddressListActivity.this, AddAddressActivity.class, bundle,false);
                break;
        }
    }

    @Override
    public void finish() {
        // Any exit with no addresses in the adapter, including the back button, reports RESULT_OK
        // with empty set to true. Otherwise any result set before finishing, such as a picked
        // address, is kept.
        if (adapter.getList() == null || adapter.getList().size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("empty", true);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes from the adapter: 1 makes row arg1 the default, 2 deletes it, 3 edits
            // it.
            switch (msg.what) {
                case 1:
                    // Locally marks only the row at arg1 as default and every other row as not
                    // default. Only the chosen row is sent to the server, with default flag 1, and
                    // a successful update reloads the list so the server's state replaces the
                    // local one.
                    for (int i = 0; i < mineTakeAddresses.size(); i++) {
                        MineTakeAddress mineTakeAddress = mineTakeAddresses.get(i);
                        if (i == msg.arg1) {
                            mineTakeAddress.setIsDefault("true");
                            mineTakeAddresses.set(i, mineTakeAddress);
                            // The area name is the last name of the stored area path.
                            String areaPath = mineTakeAddress.getProvince();
                            // Worked example: an area path A>B>C gives the area name C. A path
                            // with no > gives lastIndexOf -1, so substring(0) keeps the whole
                            // path.
                            httpRequestUpdateAddress(mineTakeAddress.getReceiverId(), mineTakeAddress.getDetailAddress(),"1",mineTakeAddress.getReceiverName(),mineTakeAddress.getReceiverPhone(),mineTakeAddress.getTwon(),areaPath.substring(areaPath.lastIndexOf(">") + 1),areaPath);
                        } else {
                            mineTakeAddress.setIsDefault("false");
                            mineTakeAddresses.set(i, mineTakeAddress);
                        }
                        adapter.setList(mineTakeAddresses);
                    }
                    break;
                case 2:
                    position = msg.arg1;
                    // Delete needs the row's server id, taken from the shared list at the index
                    // the adapter sent.
                    String receiverId = mineTakeAddresses.get(msg.arg1).getReceiverId();
                    httpRequestDeleteAddress(receiverId);
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "edit");
                    // The edit screen receives the whole address object under MineTakeAddress
                    // together with the tag edit.
                    bundle.putSerializable("MineTakeAddress", mineTakeAddresses.get(msg.arg1));
                    ActivityUtil.next(MineAddressListActivity.this, AddAddressActivity.class, bundle,false);
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first display and every return from the add or edit
        // screen.
        httpRequestAddressList();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 地址列表
     */
    private void httpRequestAddressList() {
        AddressListTask task = new AddressListTask(this);
        task.setCallBack(true, new AbstractHttpResponseHandler<List<AddressListItemBean>>() {
            @Override
            public void onSuccess(List<AddressListItemBean> data) {
                // The shared list is cleared and refilled in place, so the adapter and MyHandler
                // keep pointing at the same object.
                mineTakeAddresses.clear();
                for (int i = 0; i < data.size(); i++) {
                    MineTakeAddress mineTakeAddress = new MineTakeAddress();
                    mineTakeAddress.setReceiverPhone(data.get(i).getAddrPhone());
                    mineTakeAddress.setReceiverName(data.get(i).getAddrLinkman());
                    mineTakeAddress.setDetailAddress(data.get(i).getAddrAddress());
                    mineTakeAddress.setReceiverId(data.get(i).getAddrId());
                    // The server's area path is kept in the province field and the area code in
                    // the twon field. The set-default request reads them back from there.
                    mineTakeAddress.setProvince(data.get(i).getAreaPath());
                    mineTakeAddress.setTwon(data.get(i).getAreaCode());
                    // Only the exact string 1 marks an address as default; any other value,
                    // including null, becomes false.
                    if (TextUtils.equals("1", data.get(i).getAddrDefault())) {
                        mineTakeAddress.setIsDefault("true");
                    } else {
                        mineTakeAddress.setIsDefault("false");
                    }

                    mineTakeAddresses.add(mineTakeAddress);
                }

                adapter.setList(mineTakeAddresses);
            }

            @Override
            public void onFailure(String code, String error) {
                // On failure the list keeps its previous contents and only the error text is
                // shown.
                showToastMsg(error);
            }
        });
        task.send();
    }

    /**
     * 删除地址
     *
     * @param addrId 地址ID
     */
    private void httpRequestDeleteAddress(String addrId) {
        DeleteAddressTask task = new DeleteAddressTask(this, addrId);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("删除成功");
                // A successful delete reloads the list from the server instead of removing the row
                // locally.
                httpRequestAddressList();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }


    /**
     * 编辑地址
     *
     * @param addrId 地址ID
     */
    private void httpRequestUpdateAddress(String addrId, String addrAddress, String addrDefault,
                                          String addrLinkman, String addrPhone, String areaCode,
                                          String areaName, String areaPath) {
        // The values mirror the fields the list loader stored. addrDefault and the area name are
        // computed by the caller.
        UpdateAddressTask task = new UpdateAddressTask(this, addrId, addrAddress, addrDefault,
                addrLinkman, addrPhone, areaCode, areaName, areaPath);
        task.setCallBack(true, new AbstractHttpResponseHandler<String>() {
            @Override
            public void onSuccess(String data) {
                showToastMsg("编辑成功");
                // After a successful update the list is fetched again, so local default flags are
                // replaced by the server's.
                httpRequestAddressList();
            }

            @Override
            public void onFailure(String code, String error) {
                showToastMsg(error);
            }
        });
        task.send();
    }
}
