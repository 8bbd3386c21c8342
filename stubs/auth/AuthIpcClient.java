// Stand-in for the VK push SDK's AuthIpcClient (AAR only): the type only.
package auth;

public class AuthIpcClient {
}
