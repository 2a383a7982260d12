// Stand-in for the DSBridge fork's ifc.ReviewFlowHandler (not served by the registry). The code
// only names the type (ReflectionCallUtil.googleplayAppraise); no member of it is called.
package wendu.dsbridge.ifc;

public interface ReviewFlowHandler {
}
