// Stand-in for the DSBridge library's CompletionHandler (JS bridge, custom fork; not served by the
// registry): the result channel of an asynchronous @JavascriptInterface method.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    // Sends the final value back to the calling page.
    void complete(T retValue);

    // Ends the call without a value.
    void complete();

    // Sends an intermediate value; the call stays open.
    void setProgressData(T value);
}
