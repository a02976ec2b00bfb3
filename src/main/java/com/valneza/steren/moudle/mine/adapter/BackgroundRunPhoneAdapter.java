/*
 * Shows numbered entries that pair a name with a remote picture. Each picture loads through
 * PicassoUtil into a custom target that resizes both the ImageView and the bitmap to fit the
 * screen width. The view's tag records which URL was requested, so a late result for a recycled
 * row is dropped. getDiv supplies the scale factor used for both the height and the bitmap.
 */
package com.valneza.steren.moudle.mine.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valneza.steren.R;
import com.valneza.steren.bean.BackgroundRunDto;
import com.valneza.steren.util.PicassoUtil;
import com.valneza.steren.util.ScreenUtil;
import com.valneza.steren.util.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.math.BigDecimal;
import java.util.List;

public class BackgroundRunPhoneAdapter extends BaseQuickAdapter<BackgroundRunDto, BaseViewHolder> {


    public BackgroundRunPhoneAdapter( List<BackgroundRunDto> data) {
        super(R.layout.list_item_background_run_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BackgroundRunDto item) {
        int position = holder.getAdapterPosition();
        if (!TextUtils.isEmpty(item.getName())){
            // Numbers are 1-based from the adapter position, so position 0 with name Home gives
            // "1. Home"; an empty name leaves the text view as it was.
            holder.setText(R.id.tv_name, StringUtil.format("%d. %s", position+1, item.getName()));
        }

        ImageView imageView = holder.getView(R.id.iv_img);
        // The tag is set before any load starts, even for an empty URL, so the check in
        // onResourceReady compares against the row's current item.
        imageView.setTag(R.id.iv_img, item.getUrl());
        if (!TextUtils.isEmpty(item.getUrl())){

            PicassoUtil.getInstance().displayImage(imageView.getContext(), item.getUrl(), R.mipmap.default_image, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // A recycled holder may now show another item; its tag then holds a different
                    // URL and this bitmap is discarded.
                    if (!item.getUrl().equals(imageView.getTag(R.id.iv_img))) {
                        return;
                    }
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // The target width is the screen width minus 60 dp; the height is derived from
                    // the scale below so the picture keeps roughly its aspect ratio.
                    params.width = ScreenUtil.getScreenWidth(imageView.getContext()) - SmartUtil.dp2px(60);
                    Matrix matrix = new Matrix();
                    float scale = getDiv(params.width,resource.getWidth());
                    params.height = (int) (resource.getHeight() * scale);
                    matrix.postScale(scale, scale);
                    imageView.setLayoutParams(params);
                    // The bitmap is scaled by the same factor with filtering, e.g. 400x300 at
                    // scale 2.5 becomes 1000x750.
                    resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                            resource.getHeight(), matrix, true);
                    imageView.setImageBitmap(resource);


                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        } else {
            // With no URL, any bitmap left over from a recycled row is cleared.
            imageView.setImageDrawable(null);
        }
    }
    /**
     * Divides as floats and truncates to one decimal place, e.g. 1000 / 300 = 3.33 gives 3.3 and
     * 1000 / 400 gives 2.5; because of the truncation, the scaled width can fall a little short of
     * num1.
     */
    private float getDiv(int num1, int num2) {
        BigDecimal bg1 = new BigDecimal((float) num1 / num2);
        return bg1.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
    }
}
