// Stand-in for RxHttp's FormParam: a POST with a url-encoded form body.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public class FormParam extends Param {
    private final List<KeyValuePair> keyValuePairs = new ArrayList<>();

    public FormParam(String url) { super(url); }

    public FormParam add(String key, Object value) {
        keyValuePairs.add(new KeyValuePair(key, value));
        return this;
    }

    /** Replaces every value under key with this one. */
    public FormParam set(String key, Object value) {
        for (Iterator<KeyValuePair> it = keyValuePairs.iterator(); it.hasNext(); ) {
            if (it.next().getKey().equals(key)) it.remove();
        }
        return add(key, value);
    }

    public List<KeyValuePair> getKeyValuePairs() { return keyValuePairs; }

    @Override
    protected RequestBody getRequestBody() {
        FormBody.Builder b = new FormBody.Builder();
        for (KeyValuePair p : keyValuePairs) {
            b.add(p.getKey(), p.getValue() == null ? "" : String.valueOf(p.getValue()));
        }
        return b.build();
    }
}
