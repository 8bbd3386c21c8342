// Stand-in for Chromium's support-lib boundary interface of the same name (not served as a jar):
// a message payload, type 0 a string and type 1 an array buffer.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
