/*
 * Holds one member photo thumbnail string, with a getter, a setter and a toString that prints the
 * value in quotes.
 */
package com.jalrolin.diver.home.bean;

public class UpdatePortraitBean {

    @Override
    public String toString() {
        return "UpdatePortraitBean{" +
                "memberPhotoThumb='" + memberPhotoThumb + '\'' +
                '}';
    }

    private String memberPhotoThumb;

    public String getMemberPhotoThumb() {
        return memberPhotoThumb;
    }

    public void setMemberPhotoThumb(String memberPhotoThumb) {
        this.memberPhotoThumb = memberPhotoThumb;
    }
}
