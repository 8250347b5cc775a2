/*
 * Menu page with three labels, for OEM, standard and fleet queries, that each open
 * QueryOemActivity with a FormulaType code and a title. All three open the same activity and
 * differ only in those two extras. The labels are translated when the view is built, and
 * MsgReceiver reapplies the same translations on a broadcast.
 */
package com.sydara.autopaint.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryOemActivity;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

public class FormulaCheckFragment extends BaseFragment implements View.OnClickListener {



    /**
     * Assigned in onCreateView and also read by MsgReceiver, so these are null until the view
     * exists.
     */
    private TextView tvOemQuery,tvStandardQuery,tvCarQuery;

    private FormulaCheckFragment.MsgReceiver msgReceiver; //define the msg receiver for the receiver callback

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
    }

    @Override
    public void onDestroy() {
        super.onDestroy();  // Always call the superclass method first
    }

    /**
     * Stores the string under "args" in the arguments bundle, so it survives fragment recreation.
     */
    public static FormulaCheckFragment newInstance(String args) {

        FormulaCheckFragment viewPagerFragment = new FormulaCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_formula_content, container, false);

        // The arguments bundle is read but not kept; the label texts come from translations, not
        // from "args".
        getArguments();
        tvOemQuery = (TextView)view.findViewById(R.id.tv_oem_query_click);
        tvStandardQuery = (TextView)view.findViewById(R.id.tv_standard_query_click);
        tvCarQuery = (TextView)view.findViewById(R.id.tv_car_query_click);

        // The keys belong to the "CommonLabel" group and have English fallbacks. MsgReceiver
        // repeats the same three pairs, so edits must be made in both places.
        tvOemQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
        tvStandardQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_standard_search", "Standard search"));
        tvCarQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_fleet_search", "Fleet query"));

        // Each label gets its own anonymous listener, so these clicks are handled here and not by
        // the fragment's onClick.
        tvOemQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(),QueryOemActivity.class);
                // FormulaType is "1" here, "3" for standard and "2" for fleet. title_text is a
                // fixed English string, not a translated one.
                intent.putExtra("FormulaType","1");
                intent.putExtra("title_text","OEM Query");
                startActivity(intent);
                // Passing 0,0 right after startActivity suppresses the transition animation.
                getActivity().overridePendingTransition(0,0);
            }
        });

        tvStandardQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(),QueryOemActivity.class);
                intent.putExtra("FormulaType","3");
                intent.putExtra("title_text","Standard Query");
                startActivity(intent);
                getActivity().overridePendingTransition(0,0);
            }
        });

        tvCarQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(),QueryOemActivity.class);
                intent.putExtra("FormulaType","2");
                intent.putExtra("title_text","Fleet Query");
                startActivity(intent);
                getActivity().overridePendingTransition(0,0);
            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    // receive the callback message to reset the language of each control
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            tvOemQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_oem_search", "OEM query"));
            tvStandardQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_standard_search", "Standard search"));
            tvCarQuery.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_fleet_search", "Fleet query"));
        }
    }
}
