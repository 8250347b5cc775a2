/*
 * Bottom tab bar for four child pages: home, formula query, custom formula and data management.
 * onCreateView either creates the four children and adds them in one transaction with fixed tags,
 * or, after recreation, finds the children already held under those tags; either way it then shows
 * home and hides the rest. A tab click resets every tab's style, highlights the clicked tab,
 * records its index and passes the previous and new child to switchContent, which hides one and
 * shows or adds the other. mCurrentTabPositon and the current/last fields must change together,
 * because the early-return check reads the index while the transaction uses the fragments.
 */
package com.sydara.autopaint.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sydara.autopaint.phone.reduced.ui.R;

public class TabFragment extends Fragment implements View.OnClickListener{

    /**
     * The four tab labels, each drawing its icon above its text; setTabState swaps that icon and
     * the text color.
     */
    private TextView mTHome;
    private TextView mTFormula;
    private TextView mTCustomized;
    private TextView mTDataManage;


    /**
     * Child pages shared by onCreateView, switchContent and switchFrgment; within onCreateView
     * each is created once and afterwards only shown or hidden.
     */
    private HomeFragment mHomeFragment;
    private FormulaCheckFragment mFormulaCheckFragment;
    private DataManageFragment mDataManageFragment;
    private CustomFormulaFragment mCustomFormulaFragment;

    /**
     * Index of the selected tab: home 0, formula 1, customized 2, data manage 3. onClick compares
     * it first, so tapping the active tab does nothing.
     */
    private int mCurrentTabPositon = 0;

    /**
     * mCurrentFragment is the child now on screen; mLastCheckFragment is the one shown before the
     * latest switch, and switchContent hides it.
     */
    private Fragment mCurrentFragment;
    private Fragment mLastCheckFragment;

    /**
     * Factory that keeps the string in the arguments bundle under "args".
     */
    public static TabFragment newInstance(String args) {

        TabFragment viewPagerFragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        mTHome = (TextView) view.findViewById(R.id.tv_home);
        mTFormula = (TextView) view.findViewById(R.id.tv_formula_check);
        mTCustomized=(TextView)view.findViewById(R.id.tv_formula_custom);
        mTDataManage = (TextView)view.findViewById(R.id.tv_formula_shared);

        // getFragmentManager is the manager this fragment itself belongs to, so the children are
        // managed alongside it and not through getChildFragmentManager.
        FragmentManager fm = getFragmentManager();
        // After recreation the manager restores the children it held, so looking up "HomeFragment"
        // tells whether a new set must be built; adding a fresh set on top would put a second copy
        // of each page in the container.
        Fragment restoredHome = fm.findFragmentByTag("HomeFragment");
        if (restoredHome == null) {
            mHomeFragment = HomeFragment.newInstance(getString(R.string.item_home));
            mFormulaCheckFragment = FormulaCheckFragment.newInstance(getString(R.string.item_formula_check));
            mCustomFormulaFragment = CustomFormulaFragment.newInstance(getString(R.string.item_formula_custom));
            mDataManageFragment = DataManageFragment.newInstance(getString(R.string.item_data_manage));
        } else {
            // These casts rely on each tag having been used only for its own class when the pages
            // were added.
            mHomeFragment = (HomeFragment) restoredHome;
            mFormulaCheckFragment = (FormulaCheckFragment) fm.findFragmentByTag("FormulaCheckFragment");
            mCustomFormulaFragment = (CustomFormulaFragment) fm.findFragmentByTag("CustomFormulaFragment");
            mDataManageFragment = (DataManageFragment) fm.findFragmentByTag("DataManageFragment");
        }

        // The selection restarts at home even after a restore, which matches setDefaultFragment
        // showing home and hiding the others.
        mLastCheckFragment = mCurrentFragment = mHomeFragment;
        mCurrentTabPositon = 0;
        // 一次性添加所有子Fragment，之后只做显示和隐藏的切换
        // One transaction adds all four children to R.id.sub_content, tagged so findFragmentByTag
        // can find them. setDefaultFragment and switchContent use this same manager; switchFrgment
        // uses the child manager, so the two paths should not be mixed on the same instances.
        if (restoredHome == null) {
            FragmentTransaction ts = fm.beginTransaction();
            ts.add(R.id.sub_content, mHomeFragment, "HomeFragment");
            ts.add(R.id.sub_content, mFormulaCheckFragment, "FormulaCheckFragment");
            ts.add(R.id.sub_content, mCustomFormulaFragment, "CustomFormulaFragment");
            ts.add(R.id.sub_content, mDataManageFragment, "DataManageFragment");

            ts.commit();
        }

        mTHome.setOnClickListener(this);
        mTFormula.setOnClickListener(this);
        mTCustomized.setOnClickListener(this);
        mTDataManage.setOnClickListener(this);

        // Runs after the add transaction is committed; commits are applied in order, so the show
        // and hide act on fragments that are already added.
        setDefaultFragment();

        return view;
    }

    /**
     * Puts the start state on screen by showing home and explicitly hiding the other three pages
     * in a single commit.
     */
    public void setDefaultFragment() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(mHomeFragment)
                .hide(mDataManageFragment)
                .hide(mFormulaCheckFragment)
                .hide(mCustomFormulaFragment)
                .commit();
        // Only the home tab is highlighted here; the other tabs keep the styles set in the layout.
        setTabState(mTHome, R.drawable.icon_tab_home_focus, getColor(R.color.icon_text));
    }

    public void setCustomizedFragment(){

    }

    // init button click listener
    @Override
    public void onClick(View view) {
        // click different tab button, change the content of the button and change different fragment(reset->change->show)
        switch (view.getId()) {
            // formula query click
            case R.id.tv_formula_check:
                // if already in the formula query page, no respond
                if (getCurrentTabPosition() == 1) {
                    return;
                }
                // Example: from home (0), tapping formula resets all four tabs to plain icons and
                // black_1, highlights formula and sets the index to 1. It then makes home the last
                // page and formula the current page, and switchContent hides home and shows
                // formula. Resetting first is what clears the previous tab's highlight.
                resetTabState();
                setTabState(mTFormula, R.drawable.icon_tab_formula_focus, getColor(R.color.icon_text));
                setCurrentTabPositon(1);
                // The current page must be copied to last before it is replaced, or switchContent
                // would receive the new page as both arguments.
                mLastCheckFragment = mCurrentFragment;
                mCurrentFragment = mFormulaCheckFragment;
                switchContent(mLastCheckFragment, mCurrentFragment, "FormulaCheckFragment");
                break;
            // customized query click
            case R.id.tv_formula_custom:
                // if already in the customized query page, no respond
                if (getCurrentTabPosition() == 2) {
                    return;
                }
                resetTabState();
                setTabState(mTCustomized, R.drawable.icon_tab_customized_formula_focus, getColor(R.color.icon_text));
                setCurrentTabPositon(2);
                mLastCheckFragment = mCurrentFragment;
                mCurrentFragment = mCustomFormulaFragment;
                switchContent(mLastCheckFragment, mCurrentFragment, "CustomFormulaFragment");
                break;
            // data manage click
            case R.id.tv_formula_shared:
                // if already in the data manage page. no respond
                if (getCurrentTabPosition() == 3) {
                    return;
                }
                resetTabState();
                setTabState(mTDataManage, R.drawable.icon_tab_data_manager_focus, getColor(R.color.icon_text));
                setCurrentTabPositon(3);
                mLastCheckFragment = mCurrentFragment;
                mCurrentFragment = mDataManageFragment;
                switchContent(mLastCheckFragment, mCurrentFragment, "DataManageFragment");
                break;
            // home click
            case R.id.tv_home:
                // if already in the home page, no reespond
                if (getCurrentTabPosition() == 0) {
                    return;
                }
                resetTabState();
                setTabState(mTHome, R.drawable.icon_tab_home_focus, getColor(R.color.icon_text));
                setCurrentTabPositon(0);
                mLastCheckFragment = mCurrentFragment;
                mCurrentFragment = mHomeFragment;
                switchContent(mLastCheckFragment, mCurrentFragment, "HomeFragment");
                break;
        }
    }

    // get current tab position
    public int getCurrentTabPosition() {
        // Returns the index, 0 to 3, of the tab that onClick last selected.
        return mCurrentTabPositon;
    }

    // set current tab position
    public void setCurrentTabPositon(int position) {
        mCurrentTabPositon = position;
    }

    /**
     * Adds one page to R.id.sub_content under the given tag, through the same manager that
     * switchContent uses.
     */
    private void addFragment(Fragment fragment, String mTag) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();
        ts.add(R.id.sub_content, fragment, mTag).commit();
    }


    // remove the fragment with the given tag
    private void removeFragmentByTag(String mTag) {
        FragmentManager fm = getFragmentManager();
        // Looks the page up by the tag it was added with, so it works only for fragments added
        // with a tag.
        Fragment fragment = fm.findFragmentByTag(mTag);
        FragmentTransaction ts = fm.beginTransaction();
        ts.remove(fragment).commit();
    }


    /**
     * 在多个Fragment之间切换显示：隐藏当前的Fragment，目标未添加时先添加，已添加时直接显示
     * @param from 需要被替换的fragment
     * @param to 需要替换的fragment
     * @param mTag 目标fragment的tag
     */
    public void switchContent(Fragment from, Fragment to, String mTag){
        // The branch depends on two checks: whether to is already added, and whether from and to
        // are the same page. Example from onClick: switching from home to formula, both already
        // added by onCreateView, takes the last branch and hides home while showing formula in one
        // commit.
        FragmentManager fm = getFragmentManager();
        // 开启一个FragmentTransaction事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 目标为空时，重新创建对应的Fragment实例
        if(to == null){
            // When to is null, the first page field that is also null is recreated and used as the
            // target; because to is null, only a null field matches the comparison.
            if(mHomeFragment == to) {
                mHomeFragment = HomeFragment.newInstance(getString(R.string.item_home));
                to = mHomeFragment;
            }else if(mFormulaCheckFragment == to) {
                mFormulaCheckFragment = FormulaCheckFragment.newInstance(getString(R.string.item_formula_check));
                to = mFormulaCheckFragment;
            }else if(mCustomFormulaFragment == to) {
                mCustomFormulaFragment = CustomFormulaFragment.newInstance(getString(R.string.item_formula_custom));
                to = mCustomFormulaFragment;
            }else if(mDataManageFragment == to) {
                mDataManageFragment = DataManageFragment.newInstance(getString(R.string.item_data_manage));
                to = mDataManageFragment;
            }
        }

        //先判断当前的Fragment是否已经添加过了，如果没有add的话，再执行add操作
        if (!to.isAdded()) {
            // 先隐藏当前Fragment，添加到子View上去
            if (from == to) {
                // The page is not yet added and is the same as from, so there is nothing to hide;
                // it is added under mTag and shown.
                transaction.add(R.id.sub_content, to, mTag).show(to).commit();
            } else {
                // The new page is added under mTag so later lookups by tag find it, and from is
                // hidden in the same transaction so both changes appear together.
                transaction.hide(from).add(R.id.sub_content, to, mTag).commit();
            }
        } else {
            if (from == to) {
                // show the fragment
                transaction.show(to).commit();

            } else {
                // Both pages are already added, so the new one is only revealed; the hidden page
                // stays added and keeps its view.
                transaction.hide(from).show(to).commit();
            }
        }
    }

    /**
     * Replaces the content of R.id.sub_content with the page for position 0 to 3, creating the
     * page first if its field is null; any other position commits an empty transaction. It works
     * through getChildFragmentManager, unlike switchContent.
     */
    public void switchFrgment(int position){
        //开启事务
        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance(getString(R.string.item_home));
                }
                // replace removes whatever this manager holds in the container before adding the
                // page, so the previous page's view is destroyed rather than hidden.
                fragmentTransaction.replace(R.id.sub_content, mHomeFragment);
                break;

            case 1:

                if (mFormulaCheckFragment == null) {
                    mFormulaCheckFragment = FormulaCheckFragment.newInstance(getString(R.string.item_formula_check));
                }
                fragmentTransaction.replace(R.id.sub_content, mFormulaCheckFragment);
                break;

            case 2:
                if (mCustomFormulaFragment == null) {
                    mCustomFormulaFragment = CustomFormulaFragment.newInstance(getString(R.string.item_formula_custom));
                }
                fragmentTransaction.replace(R.id.sub_content, mCustomFormulaFragment);
                break;

            case 3:
                if (mDataManageFragment == null) {
                    mDataManageFragment = DataManageFragment.newInstance(getString(R.string.item_data_manage));
                }
                fragmentTransaction.replace(R.id.sub_content, mDataManageFragment);
                break;
        }
        //提交事务
        fragmentTransaction.commit();
    }
    // set tab text state, set drawable-top and text color
    public void setTabState(TextView textView, int id, int color) {
        // Sets the drawable as the top compound drawable at its intrinsic size; 0 leaves the other
        // three sides empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
        textView.setTextColor(color);
    }

    // reset tab state, set all of the text color to default value
    public void resetTabState() {
        // All four tabs go back to plain icons and black_1, so the caller can then highlight just
        // one.
        setTabState(mTHome, R.drawable.icon_tab_home, getColor(R.color.black_1));
        setTabState(mTFormula, R.drawable.icon_tab_formula, getColor(R.color.black_1));
        setTabState(mTCustomized, R.drawable.icon_tab_customized_formula, getColor(R.color.black_1));
        setTabState(mTDataManage, R.drawable.icon_tab_data_manager, getColor(R.color.black_1));
    }

    // get color from the app resources
    private int getColor(int colorId) {
        // Needs an attached activity; ContextCompat chooses the right color lookup for the
        // device's API level.
        return ContextCompat.getColor(getActivity(), colorId);
    }
}
