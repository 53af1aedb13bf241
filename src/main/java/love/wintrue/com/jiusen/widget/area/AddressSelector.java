/*
 * Provider answers arrive through receiver(level), which stores the list for that level and shows
 * it. A tap in the list records the choice, clears every lower level and asks the provider for the
 * children of the chosen area. The adapter always shows the list of the current level, and
 * updateTabs labels each reached level with its choice. The listener must be set before a choice
 * completes or the close control is tapped, since both call it directly.
 */
package love.wintrue.com.jiusen.widget.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.AddressBeaseBean;

/**
 * Area picker: a tab per level (province, city, county) over the list of the current level, read
 * from the area database through DefaultAddressProvider. Picking a county, or an area without
 * children, reports the chosen levels to the OnAddressSelectedListener (lower levels null,
 * street always null). Not a View itself: getView() is its ViewGroup, shown in a popup, a
 * BottomDialog or an expand tab. The close control (bottom dialog only) calls onDialogDismiss.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {
    /**
     * These level numbers also index tabs, lists and selected.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[3];
    private final ListView listView;
    private final AreaAdapter adapter = new AreaAdapter();
    private final AddressProvider provider;
    private OnAddressSelectedListener listener;

    /** The list shown at each level and the area chosen there. */
    private final List<List<AddressBeaseBean>> lists = new ArrayList<List<AddressBeaseBean>>(
            Arrays.<List<AddressBeaseBean>>asList(null, null, null));
    /**
     * The area chosen at each level. An entry is null until it is picked, and reset when a higher
     * level is picked again.
     */
    private final AddressBeaseBean[] selected = new AddressBeaseBean[3];
    /**
     * The level whose list is shown and whose tab is highlighted.
     */
    private int level = PROVINCE;

    public AddressSelector(Context context, String inType, String province, String city, String area, String town) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.widget_address_selector, null);
        tabs[PROVINCE] = (TextView) view.findViewById(R.id.widget_address_tab_province);
        tabs[CITY] = (TextView) view.findViewById(R.id.widget_address_tab_city);
        tabs[COUNTY] = (TextView) view.findViewById(R.id.widget_address_tab_county);
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each click listener keeps its own level.
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab whose level has no stored list ignores clicks, so only levels already
                    // reached can be reopened.
                    if (lists.get(tabLevel) != null) {
                        showLevel(tabLevel);
                    }
                }
            });
        }
        View close = view.findViewById(R.id.widget_address_close);
        // Only this type shows the close control. For other types it stays as the layout declares
        // it.
        if ("address_bottom_selcet".equals(inType)) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogDismiss();
                }
            });
        }
        listView = (ListView) view.findViewById(R.id.widget_address_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The province request is made at construction, and its receiver stores and shows the list
        // when the provider sends it.
        provider = new DefaultAddressProvider(context, inType);
        provider.provideProvinces(receiver(PROVINCE));
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each request gets a receiver bound to the level it fills, so the answer lands in that
     * level's slot.
     */
    private AddressProvider.AddressReceiver<AddressBeaseBean> receiver(final int forLevel) {
        return new AddressProvider.AddressReceiver<AddressBeaseBean>() {
            @Override
            public void send(List<AddressBeaseBean> data, String inType) {
                // An empty province list is still stored and shown, because only lower levels can
                // end the choice this way.
                if (data.isEmpty() && forLevel > PROVINCE) {
                    // the chosen area has no lower level: the choice ends there
                    finishSelection();
                    return;
                }
                lists.set(forLevel, data);
                showLevel(forLevel);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        AddressBeaseBean item = adapter.getItem(position);
        selected[level] = item;
        // Picking a new province drops the old city and county, so their tabs hide and their tabs
        // can't reopen stale lists.
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
            lists.set(i, null);
        }
        if (level == COUNTY) {
            finishSelection();
        } else if (level == PROVINCE) {
            // area_id is text parsed as an int. Text that is not an integer throws
            // NumberFormatException.
            provider.provideCitiesWith(Integer.parseInt(item.getArea_id()), receiver(CITY));
        } else {
            provider.provideCountiesWith(Integer.parseInt(item.getArea_id()), receiver(COUNTY));
        }
    }

    /**
     * The list is redrawn so the chosen county is marked, and the tabs are refreshed before the
     * choices are reported. The picker stays on its current level.
     */
    private void finishSelection() {
        adapter.notifyDataSetChanged();
        updateTabs();
        listener.onAddressSelected(selected[PROVINCE], selected[CITY], selected[COUNTY], null);
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        adapter.notifyDataSetChanged();
        List<AddressBeaseBean> items = lists.get(level);
        // indexOf uses equals. -1, meaning nothing is chosen or the choice is not in the list,
        // becomes 0, so the list scrolls to the top.
        int index = selected[level] == null ? -1 : items.indexOf(selected[level]);
        listView.setSelection(Math.max(0, index));
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // A tab shows once its level is reached or it holds a choice. For example, after a
            // province is tapped and before the cities arrive, level is still 0 and the city tab
            // stays hidden.
            if (i <= level || selected[i] != null) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setText(selected[i] == null ? "请选择" : selected[i].getArea_name());
                // The current level's tab gets the same highlight colour the adapter uses for the
                // chosen row.
                tabs[i].setTextColor(i == level ? 0xfff23030 : 0xff333333);
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }
    }

    private class AreaAdapter extends BaseAdapter {

        /**
         * A level with no list yet shows as empty instead of failing.
         */
        private List<AddressBeaseBean> items() {
            List<AddressBeaseBean> items = lists.get(level);
            return items == null ? new ArrayList<AddressBeaseBean>() : items;
        }

        @Override
        public int getCount() {
            return items().size();
        }

        @Override
        public AddressBeaseBean getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.widget_address_item, parent, false);
            }
            // The cast requires the root of the item layout to be a TextView.
            TextView name = (TextView) convertView;
            AddressBeaseBean item = getItem(position);
            name.setText(item.getArea_name());
            // The comparison is by identity, so only the object chosen at this level is
            // highlighted.
            name.setTextColor(item == selected[level] ? 0xfff23030 : 0xff333333);
            return convertView;
        }
    }
}
