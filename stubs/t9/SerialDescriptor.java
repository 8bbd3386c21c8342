// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor under a wrong package: the real
// interface, which v9.PluginGeneratedSerialDescriptor implements.
package t9;

public interface SerialDescriptor extends kotlinx.serialization.descriptors.SerialDescriptor {
}
