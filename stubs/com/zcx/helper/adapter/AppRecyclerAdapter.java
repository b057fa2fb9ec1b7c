// Stand-in for the unavailable com.zcx.helper library: a RecyclerView adapter over a flat list of
// items, where each item class is paired with a view holder class that names its own row layout.
package com.zcx.helper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class AppRecyclerAdapter<L extends ArrayList<AppRecyclerAdapter.Item>> extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {

    private static final Map<Class<?>, Integer> LAYOUTS = new HashMap<>();
    private static final Map<Class<?>, Boolean> REUSE = new HashMap<>();

    /** View types from here on belong each to one item whose holder does not reuse(). */
    private static final int KEPT_TYPE_BASE = 1 << 20;

    protected Context context;

    protected RecyclerView.LayoutManager layoutManager;

    /** The constructor argument (a Context or a Fragment), handed to holders for image loading. */
    Object object;

    private L list;

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<?>> holderClasses = new ArrayList<>();
    private final Map<Item, Integer> keptTypes = new IdentityHashMap<>();
    private final List<Integer> keptHolders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public AppRecyclerAdapter(Object object) {
        this.object = object;
        if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            context = ((android.app.Fragment) object).getActivity();
        } else if (object instanceof View) {
            context = ((View) object).getContext();
        } else if (object instanceof Context) {
            context = (Context) object;
        }
        list = (L) newList();
    }

    /** An instance of the subclass's type argument for L, or a plain ArrayList for raw subclasses. */
    private ArrayList<Item> newList() {
        Class<?> c = getClass();
        while (c != null && c != AppRecyclerAdapter.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == AppRecyclerAdapter.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class && ArrayList.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Constructor<?> ctor = ((Class<?>) arg).getDeclaredConstructor();
                        ctor.setAccessible(true);
                        return (ArrayList<Item>) ctor.newInstance();
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
            }
            c = c.getSuperclass();
        }
        return new ArrayList<>();
    }

    protected void addItemHolder(Class<? extends Item> itemClass, Class<? extends ViewHolder> holderClass) {
        int index = itemClasses.indexOf(itemClass);
        if (index >= 0) {
            holderClasses.set(index, holderClass);
        } else {
            itemClasses.add(itemClass);
            holderClasses.add(holderClass);
        }
    }

    public void setList(List<? extends Item> items) {
        if (items != list) {
            list.clear();
            if (items != null) {
                list.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void addList(List<? extends Item> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(Item... items) {
        for (Item item : items) {
            list.add(item);
        }
        notifyDataSetChanged();
    }

    public void remove(Item item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public L getList() {
        return list;
    }

    /** Reports, synchronously, the items of the callback's type T. */
    @SuppressWarnings("unchecked")
    public void getItem(GetItemCallBack<? extends Item> callBack) {
        GetItemCallBack<Item> cb = (GetItemCallBack<Item>) callBack;
        Class<?> type = cb.itemType();
        List<Item> found = new ArrayList<>();
        for (Item item : new ArrayList<>(list)) {
            if (item != null && type.isInstance(item)) {
                found.add(item);
            }
        }
        if (cb.index >= 0) {
            if (cb.index < found.size()) {
                cb.onItem(found.get(cb.index));
            }
        } else {
            for (Item item : found) {
                cb.onItem(item);
            }
        }
        cb.onItemList(found);
    }

    /** Keeps the items of the given classes (in order), then appends the new list. */
    public void keepItem(KeepItemCallBack callBack) {
        Class<? extends Item>[] keep = callBack.getKeepItem();
        List<Item> kept = new ArrayList<>();
        for (Item item : list) {
            for (Class<? extends Item> c : keep) {
                if (c != null && c.isInstance(item)) {
                    kept.add(item);
                    break;
                }
            }
        }
        list.clear();
        list.addAll(kept);
        List<Item> newList = callBack.getNewList();
        if (newList != null) {
            list.addAll(newList);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.LayoutManager verticalLayoutManager(Context context) {
        return layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public RecyclerView.LayoutManager horizontalLayoutManager(Context context) {
        return layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public RecyclerView.LayoutManager gridLayoutManager(Context context, final int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    return Math.max(1, Math.min(spanCount, list.get(position).span));
                } catch (Exception e) {
                    return 1;
                }
            }
        });
        return layoutManager = manager;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private int holderIndex(Item item) {
        for (Class<?> c = item.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            int index = itemClasses.indexOf(c);
            if (index >= 0) {
                return index;
            }
        }
        throw new IllegalStateException("No view holder registered for " + item.getClass().getName());
    }

    @Override
    public int getItemViewType(int position) {
        Item item = list.get(position);
        int index = holderIndex(item);
        if (reuses(holderClasses.get(index))) {
            return index;
        }
        // A type of its own: RecyclerView hands this item's one view back to it after each data change.
        Integer type = keptTypes.get(item);
        if (type == null) {
            keptTypes.put(item, type = KEPT_TYPE_BASE + keptHolders.size());
            keptHolders.add(index);
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<?> holderClass = holderClasses.get(viewType >= KEPT_TYPE_BASE ? keptHolders.get(viewType - KEPT_TYPE_BASE) : viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutOf(holderClass), parent, false);
        if (itemView instanceof ViewGroup) {
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) itemView);
        }
        return newHolder(holderClass, itemView);
    }

    private ViewHolder newHolder(Class<?> holderClass, View itemView) {
        for (Constructor<?> ctor : holderClass.getDeclaredConstructors()) {
            Class<?>[] p = ctor.getParameterTypes();
            if (p.length == 3 && p[0].isInstance(this) && p[1].isAssignableFrom(Context.class) && p[2].isAssignableFrom(View.class)) {
                try {
                    ctor.setAccessible(true);
                    return (ViewHolder) ctor.newInstance(this, context, itemView);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new IllegalStateException(holderClass.getName() + " has no (AppRecyclerAdapter, Context, View) constructor");
    }

    /** resourceId() is an instance method: it is read once per class from an instance made without its constructor. */
    static int layoutOf(Class<?> holderClass) {
        Integer id = LAYOUTS.get(holderClass);
        if (id == null) {
            try {
                Object bare = allocate(holderClass);
                Method m = findMethod(holderClass, "resourceId");
                m.setAccessible(true);
                id = (Integer) m.invoke(bare);
            } catch (Exception e) {
                throw new RuntimeException("Cannot read resourceId() of " + holderClass.getName(), e);
            }
            LAYOUTS.put(holderClass, id);
        }
        return id;
    }

    /** reuse() is read once per class, like resourceId(). */
    static boolean reuses(Class<?> holderClass) {
        Boolean reuse = REUSE.get(holderClass);
        if (reuse == null) {
            try {
                Method m = findMethod(holderClass, "reuse");
                m.setAccessible(true);
                reuse = (Boolean) m.invoke(allocate(holderClass));
            } catch (Exception e) {
                throw new RuntimeException("Cannot read reuse() of " + holderClass.getName(), e);
            }
            REUSE.put(holderClass, reuse);
        }
        return reuse;
    }

    static Method findMethod(Class<?> c, String name) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                return k.getDeclaredMethod(name);
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException(name);
    }

    static Object allocate(Class<?> c) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field f = unsafeClass.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, c);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.load(position, list.get(position));
    }

    public static class Item implements Serializable {

        public int span = 1;

        public boolean isCheck;

        public Item() {
        }
    }

    public static abstract class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {

        protected AppRecyclerAdapter adapter;

        protected Context context;

        protected Object object;

        public ViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.context = context;
            this.object = adapter == null || adapter.object == null ? context : adapter.object;
            BoundViewHelper.boundView(this, itemView);
        }

        public abstract int resourceId();

        public abstract void load(int position, T item);

        /** false gives this item a view of its own, built once and kept across data changes. */
        public boolean reuse() {
            return true;
        }
    }

    public static abstract class GetItemCallBack<T extends Item> {

        final int index;

        /** Reports every item of type T. */
        public GetItemCallBack() {
            this.index = -1;
        }

        /** Reports the index-th item of type T. */
        public GetItemCallBack(int index) {
            this.index = index;
        }

        public void onItem(T item) {
        }

        public void onItemList(List<T> items) {
        }

        /** T as given by the anonymous subclass. */
        Class<?> itemType() {
            for (Class<?> c = getClass(); c != null && c != GetItemCallBack.class; c = c.getSuperclass()) {
                Type t = c.getGenericSuperclass();
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GetItemCallBack.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                }
            }
            return Item.class;
        }
    }

    public interface KeepItemCallBack {

        Class<? extends Item>[] getKeepItem();

        List<Item> getNewList();
    }
}
