/*
 * Turns a suggestion-search JSON reply into a SuggestionResult and passes it on. The instance
 * method first runs the inherited three-argument a check on the reply. Only when that returns
 * false does the public static parser run. That parser maps the numeric status to an error code,
 * and for status 0 it hands the parsed object to the private parser. The private parser fills one
 * SuggestionInfo per result entry and converts coordinates with baiduToGcj when the SDK is set to
 * GCJ02.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.platform.comapi.util.CoordTrans;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d extends com.baidu.platform.base.e {
    @Override
    public void a(String json) {
        SuggestionResult res = new SuggestionResult();
        // When the inherited check returns true, parsing is skipped, and res goes out through
        // this.a.a as that check left it.
        if (!this.a(json, res, true)) {
            a(json, res);
        }
        this.a.a(res);
    }

    public static boolean a(String suggestionResult, SuggestionResult res) {
        try {
            JSONObject jsonObject = new JSONObject(suggestionResult);
            if(jsonObject == null) {
                return false;
            }

            // optInt yields 0 when status is absent, so a reply without a status field takes the
            // success path.
            int status = jsonObject.optInt("status");
            SearchResult.ERRORNO error;
            // Example: status 2 gives SEARCH_OPTION_ERROR, while 7 or -1 falls to
            // RESULT_NOT_FOUND; the method returns false on every path, including the exception
            // path.
            switch(status) {
                case 0:
                    // The private parser's boolean is dropped here, and res reports the outcome
                    // only through its error field.
                    a(jsonObject, res);
                    return false;
                case 1:
                    error = SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                    break;
                case 2:
                    error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
                    break;
                default:
                    error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }

            res.error = error;
            return false;
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Malformed JSON is reported as RESULT_NOT_FOUND rather than rethrown.
            res.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return false;
        }
    }

    private static boolean a(JSONObject suggestionResult, SuggestionResult res) {
        if(suggestionResult == null) {
            return false;
        } else {
            // NO_ERROR is set before the array is checked, so a missing or empty result array
            // later overwrites it with RESULT_NOT_FOUND.
            res.error = SearchResult.ERRORNO.NO_ERROR;
            JSONArray result = suggestionResult.optJSONArray("result");
            if(result != null && result.length() != 0) {
                ArrayList suggestList = new ArrayList();

                for(int i = 0; i < result.length(); ++i) {
                    JSONObject suggestion = result.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so the list can be shorter
                    // than the array.
                    if(suggestion != null) {
                        SuggestionResult.SuggestionInfo suggestionInfo = new SuggestionResult.SuggestionInfo();
                        // optString returns an empty string for a missing key, so absent text
                        // fields end up as empty strings.
                        String name = suggestion.optString("name");
                        if(name != null) {
                            suggestionInfo.key = name;
                        }

                        String city = suggestion.optString("city");
                        if(city != null) {
                            suggestionInfo.city = city;
                        }

                        String district = suggestion.optString("district");
                        if(district != null) {
                            suggestionInfo.district = district;
                        }

                        String uid = suggestion.optString("uid");
                        if(uid != null) {
                            suggestionInfo.uid = uid;
                        }

                        JSONObject location = suggestion.optJSONObject("location");
                        if(location != null) {
                            // optDouble gives NaN for a missing lat or lng, and that value is
                            // passed to LatLng as is.
                            LatLng pt = new LatLng(location.optDouble("lat"), location.optDouble("lng"));
                            // Points are converted with baiduToGcj only when the SDK coordinate
                            // type is GCJ02; otherwise they are kept as received.
                            if(SDKInitializer.getCoordType() == CoordType.GCJ02) {
                                pt = CoordTrans.baiduToGcj(pt);
                            }

                            suggestionInfo.pt = pt;
                        }

                        suggestList.add(suggestionInfo);
                    }
                }

                res.setSuggestionInfo(suggestList);
                return true;
            } else {
                res.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return true;
            }
        }
    }
}
