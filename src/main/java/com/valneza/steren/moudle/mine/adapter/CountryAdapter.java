/*
 * Feeds a ListView with a flat country list that mixes title rows (item type 0) and selectable
 * country rows (item type 1). getView inflates a layout per type, writes either the title or the
 * localized country name, and marks the row whose position equals selectItem. The choice of locale
 * is fixed when the adapter is built. setDatas and setSelectItem only change state; the list shows
 * the change after notifyDataSetChanged is called.
 */
package com.valneza.steren.moudle.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valneza.steren.R;
import com.valneza.steren.bean.CountryContent;
import com.valneza.steren.bean.CountryTitle;
import com.valneza.steren.bean.ICountry;
import com.valneza.steren.manager.CountryManager;

import java.util.List;

public class CountryAdapter extends BaseAdapter {
	private List<ICountry> list;
	private LayoutInflater inflater;
	/**
	 * List position of the checked row, counted across title rows and country rows alike.
	 */
	private int selectItem;
	private boolean isChina;

	public CountryAdapter(List<ICountry> list, Context context, int selectItem) {
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectItem = selectItem;

		// Read only once here, so switching between Chinese names and English names needs a new
		// adapter.
		isChina = CountryManager.isCn(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ICountry country = list.get(position);
		int type = country.getItemType();
		switch (type) {
		case 0:
			// The ListView hands back a convertView only for the same item type, because
			// getItemViewType and getViewTypeCount agree, so a reused view already has this
			// layout.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_country_one, parent,false);
			}
			TextView tvTitle = convertView.findViewById(R.id.tv_name);
			if(country instanceof CountryTitle){
				tvTitle.setText(((CountryTitle)country).getTitle());
			}
			break;
		case 1:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_country_two, parent,false);
			}
			TextView tvName = convertView.findViewById(R.id.tv_name);
			if(country instanceof CountryContent) {
				CountryContent countryContent= (CountryContent)country;
				if (isChina) {
					tvName.setText(countryContent.getName());
				}else{
					tvName.setText(countryContent.getEn());
				}
			}

			View viewChecked = convertView.findViewById(R.id.view_checked);
			// Both branches set the visibility, because a recycled row may still carry the mark
			// from an earlier position.
			if (position == selectItem) {
				viewChecked.setVisibility(View.VISIBLE);
			} else {
				viewChecked.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).getItemType();
	}

	public void setDatas(List<ICountry> list) {
		this.list = list;
	}

	public List<ICountry> getDatas() {
		return this.list;
	}

	public void setSelectItem(int position) {
		selectItem = position;
	}

	public int getSelectItem() {
		return selectItem;
	}
}
