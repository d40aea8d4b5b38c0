// Stand-in for the JY face SDK: output buffer of the liveness result picture data.
package com.jyface.so.struct;

/**
 * Receives the picture data of a finished liveness run.
 */
public class jyDataParam {
    public byte[] DataBuf;
}
