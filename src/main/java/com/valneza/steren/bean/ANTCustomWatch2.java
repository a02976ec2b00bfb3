/*
 * Pairs a FaceLayoutParams with an optional image path that stays null until set; the constructor
 * creates fresh params and sets the time position to POSITION_TOP explicitly.
 */
package com.valneza.steren.bean;

public class ANTCustomWatch2 {

    private FaceLayoutParams lp;
    private String imagePath = null;

    public ANTCustomWatch2() {
        lp = new FaceLayoutParams();
        lp.setTimePosition(FaceLayoutParams.POSITION_TOP);
    }

    public FaceLayoutParams getFaceLayoutParams() {
        return lp;
    }

    public void setFaceLayoutParams(FaceLayoutParams lp) {
        this.lp = lp;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
