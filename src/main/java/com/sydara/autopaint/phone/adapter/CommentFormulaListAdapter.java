/*
 * Fills item_comment_list rows with one comment record each: user, date, comment text, paint
 * details, translated captions, a formula-result label, a comma-joined list of repair-site names
 * and up to two remote pictures loaded with Glide. getView reuses rows through a ViewHolder kept
 * in the row's tag, so each bind has to reset every text and visibility it touches. Picture loads
 * finish later, so each row carries the bound item's created date in a keyed tag, and the
 * callbacks compare it before changing the view. Clicks on both pictures and on the delete icon
 * come to this adapter, which hands them to a single OnImgClickListener along with the row
 * position in the view's plain tag.
 */
package com.sydara.autopaint.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sydara.autopaint.phone.model.MyCommentsListBean;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.IdeaApiService;
import com.sydara.autopaint.phone.utils.PrefUtils;

import java.util.List;

/**
 * The one-argument constructor leaves mList unset, UserId empty and isShowTel false, so its rows
 * always hide the five detail rows.
 */
public class CommentFormulaListAdapter extends AdapterBase<MyCommentsListBean.Data> implements View.OnClickListener {
    private Context context;
    List<MyCommentsListBean.Data> mList;
    private int mPosition;
    /**
     * Server root placed before the relative image paths. Both constructors build it from the
     * "baseUrl" preference with every "/api/" removed, so "H/api/" becomes "H" and an image path
     * "/p.jpg" then loads from "H/p.jpg".
     */
    String baseUrlShort = "";
    String UserId = "";
    private String userLevel = "1";
    /**
     * Unboxed in getView, so it must not be null. When true, the contact, brand, product, inner
     * colour and version rows are shown together; when false, all five are hidden.
     */
    private Boolean isShowTel = false;

    /**
     * Receives every click the adapter handles, on either picture or on the delete icon. The
     * clicked view's plain tag holds the row position.
     */
    public interface OnImgClickListener {
        void itemCommentImgClick(View v);
    }

    /**
     * Must be set through setOnImgClickListener before any row is clicked, because onClick calls
     * it directly.
     */
    public OnImgClickListener mPicClickListener;

    public CommentFormulaListAdapter(Context pContext) {
        super(pContext);
        context = pContext;
        userLevel = PrefUtils.getString(pContext, "UserLevel", "1");
        baseUrlShort = PrefUtils.getString(context, "baseUrl", IdeaApiService.originUrl);
        baseUrlShort = baseUrlShort.replace("/api/", "");
    }

    /**
     * Does the same setup as the one-argument form. It also keeps the list and the detail-row
     * switch, and caches the stored "UserId" (default "0").
     */
    public CommentFormulaListAdapter(Context pContext, List<MyCommentsListBean.Data> pList, Boolean isShowTel) {
        super(pContext, pList);
        context = pContext;
        mList = pList;
        this.isShowTel = isShowTel;
        userLevel = PrefUtils.getString(pContext, "UserLevel", "1");
        baseUrlShort = PrefUtils.getString(context, "baseUrl", IdeaApiService.originUrl);
        baseUrlShort = baseUrlShort.replace("/api/", "");
        UserId = PrefUtils.getString(context, "UserId", "0");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mPosition = position;
        final ViewHolder viewHolder;
        // The holder is stored as the row's tag, so findViewById runs once per inflated row and
        // later binds read the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_comment_list, parent, false);

            viewHolder.tv_item_username = (TextView) convertView.findViewById(R.id.tv_item_username);
            viewHolder.tv_item_message_time = (TextView) convertView.findViewById(R.id.tv_item_message_time);
            viewHolder.tv_item_comment_content = (TextView) convertView.findViewById(R.id.tv_item_comment_content);

            viewHolder.tv_item_comment_brand = (TextView) convertView.findViewById(R.id.tv_item_comment_brand);
            viewHolder.tv_item_comment_product = (TextView) convertView.findViewById(R.id.tv_item_comment_product);
            viewHolder.tv_item_comment_colorcode = (TextView) convertView.findViewById(R.id.tv_item_comment_colorcode);
            viewHolder.tv_item_comment_version = (TextView) convertView.findViewById(R.id.tv_item_comment_version);
            viewHolder.tv_item_formula_result_state = (TextView) convertView.findViewById(R.id.tv_item_formula_result_state);
            viewHolder.tv_item_car = (TextView) convertView.findViewById(R.id.tv_item_car);

            viewHolder.iv_comment_pic = (ImageView) convertView.findViewById(R.id.iv_comment_pic);
            viewHolder.iv_comment_pic_carpart = (ImageView) convertView.findViewById(R.id.iv_comment_pic_carpart);

            viewHolder.iv_share_comment_delete = (ImageView) convertView.findViewById(R.id.iv_share_comment_delete);

            viewHolder.tv_item_comment_carpart_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_carpart_fy);
            viewHolder.tv_item_comment_carpart = (TextView) convertView.findViewById(R.id.tv_item_comment_carpart);

            viewHolder.tv_item_contact = (TextView) convertView.findViewById(R.id.tv_item_contact);
            viewHolder.tv_item_fy_contact = (TextView) convertView.findViewById(R.id.tv_item_fy_contact);
            viewHolder.tv_item_comment_brand_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_brand_fy);
            viewHolder.tv_item_comment_product_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_product_fy);
            viewHolder.tv_item_comment_colorcode_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_colorcode_fy);
            viewHolder.tv_item_comment_version_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_version_fy);
            viewHolder.tv_item_formula_result_state_fy = (TextView) convertView.findViewById(R.id.tv_item_formula_result_state_fy);
            viewHolder.tv_item_comment_content_fy = (TextView) convertView.findViewById(R.id.tv_item_comment_content_fy);
            viewHolder.tv_item_car_fy = (TextView) convertView.findViewById(R.id.tv_item_car_fy);

            viewHolder.ll_item_contact = (LinearLayout) convertView.findViewById(R.id.ll_item_contact);
            viewHolder.ll_item_brand = (LinearLayout) convertView.findViewById(R.id.ll_item_brand);
            viewHolder.ll_item_product = (LinearLayout) convertView.findViewById(R.id.ll_item_product);
            viewHolder.ll_item_innercolor = (LinearLayout) convertView.findViewById(R.id.ll_item_innercolor);
            viewHolder.ll_item_version = (LinearLayout) convertView.findViewById(R.id.ll_item_version);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final MyCommentsListBean.Data model = getItem(position);

        // The date is captured here because inside the failure callback below the parameter named
        // model is Glide's, not this row's item.
        final String time = model.getCreatedDate();
        // Both branches set all five rows, because a recycled row keeps the visibility left by its
        // last bind.
        if (isShowTel) {
            viewHolder.ll_item_contact.setVisibility(View.VISIBLE);
            viewHolder.ll_item_brand.setVisibility(View.VISIBLE);
            viewHolder.ll_item_product.setVisibility(View.VISIBLE);
            viewHolder.ll_item_innercolor.setVisibility(View.VISIBLE);
            viewHolder.ll_item_version.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_item_contact.setVisibility(View.GONE);
            viewHolder.ll_item_brand.setVisibility(View.GONE);
            viewHolder.ll_item_product.setVisibility(View.GONE);
            viewHolder.ll_item_innercolor.setVisibility(View.GONE);
            viewHolder.ll_item_version.setVisibility(View.GONE);
        }

        viewHolder.tv_item_message_time.setText(time);
        viewHolder.tv_item_username.setText(model.getUserName());
        // The caption texts are looked up with UICommUtility.getTranslateControlValue by page name
        // and key on every bind, not once per inflated row.
        viewHolder.tv_item_comment_brand_fy.setText(UICommUtility.getTranslateControlValue("MyCommentPage", "Lbl_mycomment_brand", "Brand"));
        viewHolder.tv_item_comment_product_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_product", "Product"));
        viewHolder.tv_item_comment_colorcode_fy.setText(UICommUtility.getTranslateControlValue("ColorFormulaActivity", "Lbl_formula_innor_colorcode", "InnerColor"));
        viewHolder.tv_item_comment_version_fy.setText(UICommUtility.getTranslateControlValue("MyCommentPage", "Lbl_mycomment_version", "Version"));
        viewHolder.tv_item_formula_result_state_fy.setText(UICommUtility.getTranslateControlValue("MyCommentPage", "Lbl_mycomment_formula_result", "FormulaResult"));
        viewHolder.tv_item_comment_content_fy.setText(UICommUtility.getTranslateControlValue("MyCommentPage", "Lbl_mycomment_content", "Comment"));
        viewHolder.tv_item_car_fy.setText(UICommUtility.getTranslateControlValue("MyCommentPage", "Lbl_mycomment_car", "Model"));
        viewHolder.tv_item_comment_carpart_fy.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_carpart", "Repair Site"));


        viewHolder.tv_item_comment_brand.setText(model.getBrand());
        viewHolder.tv_item_comment_product.setText(model.getProduct());
        viewHolder.tv_item_comment_colorcode.setText(model.getColorCode());
        viewHolder.tv_item_comment_version.setText(model.getFormulaVersionDate());
        viewHolder.tv_item_contact.setText(model.getContract());
        viewHolder.tv_item_comment_content.setText(model.getCommentContent());

        viewHolder.tv_item_car.setText(model.getModel());
        // getAotuParts throws NumberFormatException for any code that is not an integer, such as
        // the empty segment in "1,,2". The catch then blanks the repair-site text instead of
        // letting getView fail.
        try {
            viewHolder.tv_item_comment_carpart.setText(getAotuParts(model.getAutoParts()));
        } catch (Exception ex) {
            ex.printStackTrace();
            viewHolder.tv_item_comment_carpart.setText("");
        }

        String imgUrl = model.getImageUrl();
        // The date goes into a keyed tag before the load starts. If the row is rebound to another
        // item before the load ends, the tag no longer matches and the late callbacks leave the
        // view alone. The plain tag set near the end of getView is a separate slot, so both values
        // survive.
        viewHolder.iv_comment_pic.setTag(R.id.imageloader_uri, model.getCreatedDate());

        // The equals calls are made on the literals, so a null path reaches the null check without
        // throwing. Loading happens only for a non-empty path that is not the text "null".
        if (!"".equals(imgUrl) && null != imgUrl && !"null".equals(imgUrl)) {
            // Clears the previous item's picture so it is not shown while the new one loads.
            viewHolder.iv_comment_pic.setImageDrawable(null);
            // DiskCacheStrategy.NONE means a picture that has left the memory cache is fetched
            // again. The result goes to a SimpleTarget instead of straight into the ImageView, so
            // the date check can run before the drawable is shown.
            try {
                // 这个方法中设置 placeholder,error 图也可以
                Glide.with(context).load(baseUrlShort + imgUrl).
                        error(R.drawable.picture_missing).
                        skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure for the item still bound to the row, the picture is
                                // hidden and made unclickable. Returning
                                // false lets Glide go on notifying the target as usual.
                                if (!TextUtils.equals(time, (String) viewHolder.iv_comment_pic.getTag(R.id.imageloader_uri))) {
                                    return false;
                                }
                                viewHolder.iv_comment_pic.setClickable(false);
                                viewHolder.iv_comment_pic.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Makes the picture clickable again after a failure left over from
                                // an earlier item on this recycled row. The listener runs before
                                // the target below decides whether to show the drawable.
                                viewHolder.iv_comment_pic.setClickable(true);
                                return false;
                            }
                        }).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Reads the tag again at delivery time and compares it with the date of
                        // the item captured in getView. A drawable for an item that is no longer
                        // bound to this row is dropped.
                        String tag = (String) viewHolder.iv_comment_pic.getTag(R.id.imageloader_uri);
                        try {
                            if (TextUtils.equals(model.getCreatedDate(), tag)) {
                                viewHolder.iv_comment_pic.setImageDrawable(resource);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Shown as soon as the load starts, which also undoes a GONE left by an earlier
            // failure on this row. If this item's load fails, the listener hides it again.
            viewHolder.iv_comment_pic.setVisibility(View.VISIBLE);
        } else {
            // With no path, the view is hidden and emptied, so a recycled row shows nothing from
            // its previous item.
            viewHolder.iv_comment_pic.setVisibility(View.GONE);
            viewHolder.iv_comment_pic.setImageDrawable(null);
        }

        String imgCarPartUrl = model.getAutoPartsImgUrl();
        // Uses the same date check as the main picture, under its own key imagecarpart_uri.
        viewHolder.iv_comment_pic_carpart.setTag(R.id.imagecarpart_uri, model.getCreatedDate());

        // Uses the same path rules and cache settings as the main picture, but without an error
        // image.
        if (!"".equals(imgCarPartUrl) && null != imgCarPartUrl && !"null".equals(imgCarPartUrl)) {
            try {
                // 这个方法中设置 placeholder,error 图也可以
                Glide.with(context).load(baseUrlShort + imgCarPartUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                viewHolder.iv_comment_pic_carpart.setClickable(false);
                                viewHolder.iv_comment_pic_carpart.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolder.iv_comment_pic_carpart.setClickable(true);
                                return false;
                            }
                        }).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        String tag = (String) viewHolder.iv_comment_pic_carpart.getTag(R.id.imagecarpart_uri);
                        try {
                            if (TextUtils.equals(model.getCreatedDate(), tag)) {
                                viewHolder.iv_comment_pic_carpart.setImageDrawable(resource);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Made visible when the load starts; the failure listener can hide it again.
            viewHolder.iv_comment_pic_carpart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_comment_pic_carpart.setVisibility(View.GONE);
        }

        // The part picture, the main picture and the delete icon all send their clicks to this
        // adapter. The plain tag set on each one carries the row position for the listener.
        viewHolder.iv_comment_pic_carpart.setOnClickListener(this);
        viewHolder.iv_comment_pic_carpart.setTag(position);

        // Concatenating with "" turns the item's user id into text before comparing it with the
        // stored "UserId" preference, which is read again on every bind. The delete icon shows
        // only on comments posted under that stored id.
        if (("" + model.getUserId()).equals(PrefUtils.getString(context, "UserId", ""))) {
            viewHolder.iv_share_comment_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_share_comment_delete.setVisibility(View.GONE);
        }
        viewHolder.iv_share_comment_delete.setOnClickListener(this);
        viewHolder.iv_share_comment_delete.setTag(position);

        int formulaResult = model.getFormulaResult();
        // Codes 1 to 4 map to translated labels. Any other value clears the text.
        if (4 == formulaResult) {
            viewHolder.tv_item_formula_result_state.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_no_available", "Not available"));
        } else if (3 == formulaResult) {
            viewHolder.tv_item_formula_result_state.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_major_available", "Available in major"));
        } else if (2 == formulaResult) {
            viewHolder.tv_item_formula_result_state.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_scro_available", "Fine tuning available"));
        } else if (1 == formulaResult) {
            viewHolder.tv_item_formula_result_state.setText(UICommUtility.getTranslateControlValue("AddCommentPage", "Lbl_addcomment_directly_available", "Directly available"));
        } else {
            viewHolder.tv_item_formula_result_state.setText("");
        }
        viewHolder.iv_comment_pic.setOnClickListener(this);
        viewHolder.iv_comment_pic.setTag(position);

        return convertView;
    }

    /**
     * Replaces any earlier listener; one listener serves every row.
     */
    public void setOnImgClickListener(OnImgClickListener listener) {
        mPicClickListener = listener;
    }

    /**
     * Forwards each click unchanged; the receiver tells the main picture, the part picture and the
     * delete icon apart by the view itself.
     */
    @Override
    public void onClick(View v) {
        mPicClickListener.itemCommentImgClick(v);
    }

    /**
     * Holds a row's child views, found once after inflation and kept as the row view's tag.
     */
    private static class ViewHolder {
        private TextView tv_item_username;
        private TextView tv_item_message_time;
        private TextView tv_item_comment_brand;
        private TextView tv_item_comment_product;
        private TextView tv_item_comment_colorcode;
        private TextView tv_item_comment_version;
        private TextView tv_item_formula_result_state;
        private TextView tv_item_comment_content;
        private TextView tv_item_car;
        private ImageView iv_comment_pic;
        private ImageView iv_comment_pic_carpart;
        private ImageView iv_share_comment_delete;
        private TextView tv_item_comment_carpart_fy;
        private TextView tv_item_comment_carpart;

        private TextView tv_item_contact;
        private TextView tv_item_fy_contact;
        private TextView tv_item_comment_brand_fy;
        private TextView tv_item_comment_product_fy;
        private TextView tv_item_comment_colorcode_fy;
        private TextView tv_item_comment_version_fy;
        private TextView tv_item_formula_result_state_fy;
        private TextView tv_item_comment_content_fy;
        private TextView tv_item_car_fy;

        private LinearLayout ll_item_contact;
        private LinearLayout ll_item_brand;
        private LinearLayout ll_item_product;
        private LinearLayout ll_item_innercolor;
        private LinearLayout ll_item_version;
    }


    /**
     * Turns a comma-separated list of repair-site codes into translated names joined by commas, in
     * input order. A null or empty value gives "", and codes outside 1 to 12 add no name. A
     * segment that is not an integer throws NumberFormatException to the caller.
     */
    private String getAotuParts(String value) {
        String str = "";
        if (TextUtils.isEmpty(value)) {
            return str;
        }

        String[] strings = value.split(",");
        for (int i = 0; i < strings.length; i++) {
            int key = Integer.parseInt(strings[i]);
            // A separator goes in before every name except the first. So "1,6" yields the
            // lblLeftFront label, one comma, then the lblHood label.
            if(str.length()>0){
                str += ",";
            }

            switch (key) {
                case 1:
                    str += UICommUtility.getTranslateControlValue("AddCommentPage", "lblLeftFront", "Left front fender");
                    break;
                case 2:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblLeftFrontDoor", "Left front door");
                    break;
                case 3:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblLeftRearDoor", "Left rear door");
                    break;
                case 4:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRearLeft", "Left rear fender");
                    break;
                case 5:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblFrontBumper", "Front bumper");
                    break;
                case 6:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblHood", "Hood");
                    break;
                case 7:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRoofCover", "Roof cover");
                    break;
                case 8:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRearBumper", "Rear bumper");
                    break;
                case 9:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRightFront", "Right front fender");
                    break;
                case 10:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRightFrontDoor", "Right front door");
                    break;
                case 11:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRightRearDoor", "Right rear door");
                    break;
                case 12:
                    str +=  UICommUtility.getTranslateControlValue("AddCommentPage", "lblRightRear", "Right rear fender");
                    break;

            }
        }

        return str;
    }

}
