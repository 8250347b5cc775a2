/*
 * Serves a list of prebuilt views as ViewPager pages, adding each view to the pager when its page
 * is created and removing it when the page is destroyed. The list is static, so every instance and
 * getViewList share the list most recently passed to a constructor. Because getItemPosition always
 * answers POSITION_NONE, each notifyDataSetChanged makes the pager drop and re-create all its
 * pages.
 */
package com.sydara.autopaint.phone.print;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    static List<View> list = new ArrayList<View>();

    public MyPagerAdapter(ArrayList<View> list) {
        // Replaces the shared list for all instances, including any adapter already attached to a
        // pager.
        MyPagerAdapter.list = list;
    }

    //从指定的ViewGroup中移除指定索引位置的View
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try{
            ViewPager pViewPager = ((ViewPager) container);
            // The page's own view is removed, so a position no longer valid after the list
            // changed does not matter here.
            pViewPager.removeView((View) object);
        }catch (Exception e){
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //获取View的数量
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    //将当前的View添加到ViewGroup中
    @Override
    public Object instantiateItem(View container, final int position) {
        if( list.size() <= position ) //有时界面会在ViewPager还在滑动的时候刷新，那样的话创建一个新的View出来，利用原来的对象会空
            return null;
        try{
            // A view still attached to another parent is detached first, because ViewGroup.addView
            // throws IllegalStateException for a child that already has a parent.
            if(list.get(position).getParent()==null){
                ((ViewPager) container).addView(list.get(position),0);
            }else{
                ((ViewGroup)list.get(position).getParent()).removeView(list.get(position));
                ((ViewPager) container).addView(list.get(position),0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return list.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }
    /**
     * 刷新数据
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public static List<View> getViewList(){
        return list;
    }
}
