// Stand-in for DSBridge (wendu.dsbridge.DWebView): the library is not served by any registry the
// build can reach. A WebView with JavaScript on that holds Java objects by namespace and lets the
// page call their @JavascriptInterface methods by name through one bridge object, window._dsbridge:
//   _dsbridge.call("ns.method", '{"data": arg, "_dscbstub": "cbName"}') -> '{"code":0,"data":ret}'
// A method taking (Object) answers at once; one taking (Object, CompletionHandler) answers later:
// complete(value) evaluates cbName(value) in the page. callHandler runs the page's function
// registered in window._dsf (sync handlers) under that name and hands its result to OnReturnValue.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes object's @JavascriptInterface methods callable from the page as "namespace.method" ("method" for null). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** Calls the page's handler registered under method, with no arguments. */
    public <T> void callHandler(String method, final OnReturnValue<T> handler) {
        String script = "(function(){var f=window._dsf&&window._dsf[" + JSONObject.quote(method) + "];"
                + "return f?f.call(window._dsf):undefined;})()";
        mainHandler.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue(parseResult(value));
            }
        }));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseResult(String json) {
        if (json == null || "null".equals(json) || "undefined".equals(json)) {
            return null;
        }
        try {
            return (T) new JSONTokener(json).nextValue();
        } catch (JSONException | ClassCastException e) {
            return (T) json;
        }
    }

    private static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof CharSequence) {
            return JSONObject.quote(value.toString());
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? JSONObject.quote(value.toString()) : wrapped.toString();
    }

    private void evaluateInPage(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** The one object the page sees; it looks up the named method and invokes it. */
    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                String namespace = "";
                int dot = methodName.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = methodName.substring(0, dot);
                    methodName = methodName.substring(dot + 1);
                }
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    Log.w(TAG, "no Java object for namespace '" + namespace + "'");
                    return ret.toString();
                }
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Method async = findMethod(target.getClass(), methodName, Object.class, CompletionHandler.class);
                Method sync = findMethod(target.getClass(), methodName, Object.class);
                if (async != null && (callback != null || sync == null)) {
                    CompletionHandler<Object> handler = value -> {
                        if (callback != null) {
                            evaluateInPage("try{window[" + JSONObject.quote(callback) + "]("
                                    + toJs(value) + ");delete window[" + JSONObject.quote(callback)
                                    + "];}catch(e){}");
                        }
                    };
                    async.invoke(target, data, handler);
                    ret.put("code", 0);
                } else if (sync != null) {
                    Object value = sync.invoke(target, data);
                    ret.put("code", 0);
                    ret.put("data", JSONObject.wrap(value));
                } else {
                    Log.w(TAG, "no @JavascriptInterface method " + methodName + " on " + target.getClass().getName());
                }
            } catch (InvocationTargetException e) {
                Log.e(TAG, "call " + methodName + " failed", e.getCause());
            } catch (JSONException | IllegalAccessException e) {
                Log.e(TAG, "call " + methodName + " failed", e);
            }
            return ret.toString();
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
