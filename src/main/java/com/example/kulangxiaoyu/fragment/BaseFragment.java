/*
 * Base class for the app's fragments. Its lifecycle overrides only call through to the superclass.
 * setMenuVisibility also sets the root view to GONE when the menu is hidden, so a hidden fragment
 * takes no space in the layout.
 */
package com.example.kulangxiaoyu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description: fragment基类
 */
@SuppressLint("NewApi")
public class BaseFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * @描述：按菜单可见性显示或隐藏根视图
     * @param menuVisible
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // getView is null until a subclass's onCreateView has returned a view, so earlier calls
        // only pass the flag to the superclass.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        super.setMenuVisibility(menuVisible);
    }

}
