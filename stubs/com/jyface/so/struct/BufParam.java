// Stand-in for the JY face SDK: output buffer of the JPEG encoder.
package com.jyface.so.struct;

/**
 * Receives the bytes an encoder call produces.
 */
public class BufParam {
    public byte[] DataBuf;
}
