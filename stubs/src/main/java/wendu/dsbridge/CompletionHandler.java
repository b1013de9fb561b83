// Stand-in for DSBridge (wendu.dsbridge.CompletionHandler): the library is not served by any
// registry the build can reach. Handed to an asynchronous JS-callable method; complete(value)
// sends the value back to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
