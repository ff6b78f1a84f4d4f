/*
 * Plain holder for one vehicle entry with its maxLoad, memberId and plateNumber strings, plus an
 * isChoice flag for selection.
 */
package com.jalrolin.diver.bean.home;

public class InvitationCarBean {

    private String maxLoad;
    private String memberId;
    private String plateNumber;

    /**
     * Starts false. It lives only on this object and is left out of toString, so the printed text
     * does not show whether the entry was chosen.
     */
    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(String maxLoad) {
        this.maxLoad = maxLoad;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    @Override
    public String toString() {
        return "InvitationCarBean{" +
                "maxLoad='" + maxLoad + '\'' +
                ", memberId='" + memberId + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                '}';
    }
}
