// Stand-in for RxHttp's Param: a request's URL and body, as handed to the param-assembly hook.
package rxhttp.wrapper.param;

import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param {
    private final String url;

    protected Param(String url) { this.url = url; }

    /** The request URL (the domain already added), as given, query included. */
    public String getSimpleUrl() { return url; }

    protected abstract RequestBody getRequestBody();

    Request buildRequest() {
        return new Request.Builder().url(url).post(getRequestBody()).build();
    }
}
