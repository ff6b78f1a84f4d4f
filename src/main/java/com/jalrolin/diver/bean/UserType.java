/*
 * Maps a user-type code to its display name; the only constant is diver, with code V.
 */
package com.jalrolin.diver.bean;

public enum UserType {
    diver("运货方", "V"),
    ;

    private String name;
    private String uerType;

    UserType(String name, String uerType) {
        this.name = name;
        this.uerType = uerType;
    }

    /**
     * Scans values() in order; an unknown or null code returns null instead of throwing.
     */
    public static String getName(String uerType) {
        for (UserType c : UserType.values()) {
            if (c.getUerType().equals(uerType)) {
                return c.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so this changes the name seen everywhere diver
     * is used.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUerType() {
        return uerType;
    }

    public void setUerType(String uerType) {
        this.uerType = uerType;
    }
}
