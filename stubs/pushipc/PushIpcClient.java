// Stand-in for the VK push SDK's PushIpcClient (AAR only): the type only.
package pushipc;

public class PushIpcClient {
}
