/*
 * Shows cart items as list rows grouped by factory, where a group is a run of neighbouring items
 * whose getFactory values are equal. Only the first row of a group shows the factory header and
 * its group checkbox. Every tap on a row or header checkbox clears the selection of other
 * factories' items, so a tap leaves only one factory's items selected. Selection and quantity
 * changes go to the optional DeleteShoppingCar callback and are broadcast as
 * "update_shopping_car_total" through SubObserver, so listeners can re-read getPriceTotal or
 * getSelectedItem. setActivity must be called before a row is tapped, since the product click
 * opens the detail screen through that activity.
 */
package love.wintrue.com.jiusen.ui.classiry.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseFragmentActivity;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.base.adapter.CommonBaseAdapter;
import love.wintrue.com.jiusen.bean.ProductBean;
import love.wintrue.com.jiusen.observer.SubObserver;
import love.wintrue.com.jiusen.ui.home.ProductDetailActivity;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.MyEditText;

public class ShoppingCarAdapter extends CommonBaseAdapter<ProductBean> {

    private BaseFragmentActivity activity;
    private DeleteShoppingCar deleteShoppingCar;

    /**
     * The inflater comes from the application context, and the callback may be null; every use of
     * it below checks for null first.
     */
    public ShoppingCarAdapter(DeleteShoppingCar deleteShoppingCar) {
        super(MApplication.getInstance());
        this.deleteShoppingCar = deleteShoppingCar;
    }

    /**
     * The cast throws ClassCastException for any activity that is not a BaseFragmentActivity.
     */
    public void setActivity(Activity activity) {
        this.activity = (BaseFragmentActivity) activity;
    }

    /**
     * True at position 0 or when the item's factory differs from the previous item's. For
     * factories A, A, B, positions 0 and 2 are true and position 1 is false. Out-of-range
     * positions give false.
     */
    private boolean isFirstProduct(int position) {
        boolean isFirstProduct = false;
        if (position >= 0 && position < getCount()) {
            if (position == 0) {
                isFirstProduct = true;
            } else {
                ProductBean productBeanLast = getItem(position - 1);
                ProductBean productBeanCurrent = getItem(position);
                if (!productBeanLast.getFactory().equals(productBeanCurrent.getFactory())) {
                    isFirstProduct = true;
                }
            }
        }

        return isFirstProduct;
    }

    /**
     * Mirror of isFirstProduct that looks at the next item instead. For A, A, B, positions 1 and 2
     * are true.
     */
    private boolean isLastProduct(int position) {
        boolean isLastProduct = false;
        if (position >= 0 && position < getCount()) {
            if (position == getCount() - 1) {
                isLastProduct = true;
            } else {
                ProductBean productBeanTemp = getItem(position + 1);
                ProductBean productBeanCurrent = getItem(position);
                if (!productBeanTemp.getFactory().equals(productBeanCurrent.getFactory())) {
                    isLastProduct = true;
                }
            }
        }

        return isLastProduct;
    }

    /**
     * Matches on factory across the whole list, not only the neighbouring rows of one group.
     */
    private void selectFactory(ProductBean productBean, boolean select) {
        for (ProductBean data : getList()) {
            if (data.getFactory().equals(productBean.getFactory())) {
                data.setSelected(select);
            }
        }
    }

    /**
     * Clears every item of the other factories and leaves the given factory's items as they are.
     * For example, with items of A selected, tapping an item of B deselects all of A.
     */
    private void selectFactoryOne(ProductBean productBean) {
        for (ProductBean data : getList()) {
            if (!data.getFactory().equals(productBean.getFactory())) {
                data.setSelected(false);
            }
        }
    }

    /**
     * Returns a new list in list order and skips null entries. An empty cart gives an empty list.
     */
    public List<ProductBean> getSelectedItem() {
        List<ProductBean>  productBeanList = new ArrayList<>();
        for(ProductBean productBean:getList()) {
            if(null != productBean && productBean.isSelected()) {
                productBeanList.add(productBean);
            }
        }

        return productBeanList;
    }

    class ViewHolder {

        @Bind(R.id.shopping_car_list_item_header)
        View headerView;
        @Bind(R.id.shopping_car_list_item_footer)
        View footerView;

        @Bind(R.id.shopping_car_list_item_factory_ll)
        View factoryView;
        @Bind(R.id.shopping_car_list_item_factory_line)
        View factoryLine;
        @Bind(R.id.shopping_car_list_item_factory_checkbox)
        CheckBox factoryCheckBox;
        @Bind(R.id.shopping_car_list_item_factory_name)
        TextView factoryName;

        @Bind(R.id.shopping_car_list_item_product_ll)
        View productView;
        @Bind(R.id.shopping_car_list_item_product_line)
        View productLine;
        @Bind(R.id.shopping_car_list_item_product_select_rl)
        View selectView;

        @Bind(R.id.shopping_car_list_item_product_checkbox)
        CheckBox selectCheckBox;

        @Bind(R.id.shopping_car_list_item_product_img)
        ImageView productImg;
        @Bind(R.id.shopping_car_list_item_product_name)
        TextView productName;
        @Bind(R.id.shopping_car_list_item_product_price)
        TextView productPrice;
        @Bind(R.id.product_edit_weight_sub)
        View weightSub;
        @Bind(R.id.product_edit_weight_add)
        View weightAdd;
        @Bind(R.id.product_edit_num)
        MyEditText productNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A new row is inflated on every call, so the listeners and the TextWatcher added below never
     * pile up on a reused view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = mLayoutInflater.inflate(R.layout.adapter_shopping_car_list_item, null);
        final ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final ProductBean productBean = getItem(position);

        // Resets the row to a plain product row. Only the first row of a group turns the header
        // back on, and the footer stays hidden.
        holder.factoryView.setVisibility(View.GONE);
        holder.factoryLine.setVisibility(View.GONE);
        holder.headerView.setVisibility(View.GONE);
        holder.footerView.setVisibility(View.GONE);
        holder.productLine.setVisibility(View.VISIBLE);

        if (isFirstProduct(position)) {
            holder.factoryView.setVisibility(View.VISIBLE);
            holder.factoryLine.setVisibility(View.VISIBLE);
            holder.headerView.setVisibility(View.VISIBLE);

            holder.factoryName.setText(productBean.getFactoryName());
            // The group checkbox mirrors only the first item's selection, not the group as a
            // whole.
            holder.factoryCheckBox.setChecked(productBean.isSelected());

            // Toggles every item of this factory, then clears the other factories. modifyProduct
            // receives only the header's item, and notifyDataSetChanged redraws the other rows
            // with their new states.
            holder.factoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.factoryCheckBox.isChecked()) {
                        holder.factoryCheckBox.setChecked(false);
                        selectFactory(productBean, false);
                    } else {
                        holder.factoryCheckBox.setChecked(true);
                        selectFactory(productBean, true);
                    }
                    selectFactoryOne(productBean);

                    if (deleteShoppingCar != null) {
                        deleteShoppingCar.modifyProduct(productBean);
                    }
                    notifyDataSetChanged();
                    SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
                }
            });
        }

        ImageUtil.displayImage(productBean.getProductImg(), holder.productImg);
        holder.productName.setText(productBean.getName());
        // The price text is the price formatted with 2 decimals, followed by "元/" and the unit.
        holder.productPrice.setText(Util.formatMoney("" + productBean.getPrice(), 2) +
                "元/" + productBean.getCommoUnit());
        // Set before the TextWatcher is attached, so this initial text does not trigger a modify
        // or delete.
        holder.productNum.setText(""+productBean.getQty());
        holder.selectCheckBox.setChecked(productBean.isSelected());
        // Tapping the area toggles only this item, then clears the other factories.
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.selectCheckBox.isChecked()) {
                    holder.selectCheckBox.setChecked(false);
                    productBean.setSelected(false);
                } else {
                    holder.selectCheckBox.setChecked(true);
                    productBean.setSelected(true);
                }

                selectFactoryOne(productBean);
                if (deleteShoppingCar != null) {
                    deleteShoppingCar.modifyProduct(productBean);
                }
                notifyDataSetChanged();
                SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
            }
        });


        // Decrement handler. Integer.valueOf throws NumberFormatException if the field holds text
        // that is not an integer.
        holder.weightSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is read back from the text field, not from the bean, so values the
                // user typed are included. A cleared field counts as the bean's quantity.
                int count = TextUtils.isEmpty(holder.productNum.getText()) ? productBean.getQty() : Integer.valueOf(holder.productNum.getText().toString());
                count--;
                // setText fires the TextWatcher below, which already stores the count and calls
                // modifyProduct or deleteProduct. For example, 3 becomes 2 and modifyProduct runs
                // once there and again on the next lines.
                holder.productNum.setText(""+count);
                productBean.setQty(count);
                if (null != deleteShoppingCar) {
                    // A count of 0 or below is still written to the bean and the field, but it is
                    // not passed to modifyProduct: at 0 the TextWatcher has asked to delete it.
                    if(count<=0) {

                    } else {
                        deleteShoppingCar.modifyProduct(productBean);
                    }
                }

                SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
            }
        });

        // Increment handler, read the same way as the decrement. For 2, the field becomes 3, and
        // both the TextWatcher and this handler call modifyProduct.
        holder.weightAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = TextUtils.isEmpty(holder.productNum.getText()) ? productBean.getQty() : Integer.valueOf(holder.productNum.getText().toString());
                count++;
                holder.productNum.setText(""+count);
                productBean.setQty(count);
                if (null != deleteShoppingCar) {
                    deleteShoppingCar.modifyProduct(productBean);
                }

                SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
            }
        });

        // Reacts to typing and to the setText calls of the minus and plus buttons.
        holder.productNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is ignored, so the bean keeps its last quantity.
                if(!TextUtils.isEmpty(holder.productNum.getText().toString())){
                    productBean.setQty(Integer.valueOf(holder.productNum.getText().toString()));
                    if(null != deleteShoppingCar) {
                        // Only a value of exactly 0 deletes the item; any other value, including a
                        // negative one, is sent as a modification.
                        if (Integer.valueOf(holder.productNum.getText().toString()) == 0) {
                            deleteShoppingCar.deleteProduct(productBean);
                        } else {
                            deleteShoppingCar.modifyProduct(productBean);
                        }
                    }
                    SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
                }
            }
        });

        // Returning true consumes the long press, so the click listener below does not also open
        // the detail screen.
        holder.productView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != deleteShoppingCar) {
                    deleteShoppingCar.deleteProduct(productBean);
                }
                return true;
            }
        });



        // The item id goes to the detail screen under "commoId". activity is the one given to
        // setActivity.
        holder.productView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("commoId",productBean.getId());
                ActivityUtil.next(activity, ProductDetailActivity.class, bundle, false);
            }
        });
        return view;
    }

    /**
     * Sums price times quantity over the selected items only. For example, selected items 10.0×3
     * and 2.5×2 give 35.0, and unselected items add nothing.
     */
    public double getPriceTotal() {
        double total = 0;

        for (ProductBean productBean : getList()) {
            if (null != productBean && productBean.isSelected()) {
                total += (productBean.getPrice() * productBean.getQty());
            }
        }
        return total;
    }

    /**
     * An empty cart returns false and null entries are ignored. For example, three items with one
     * unselected give false.
     */
    public boolean isAllSelected() {
        if(getCount()>0) {
            for(ProductBean productBean:getList()) {
                if (null != productBean && !productBean.isSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Selects every factory at once, unlike row taps, and calls no modifyProduct.
     */
    public void selectAll() {
        for(ProductBean productBean:getList()) {
            if (null != productBean) {
                productBean.setSelected(true);
            }
        }
        notifyDataSetChanged();
        SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
    }

    /**
     * Clears all selection, redraws, and broadcasts so the total can drop to 0.
     */
    public void cancelSelectAll() {
        for(ProductBean productBean:getList()) {
            if (null != productBean) {
                productBean.setSelected(false);
            }
        }
        notifyDataSetChanged();
        SubObserver.getInstance().notifyDataChanged(null, "update_shopping_car_total");
    }


    /**
     * The adapter only reports changes through this interface; nothing here removes an item from
     * the list.
     */
    public interface DeleteShoppingCar {
        void deleteProduct(ProductBean product);

        void modifyProduct(ProductBean product);
    }
}
