/*
 * Stand-in for the AndroidAcp library (com.mylhyl.acp), written from this app's callers
 * (DialogUtil).
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
