// Stand-in for the DSBridge fork's ifc.AdStatusListener (not served by the registry): told when an
// ad view is shown and when it is closed.
package wendu.dsbridge.ifc;

public interface AdStatusListener {
    void onAdShow();

    void onAdClose();
}
