/*
 * Menu page with two labels that open the price management and customer management screens. The
 * labels are translated through UICommUtility when the view is built, and the inner MsgReceiver
 * reapplies the same translations when it receives a broadcast. It extends BaseFragment, so the
 * preference-backed fields are loaded in onCreate.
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
import com.sydara.autopaint.phone.reduced.ui.activity.ManagerCustomerActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ManagerPriceActivity;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

public class DataManageFragment extends BaseFragment implements View.OnClickListener {



    View view;

    TextView tv_customer_manage_click;
    TextView tv_price_manage_click;
    private DataManageFragment.MsgReceiver msgReceiver; //define the msg receiver for the receiver callback

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first
    }

    @Override
    public void onDestroy() {
        super.onDestroy();  // Always call the superclass method first
    }

    /**
     * Factory used by TabFragment. It stores the string in the arguments bundle under "args",
     * which survives fragment recreation, unlike constructor parameters.
     */
    public static DataManageFragment newInstance(String args) {

        DataManageFragment viewPagerFragment = new DataManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView needs the inflated tree, so it runs before the view is returned.
        view = inflater.inflate(R.layout.fragment_sub_data_content, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // getArguments() is non-null only for instances made through newInstance; one built with
        // the plain constructor would throw here.
        getArguments().getString("args");
        tv_price_manage_click = (TextView) view.findViewById(R.id.tv_price_manage_click);

        tv_customer_manage_click = (TextView) view.findViewById(R.id.tv_customer_manage_click);

        tv_price_manage_click.setOnClickListener(this);
        tv_customer_manage_click.setOnClickListener(this);
        // The translation keys belong to the "CommonLabel" group and have English fallbacks.
        // MsgReceiver repeats the same pairs, so any change must be made in both places.
        tv_customer_manage_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "Customer management"));
        tv_price_manage_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_price_manage", "Price management"));

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the two labels registered in initView route their clicks
        // here.
        switch (view.getId()) {
            // click the manager price, go to manager price function.
            case R.id.tv_price_manage_click:
                Intent priceIntent = new Intent(getActivity(),ManagerPriceActivity.class);
                startActivity(priceIntent);
                // Calling overridePendingTransition(0,0) right after startActivity turns off the
                // open animation.
                getActivity().overridePendingTransition(0,0);

                break;
            // click the manager customer, go to manager customer function.
            case R.id.tv_customer_manage_click:
                Intent customerIntent = new Intent(getActivity(),ManagerCustomerActivity.class);
                startActivity(customerIntent);
                getActivity().overridePendingTransition(0,0);
                break;

        }
    }

    // receive the callback message to reset the language of each control
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_price_manage_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_price_manage", "Price management"));
            tv_customer_manage_click.setText(UICommUtility.getTranslateControlValue("CommonLabel", "Lbl_customer_manage", "Customer management"));
        }
    }
}
