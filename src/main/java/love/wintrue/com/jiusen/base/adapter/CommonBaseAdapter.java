package love.wintrue.com.jiusen.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter holding its own list; subclasses write getView.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter implements CommonAdapterOptible<T> {

    protected LayoutInflater mLayoutInflater;

    private final List<T> mList = new ArrayList<>();

    public CommonBaseAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The adapter's own list; callers that change it call notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Copies the items into the adapter's own list; null empties it.
     */
    @Override
    public void setList(List<T> datas) {
        List<T> copy = datas == null ? null : new ArrayList<>(datas);
        mList.clear();
        if (copy != null) {
            mList.addAll(copy);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addList(List<T> datas) {
        if (datas != null) {
            mList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(int pos) {
        mList.remove(pos);
        notifyDataSetChanged();
    }
}
