// Stand-in for the unavailable com.zcx.helper library: a BaseAdapter whose rows are drawn by a
// view holder class H, read from the subclass's type arguments and built by reflection.
package com.zcx.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AppHolderAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends BaseAdapter {

    protected Context context;

    protected List<T> list;

    private Class<?> holderClass;

    public AppHolderAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public AppHolderAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<T>();
    }

    public void setList(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = newHolder();
            convertView = LayoutInflater.from(context).inflate(holder.resourceId(), parent, false);
            if (convertView instanceof ViewGroup) {
                ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) convertView);
            }
            BoundViewHelper.boundView(holder, convertView);
            holder.onCreated(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        holder.load(context, position, convertView, list.get(position));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private H newHolder() {
        if (holderClass == null) {
            holderClass = resolveHolderClass();
        }
        for (Constructor<?> ctor : holderClass.getDeclaredConstructors()) {
            Class<?>[] p = ctor.getParameterTypes();
            if (p.length == 1 && p[0].isInstance(this)) {
                try {
                    ctor.setAccessible(true);
                    return (H) ctor.newInstance(this);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException(holderClass.getName() + " has no (AppHolderAdapter) constructor");
    }

    /** The class bound to H, following type variables down from the concrete subclass. */
    private Class<?> resolveHolderClass() {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        for (Class<?> c = getClass(); c != null && c != AppHolderAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) t;
                Class<?> raw = (Class<?>) pt.getRawType();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                Type[] args = pt.getActualTypeArguments();
                for (int i = 0; i < vars.length; i++) {
                    Type a = args[i];
                    while (a instanceof TypeVariable && bindings.containsKey(a)) {
                        a = bindings.get(a);
                    }
                    bindings.put(vars[i], a);
                }
            }
        }
        Type h = bindings.get(AppHolderAdapter.class.getTypeParameters()[1]);
        if (h instanceof ParameterizedType) {
            h = ((ParameterizedType) h).getRawType();
        }
        if (h instanceof Class) {
            return (Class<?>) h;
        }
        throw new IllegalStateException("Cannot tell the view holder class of " + getClass().getName());
    }

    public static abstract class ViewHolder<T> {

        protected AppHolderAdapter appHolderAdapter;

        protected Object object;

        protected ViewHolder(AppHolderAdapter adapter) {
            this.appHolderAdapter = adapter;
            this.object = adapter != null ? adapter.context : null;
        }

        protected abstract int resourceId();

        protected abstract void load(Context context, int position, View convertView, T item);

        protected void onCreated(Context context, View convertView) {
        }
    }
}
