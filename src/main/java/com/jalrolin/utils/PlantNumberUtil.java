package com.jalrolin.utils;

/** Licence-plate format check. */
public class PlantNumberUtil {
    // Province abbreviation, city letter, then 5 characters (6 for new-energy plates); the
    // last may be 挂/学/警/港/澳.
    private static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
            + "([A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{4}[挂学警港澳]|[DF][A-HJ-NP-Z0-9]{5}|[A-HJ-NP-Z0-9]{5}[DF])";

    public static boolean check(String plate) {
        return plate != null && plate.trim().toUpperCase().matches(PLATE);
    }
}
