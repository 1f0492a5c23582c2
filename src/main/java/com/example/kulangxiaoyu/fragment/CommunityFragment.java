/*
 * Community screen stub: it registers as a RadioGroup listener but ignores every checked change.
 */
package com.example.kulangxiaoyu.fragment;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

/**
 * @Description: 社区页面
 */
public class CommunityFragment extends BaseFragment implements OnCheckedChangeListener {


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
