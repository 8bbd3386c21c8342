// Stand-in for Chromium's support-lib boundary interface of the same name (not served as a jar):
// a message port that came with a posted message.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
