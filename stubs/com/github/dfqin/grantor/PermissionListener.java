// Stand-in for the grantor permission library's listener (com.github.dfqin.grantor).
package com.github.dfqin.grantor;

public interface PermissionListener {
    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
