package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;

import java.util.List;

/**
 * One dial package: its dial info, its layout options and its image files.
 */
public class RuWatchEntryBean {
    private List<NordicFileEntryBean> list;
    private RuDialInfoBean ruDialInfoBean;
    private RuDialFormatBean ruDialFormatBean;

    public List<NordicFileEntryBean> getList() {
        return list;
    }

    public void setList(List<NordicFileEntryBean> list) {
        this.list = list;
    }

    public RuDialInfoBean getRuDialInfoBean() {
        return ruDialInfoBean;
    }

    public void setRuDialInfoBean(RuDialInfoBean ruDialInfoBean) {
        this.ruDialInfoBean = ruDialInfoBean;
    }

    public RuDialFormatBean getRuDialFormatBean() {
        return ruDialFormatBean;
    }

    public void setRuDialFormatBean(RuDialFormatBean ruDialFormatBean) {
        this.ruDialFormatBean = ruDialFormatBean;
    }
}
