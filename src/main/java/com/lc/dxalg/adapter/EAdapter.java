/*
 * Base RecyclerView adapter that holds an activity, a caller-supplied list, a layout inflater and
 * a UIUtil, and leaves row binding to subclasses through bindView. The mutators change the list
 * and then refresh the view, mostly with notifyDataSetChanged. Of these, addAll(int, List) uses a
 * ranged insert notice and onlyAppendItem sends no notice at all. One selected position, -1 for
 * none, is kept alongside the list and reset by clear and replace. Small helpers start activities,
 * show a single reused toast and read resources through the activity.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lc.dxalg.entity.BaseBean;
import com.lc.dxalg.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class EAdapter<T, A extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<A> {
    protected Activity activity;
    /**
     * 显示的列表数据
     */
    protected List<T> list;
    protected UIUtil uiUtil;
    protected LayoutInflater inflater;
    /**
     * 吐司
     */
    Toast toast;
    /**
     * 当前选中项的位置
     */
    protected int currentPosition = -1;

    /**
     * The list reference is stored as is, so the caller and this adapter share one list: the
     * mutators below change the caller's list. The activity must be non-null, since its inflater
     * is read here.
     */
    public EAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.list = list;
        uiUtil = new UIUtil(activity);
    }

    /**
     * Returns a new list of i fresh BaseBean objects, for example three for i = 3, and an empty
     * list for zero or a negative count. It does not touch the adapter's own list.
     */
    public List<BaseBean> getList(int i) {
        List<BaseBean> list = new ArrayList<>();
        for (int j = 0; j < i; j++) {
            list.add(new BaseBean());
        }
        return list;
    }


    @Override
    public void onBindViewHolder(A holder, int position) {
        bindView(holder, position);
    }

    public abstract void bindView(A holder, int position);

    @Override
    public A onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * The position is not range-checked. A full refresh follows so that both the previously
     * selected row and the new one rebind.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Only -1 or below means no selection. Any other value goes straight to list.get, so a
     * position past the end raises IndexOutOfBoundsException.
     */
    public T getCurrentItem() {
        if (currentPosition > -1)
            return list.get(currentPosition);
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. This is the only place that checks for null.
        return list == null ? 0 : list.size();
    }

    public List<T> getData() {
        return list;
    }

    public void add(T data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public T get(int i) {
        return list.get(i);
    }

    public void clear() {
        currentPosition = -1;
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The held list object is emptied and refilled rather than replaced, so references obtained
     * earlier through getData or getList stay attached to the adapter.
     */
    public void replace(List<T> data) {
        currentPosition = -1;
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addAll(int p, List<T> data) {
        // A null batch is ignored. Otherwise the batch is notified as inserted at p.
        if (data == null)
            return;
        list.addAll(p, data);
        notifyItemRangeInserted(p, data.size());
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to data. The view is refreshed even when nothing
     * matched.
     */
    public void removeItem(T data) {
        list.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Adds without notifying RecyclerView, so the caller is expected to send a notification before
     * the next layout pass.
     */
    public void onlyAppendItem(T data) {
        list.add(data);
    }

    public void appendItem(T data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public void insertItem(int position, T data) {
        list.add(position, data);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    public OnItemClickedListener onItemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    /**
     * One Toast is created on first use and then reused, so rapid calls change the text of the
     * same toast instead of stacking new ones.
     */
    protected void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    protected void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    protected void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    protected Drawable getDrawable(int id) {
        return activity.getResources().getDrawable(id);
    }

    protected int getColor(int id) {
        return activity.getResources().getColor(id);
    }

    protected String getString(int id) {
        return activity.getResources().getString(id);
    }
}
