/*
 * Binds dial market items into preview cells. Items can be CustomDail, Cover or
 * ANTDailMarket.ANTDailItem, and the cell size is fixed at construction. That size comes from the
 * device's custom dial size, scaled to getImageItemWidth(74, 3) with the scale capped at 2. Cover
 * and market items simply load their image URL at that size. A CustomDail loads its background
 * first. Unless HBManager reports isRD, it then shows an overlay with time, top and bottom images,
 * tinted with the face text colour and placed by the face's time position.
 */
package com.valneza.steren.moudle.device.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.WatchStyleEnum;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.steren.R;
import com.valneza.steren.bean.ANTCustomWatch2;
import com.valneza.steren.bean.ANTDailMarket;
import com.valneza.steren.bean.Cover;
import com.valneza.steren.bean.CustomDail;
import com.valneza.steren.bean.FaceLayoutParams;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.util.DailUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

public class MarketChildAdapter<T> extends BaseChildMarketAdapter<T> {
    /**
     * Rebuilt on every resolveResource call. Its index matches a face content type.
     */
    private String[] resourcesIds;
    private int width;
    private int height;
    /**
     * Set in the constructor from the stored watch style, and left false when no function list is
     * stored.
     */
    private boolean isCircle = false;

    public MarketChildAdapter(List<T> list) {
        super(list);
        int[] customSize = getCustomSize();
        // Example: an item width of 200 and a dial width of 240 give scale 0.833, and height
        // follows the same ratio. An item width of 300 with a dial width of 100 would give 3.0,
        // which the cap cuts to 2.0, for a 200-pixel-wide preview.
        float scale = getImageItemWidth(74, 3) / (float) customSize[0];
        //  代表只要有匹配度，不超过2.0f
        scale = Math.min(2.0f, scale);
        width = (int) (customSize[0] * scale);
        height = (int) (customSize[1] * scale);
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            int watchStyle = functionList.getWatchStyle();
            isCircle = watchStyle == WatchStyleEnum.CIRCLE.getValue();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, T itemData) {
        ImageView ivOnlineWatch = holder.getView(R.id.iv_online_watch);
        // Cleared on every bind because rows are recycled across item kinds.
        holder.getView(R.id.lin_online_watch_parent).setBackground(null);

        ViewGroup.LayoutParams layoutParams = ivOnlineWatch.getLayoutParams();
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            ivOnlineWatch.setLayoutParams(layoutParams);
        }
        RelativeLayout relativeLayout = holder.getView(R.id.lin_display);
        // The overlay is hidden by default, so only the non-RD CustomDail path below shows it.
        // Recycled Cover and market rows never keep a stale overlay.
        relativeLayout.setVisibility(View.GONE);
        if (itemData instanceof CustomDail) {
            ANTCustomWatch2 customWatchData = DataManager.getANTCustomWatchData();
            // With no stored watch data, a fresh one is used with white text colour.
            if (customWatchData == null) {
                customWatchData = new ANTCustomWatch2();
                customWatchData.getFaceLayoutParams().setTxcolor(R.color.color_white);
            }
            // In isRD mode only the background is drawn, and the overlay stays hidden.
            if (HBManager.getInstance().isRD()) {
                loadImage((CustomDail) itemData, ivOnlineWatch, customWatchData);
                return;
            }
            relativeLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
            if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                relativeLayout.setLayoutParams(params);
            }
            final FaceLayoutParams faceLayoutParams = customWatchData.getFaceLayoutParams();
            // getTxcolor holds a colour resource id, for example R.color.color_white, which is
            // resolved here. All three overlay images get the same tint.
            int color = getContext().getResources().getColor(faceLayoutParams.getTxcolor());
            ImageView imgTime = holder.getView(R.id.img_time);
            ImageView imgTimeTop = holder.getView(R.id.img_time_top);
            ImageView imgTimeBottom = holder.getView(R.id.img_time_bottom);
            imgTime.setColorFilter(color);
            imgTimeTop.setColorFilter(color);
            imgTimeBottom.setColorFilter(color);

            CustomDail customDail = (CustomDail) itemData;
            // Order of steps: background, overlay gravity, time image, then the top and bottom
            // content images.
            loadImage(customDail, ivOnlineWatch, customWatchData);
            resolveLp(faceLayoutParams, relativeLayout);
            loadTimeImage(customDail, imgTime);
            resolveResource(customDail, faceLayoutParams.getTopContent(), imgTimeTop);
            resolveResource(customDail, faceLayoutParams.getBottomContent(), imgTimeBottom);

        } else if (itemData instanceof Cover) {
            Cover cover = (Cover) itemData;
            DailUtil.displayImage(getContext(), cover.getUrl(), ivOnlineWatch, width, height);
        } else if (itemData instanceof ANTDailMarket.ANTDailItem) {
            ANTDailMarket.ANTDailItem antDailItem = (ANTDailMarket.ANTDailItem) itemData;
            DailUtil.displayImage(getContext(), antDailItem.getImageUrl(), ivOnlineWatch, width, height);
        }
    }

    /**
     * Loads the time image at its native size into the overlay. An empty path clears the view and
     * returns early.
     */
    private void loadTimeImage(CustomDail customDail, final ImageView imageView) {
        // The view is cleared here so a recycled row does not keep another dial's time image.
        if (TextUtils.isEmpty(customDail.getTimeImage())) {
            imageView.setImageDrawable(null);
            return;
        }
        // When the bitmap is ready it is set directly on the view. onLoadCleared does nothing, so
        // the view keeps the last bitmap.
        DailUtil.displayImage(imageView.getContext(), customDail.getTimeImage(), -1, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * A stored local image path takes priority and is loaded as a file Uri. With an empty path,
     * the item's own background image is loaded instead.
     */
    private void loadImage(CustomDail item, ImageView ivOnlineWatch, ANTCustomWatch2 customWatchData) {
        if (TextUtils.isEmpty(customWatchData.getImagePath())) {
            DailUtil.displayImage(getContext(), item.getBackGroundImage(), ivOnlineWatch, width, height);
        } else {
            DailUtil.displayImage(getContext(), Uri.fromFile(new File(customWatchData.getImagePath())), ivOnlineWatch, width, height);
        }

    }

    /**
     * Index 0 is the dial screen width and index 1 its height, both taken from DataManager.
     */
    private int[] getCustomSize() {
        CustomDailSizeInfo customDailSizeInfo = DataManager.getCustomDailSizeInfo();
        int width = customDailSizeInfo.getScreenWidth();
        int height = customDailSizeInfo.getScreenHeight();
        return new int[]{width, height};
    }

    private void resolveLp(FaceLayoutParams faceLayoutParams, RelativeLayout relativeLayout) {
        // Positions 0 to 2 are left top, left centre and left bottom, and 3 to 5 are the same on
        // the right. Positions 6 to 8 are centred horizontally at top, centre and bottom. Any
        // other value leaves the current gravity unchanged.
        switch (faceLayoutParams.getTimePosition()) {
            case 0:
                relativeLayout.setGravity(Gravity.LEFT | Gravity.TOP);
                break;
            case 1:
                relativeLayout.setGravity(Gravity.LEFT | Gravity.CENTER);
                break;
            case 2:
                relativeLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            case 3:
                relativeLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            case 4:
                relativeLayout.setGravity(Gravity.RIGHT | Gravity.CENTER);
                break;
            case 5:
                relativeLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            case 6:
                relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                break;
            case 7:
                relativeLayout.setGravity(Gravity.CENTER);
                break;
            case 8:
                relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
        }
    }

    private void resolveResource(final CustomDail customDail, int contentType, final ImageView imageView) {
        resourcesIds = new String[]{"", customDail.getDateImage(), customDail.getSleepImage(),
                customDail.getHrImage(), customDail.getStepImage()};
        // contentType must be 0 to 4: 0 is empty and clears the view, while 1 to 4 pick the date,
        // sleep, heart-rate and step images. Any other value goes past the array and throws.
        String resourcesId = resourcesIds[contentType];
        if (TextUtils.isEmpty(resourcesId)) {
            imageView.setImageDrawable(null);
        } else {
            // Loaded the same way as the time image, and onLoadCleared likewise leaves the last
            // bitmap in place.
            DailUtil.displayImage(imageView.getContext(), resourcesId, -1, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }
}
