// Stand-in for the VK push SDK's runtime component (AAR only): the type only.
package components;

public interface RuntimeComponent {
}
