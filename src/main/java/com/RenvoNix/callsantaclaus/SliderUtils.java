/*
 * Plain holder pairing a slider image URL with its link; the setters store the strings as given,
 * null included, and the getters return them.
 */
package com.RenvoNix.callsantaclaus;

public class SliderUtils {
    String sliderImageUrl;
    String sliderLink;


    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }

    public String getSliderLink() {
        return sliderLink;
    }

    public void setSliderLink(String sliderLink) {
        this.sliderLink = sliderLink;
    }
}
