// Stand-in for the AMap navigation SDK's parameters of its built-in route page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

public class AmapNaviParams {
    private final Poi end;
    private AmapNaviTheme theme;
    private boolean useInnerVoice;

    public AmapNaviParams(Poi end) { this.end = end; }

    public AmapNaviParams setTheme(AmapNaviTheme theme) { this.theme = theme; return this; }

    public AmapNaviParams setUseInnerVoice(boolean use) { useInnerVoice = use; return this; }

    public Poi getEndPoi() { return end; }
}
