// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary), which no registry serves.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isOpen, String info);
}
