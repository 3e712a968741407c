// Stand-in for the face-liveness SDK's com.pelranor.bh.library.ResultCode (device-bound, not
// served by any registry): the outcome of the detector's init and prepare.
package com.pelranor.bh.library;

public enum ResultCode {
    OK,
    /** The device-bound detector is not present on this host. */
    E_INIT_FAILED,
    E_NOT_INITIALIZED
}
