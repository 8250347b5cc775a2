package com.sydara.autopaint.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.utils.IdeaApiService;

/**
 * 分享配方: the custom-formula search over the formulas that users share (FormulaType "8"),
 * initialised by ShareFormulaInit, without personalised conditions. The host hides the add icon.
 */
public class SharedFormulaFragment extends CustomFormulaFragment {

    public SharedFormulaFragment() {
        FormulaType = "8";
        initUrl = IdeaApiService.ShareFormulaInit;
    }

    /**
     * The argument is stored under the key "args".
     */
    public static SharedFormulaFragment newInstance(String args) {
        SharedFormulaFragment fragment = new SharedFormulaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.findViewById(R.id.ll_custom_click).setVisibility(View.GONE);
        return rootView;
    }
}
