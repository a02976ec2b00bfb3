/*
 * Grid adapter for font colour swatches that marks one swatch as selected. Positions 0 to 11 each
 * get an icon_radio_N image, with the "sel" variant used for the selected position. setSeclection
 * stores the new selected position and redraws the grid. getView reuses convert views through a
 * ViewHolder tag. It skips image binding while the parent CustomDialGridView reports that it is
 * measuring. The item count follows the length of fontColorIdList, but only positions 0 to 11 ever
 * get an image set.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valneza.steren.R;
import com.valneza.steren.component.CustomDialGridView;

public class FontColorGirdAdapter extends BaseAdapter {

    /**
     * Drives getCount and getItem only. The drawn images come from the position, not from these
     * values.
     */
    public int[] fontColorIdList;
    private Context mContext;
    /**
     * Starts at 0, so the first swatch shows as selected before any setSeclection call.
     */
    private int pickerPosition = 0;

    public FontColorGirdAdapter(Context context, int[] fontColorIdList) {
        this.mContext = context;
        this.fontColorIdList = fontColorIdList;
    }

    /**
     * 设置选择标记，当角标点击后，更新pickerPosition的值，然后重绘。
     *
     * @param position 角标位置。
     */
    public void setSeclection(int position) {
        // Any int is accepted here. A value matching no position leaves every swatch unselected.
        pickerPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fontColorIdList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the array entry boxed as an Integer.
        return fontColorIdList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // Inflating with a null root means the layout_* attributes on the item's root are not
            // applied by this call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dial_font_color_item, null);
            holder = new ViewHolder();
            holder.fontColorBond = (ImageView) convertView.findViewById(R.id.fontColorBond);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The parent must be a CustomDialGridView, or this cast throws. During its measure pass
        // the view is returned unbound and may still show a recycled image.
        boolean isOnMeasure = ((CustomDialGridView) parent).isOnMeasure;
        if (isOnMeasure) {
            return convertView;
        }

        // selectBz is 1 only for the position that equals pickerPosition.
        int selectBz = 0;
        if (pickerPosition == position) {
            selectBz = 1;
        }
        // Trace: with pickerPosition 2, position 2 gets icon_radio_3sel and position 3 gets
        // icon_radio_4.
        switch (position) {
            case 0:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_1sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_1);
                }
                break;
            case 1:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_2sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_2);
                }
                break;
            case 2:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_3sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_3);
                }
                break;
            case 3:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_4sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_4);
                }
                break;
            case 4:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_5sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_5);
                }
                break;
            case 5:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_6sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_6);
                }
                break;
            case 6:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_7sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_7);
                }
                break;
            case 7:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_8sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_8);
                }
                break;
            case 8:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_9sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_9);
                }
                break;
            case 9:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_10sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_10);
                }
                break;
            case 10:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_11sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_11);
                }
                break;
            case 11:
                if (selectBz == 1) {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_12sel);
                } else {
                    holder.fontColorBond.setImageResource(R.mipmap.icon_radio_12);
                }
                break;
            // Positions 12 and above set no image, so a recycled view keeps the image it had
            // before.
            default:
                break;


        }
        return convertView;
    }

    /**
     * Holds the swatch ImageView so findViewById runs only when a view is first inflated. It is
     * stored as the view tag.
     */
    class ViewHolder {
        ImageView fontColorBond;
    }
}
