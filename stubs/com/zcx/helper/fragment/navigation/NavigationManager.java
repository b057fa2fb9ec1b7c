/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): shows one of the
 * registered fragment classes at a time, either in a container view (add/hide/show with the support
 * FragmentManager) or as the pages of a ViewPager. Positions follow the addFragment order.
 */
package com.zcx.helper.fragment.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NavigationManager {

    protected final FragmentManager fragmentManager;
    protected final List<Class<?>> classes = new ArrayList<>();
    protected OnNavigationChangeCallBack onNavigationChangeCallBack;

    NavigationManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnNavigationChangeCallBack(OnNavigationChangeCallBack callBack) {
        this.onNavigationChangeCallBack = callBack;
    }

    /** Registers fragment classes in order; a class already registered keeps its position and gets a new instance. */
    public abstract void addFragment(Class<?>... fragmentClasses);

    /** Shows the fragment of that class and hides the others. */
    public abstract void show(Class<?> fragmentClass);

    /** Whether the page shown before the state was saved comes back; false when there is no saved state. */
    public abstract boolean show(Bundle savedInstanceState);

    protected void onChange(Object fragment, int position) {
        if (onNavigationChangeCallBack != null) {
            onNavigationChangeCallBack.onNavigationChange(fragment, position);
        }
    }

    protected static Fragment newFragment(Class<?> fragmentClass) {
        try {
            return (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + fragmentClass.getName(), e);
        }
    }

    /** Fragments added to a container view; the shown one is the only visible one. */
    static class Container extends NavigationManager {

        private final int containerViewId;
        private final Map<Class<?>, Fragment> fragments = new HashMap<>();

        Container(FragmentManager fragmentManager, int containerViewId) {
            super(fragmentManager);
            this.containerViewId = containerViewId;
            // Fragments the FragmentManager restored after a re-creation are used again.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && fragment.getId() == containerViewId) {
                    fragments.put(fragment.getClass(), fragment);
                }
            }
        }

        @Override
        public void addFragment(Class<?>... fragmentClasses) {
            for (Class<?> fragmentClass : fragmentClasses) {
                if (classes.contains(fragmentClass)) {
                    Fragment old = fragments.remove(fragmentClass);
                    if (old != null && old.isAdded()) {
                        fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
                    }
                } else {
                    classes.add(fragmentClass);
                }
            }
        }

        @Override
        public void show(Class<?> fragmentClass) {
            int position = classes.indexOf(fragmentClass);
            if (position < 0) {
                return;
            }
            Fragment fragment = fragments.get(fragmentClass);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment == null) {
                fragment = newFragment(fragmentClass);
                fragments.put(fragmentClass, fragment);
                transaction.add(containerViewId, fragment, fragmentClass.getName());
            }
            for (Fragment other : fragments.values()) {
                if (other != fragment) {
                    transaction.hide(other);
                }
            }
            transaction.show(fragment).commitAllowingStateLoss();
            onChange(fragment, position);
        }

        @Override
        public boolean show(Bundle savedInstanceState) {
            return false;
        }
    }

    /** One page of a ViewPager per registered class. */
    static class Pager extends NavigationManager {

        private final ViewPager pager;
        private final Map<Integer, Object> pages = new HashMap<>();
        private final FragmentPagerAdapter adapter;

        Pager(FragmentManager fragmentManager, ViewPager pager) {
            super(fragmentManager);
            this.pager = pager;
            adapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return newFragment(classes.get(position));
                }

                @Override
                public int getCount() {
                    return classes.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    Object page = super.instantiateItem(container, position);
                    pages.put(position, page);
                    return page;
                }
            };
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onChange(pages.get(position), position);
                }
            });
        }

        @Override
        public void addFragment(Class<?>... fragmentClasses) {
            for (Class<?> fragmentClass : fragmentClasses) {
                if (!classes.contains(fragmentClass)) {
                    classes.add(fragmentClass);
                }
            }
            if (pager.getAdapter() == null) {
                pager.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void show(Class<?> fragmentClass) {
            int position = classes.indexOf(fragmentClass);
            if (position < 0) {
                return;
            }
            if (pager.getCurrentItem() == position) {
                onChange(pages.get(position), position);
            } else {
                pager.setCurrentItem(position);
            }
        }

        /** The ViewPager brings its saved page back itself (and reports it); until then the current page is reported. */
        @Override
        public boolean show(Bundle savedInstanceState) {
            if (savedInstanceState == null || classes.isEmpty()) {
                return false;
            }
            onChange(pages.get(pager.getCurrentItem()), pager.getCurrentItem());
            return true;
        }
    }
}
