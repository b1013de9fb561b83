// Stand-in for DSBridge (wendu.dsbridge.OnReturnValue): the library is not served. Receives what
// a page-side handler called through DWebView.callHandler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
