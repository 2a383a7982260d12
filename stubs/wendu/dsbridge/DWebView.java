// Stand-in for the DSBridge library's DWebView (JS bridge, custom fork; not served by the registry).
// The native half of the bridge is real: objects are registered by namespace, the page calls
// window._dsbridge.call(method, argJson), the call reaches the object's @JavascriptInterface method,
// and return values, CompletionHandler results and progress go back to the page through
// evaluateJavascript. Native-to-page calls go through callHandler.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "DWebView";

    /** Answer of the page to a callHandler call. */
    public interface OnReturnValue<T> {
        void onValue(T retValue);
    }

    // namespace ("" = default) -> object whose @JavascriptInterface methods the page may call
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;
    private boolean backGroundPlay = false;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(this, "_dsbridge");
        // The page answers callHandler calls through "_dsb.returnValue" with {id, data, complete}.
        addJavascriptObject(new Object() {
            @JavascriptInterface
            public void returnValue(Object msg) {
                JSONObject info = (JSONObject) msg;
                int id = info.optInt("id");
                OnReturnValue handler = info.optBoolean("complete", true) ? handlerMap.remove(id) : handlerMap.get(id);
                if (handler != null) {
                    handler.onValue(info.opt("data"));
                }
            }
        }, "_dsb");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** When set, onPause keeps the page running (timers, media). */
    public void SetBackGroundPlay(boolean backGroundPlay) {
        this.backGroundPlay = backGroundPlay;
    }

    @Override
    public void onPause() {
        if (!backGroundPlay) {
            super.onPause();
        }
    }

    /**
     * Bridge entry of the page. methodName is "name" or "namespace.name"; argStr is
     * {"data": arg, "_dscbstub": "callbackName"} (the stub only for asynchronous calls). Answers
     * {"code":0,"data":value}, or code -1 with a message when the call cannot be made.
     */
    @JavascriptInterface
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                return error(ret, "no object registered for namespace \"" + namespace + "\"");
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object arg = args.opt("data");
            String cb = args.has("_dscbstub") ? args.getString("_dscbstub") : null;

            Method method = findMethod(jsb.getClass(), name, Object.class, CompletionHandler.class);
            if (method != null) {
                method.invoke(jsb, arg, new BridgeHandler(cb));
                ret.put("code", 0);
                return ret.toString();
            }
            method = findMethod(jsb.getClass(), name, Object.class);
            if (method == null) {
                return error(ret, "method not found: " + methodName);
            }
            Object result = method.invoke(jsb, arg);
            ret.put("code", 0);
            ret.put("data", JSONObject.wrap(result));
        } catch (InvocationTargetException e) {
            Log.e(TAG, "call " + methodName, e.getCause());
            return error(ret, String.valueOf(e.getCause()));
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName, e);
            return error(ret, e.toString());
        }
        return ret.toString();
    }

    private static String error(JSONObject ret, String message) {
        Log.d(TAG, "call: " + message);
        try {
            ret.put("data", message);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    // A public method with exactly these parameter types that carries @JavascriptInterface.
    private static Method findMethod(Class<?> cls, String name, Class<?>... types) {
        try {
            Method method = cls.getMethod(name, types);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject info = new JSONObject();
        try {
            int id = ++callID;
            if (handler != null) {
                handlerMap.put(id, handler);
            }
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        evaluateOnMain("window._handleMessageFromNative(" + info + ")");
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    private void evaluateOnMain(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** Result channel of one asynchronous call: values go to the page's callback cb. */
    private class BridgeHandler implements CompletionHandler<Object> {
        private final String cb;

        BridgeHandler(String cb) {
            this.cb = cb;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            Log.d(TAG, (last ? "complete " : "progress ") + cb + ": " + value);
            if (cb == null) {
                return;
            }
            JSONObject holder = new JSONObject();
            try {
                holder.put("data", JSONObject.wrap(value));
            } catch (JSONException ignored) {
            }
            evaluateOnMain("try{" + cb + "(" + holder + ".data);" + (last ? "delete window." + cb + ";" : "") + "}catch(e){}");
        }
    }
}
