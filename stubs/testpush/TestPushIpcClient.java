// Stand-in for the VK push SDK's TestPushIpcClient (AAR only): the type only.
package testpush;

public class TestPushIpcClient {
}
